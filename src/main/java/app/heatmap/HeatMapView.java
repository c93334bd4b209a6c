/*
 * View contract a heat map screen implements to receive the list of heat points to display.
 */
package app.heatmap;

import com.beldario.app.bean.HeatLatLngBean;

import java.util.List;

import app.mvp.BaseView;

public interface HeatMapView extends BaseView {

    /**
     * 加加热力图的信息
     * @param heatBeanList
     */
    void showHeatPoints(List<HeatLatLngBean> heatBeanList);
}
