/*
 * Adapts the standard GSY video player to a layout without visible controls and turns off
 * gestures, so double taps no longer pause and dragging does not seek.
 */
package com.beldario.app.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.beldario.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_empty_control;
    }

    /**
     * 双击暂停事件
     */
    @Override
    public void touchDoubleUp(MotionEvent event) {
        //不需要双击暂停
    }


    /**
     * 移动逻辑，禁止拖动调整进度
     */
    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent's move logic runs first, then clearing mChangePosition cancels any position
        // change it started, so a drag cannot adjust progress.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要移动
        mChangePosition = false;
    }
}
