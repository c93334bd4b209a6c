/*
 * Presenter for the signature screen; it only hands the view to BaseRxPresenter and adds no
 * requests of its own.
 */
package com.beldario.app.ui.activity.classroom;

import com.beldario.app.base.BaseRxPresenter;

import contract.IPaintPresenter;
import contract.IPaintView;

public class PaintPresenter extends BaseRxPresenter<IPaintView> implements IPaintPresenter {

    public PaintPresenter(IPaintView view) {
        super(view);
    }
}
