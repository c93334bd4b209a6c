/*
 * Presenter for a HeatMapView whose one added step is loading heat data.
 */
package heatmap;

import com.beldario.app.base.IBasePresenter;

import app.heatmap.HeatMapView;

public interface IHeatMapPresenter extends IBasePresenter<HeatMapView> {
    void loadHeatData();
}
