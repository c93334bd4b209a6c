// Stand-in for AMap's MapView: the real one renders tiles with native code that has no JVM build. This is a plain
// FrameLayout holding one AMap; the map counts as loaded once the view is attached (View.post), touches go to
// the AMap, and onDestroy turns its location updates off. Pause and resume have nothing to stop or restart.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        post(() -> getMap().loaded());
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        getMap().setMyLocationEnabled(false);
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getMap().touched(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
