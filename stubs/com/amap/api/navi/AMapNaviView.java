// Stand-in for AMap's AMapNaviView: the real one draws the route and guidance panels with native code that has no
// JVM build. This is a FrameLayout around a stand-in MapView (its getMap), with the lifecycle handed on to it;
// onNaviViewLoaded follows onCreate once the view is attached. There are no buttons, route or markers to draw.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

public class AMapNaviView extends FrameLayout {
    private final MapView mapView;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView);
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public final void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        post(() -> {
            if (listener != null) listener.onNaviViewLoaded();
        });
    }

    public final void onResume() {
        mapView.onResume();
    }

    public final void onPause() {
        mapView.onPause();
    }

    public final void onDestroy() {
        mapView.onDestroy();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** No route is drawn, so there are no start, end, way-point, camera or traffic-light markers to show. */
    public void setRouteMarkerVisible(boolean start, boolean end, boolean wayPoint, boolean camera, boolean trafficLight) {
    }
}
