/*
 * Presenter for MineItineraryDetailActivity, which creates it. It only passes the view to
 * BaseRxPresenter and adds no requests or state of its own.
 */
package com.beldario.app.ui.activity.mine.itinerary;

import com.beldario.app.base.BaseRxPresenter;

import contract.MineItineraryDetailContract;
import contract.MineItineraryDetailView;

public class MineItineraryDetailPresenter extends BaseRxPresenter<MineItineraryDetailView> implements MineItineraryDetailContract {

    public MineItineraryDetailPresenter(MineItineraryDetailView view) {
        super(view);
    }
}
