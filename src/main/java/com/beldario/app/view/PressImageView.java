/*
 * An image view that reports press state to one optional listener: true on touch down, false on up
 * or cancel. Every event is still passed to the normal image view handling afterwards.
 */
package com.beldario.app.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PressImageView extends AppCompatImageView {
    /**
     * Only one listener is held. A later setPressListener replaces it, and passing null turns the
     * reports off.
     */
    private OnPressLisner listener;

    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPressListener(OnPressLisner listener){
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL are reported. MOVE and other actions reach the listener not at
        // all.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(listener != null){
                    listener.setState(true);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                if(listener != null){
                    listener.setState(false);
                }
                break;
            }
        }
        // Delegating keeps normal click handling intact. The press callbacks are only a side
        // report and consume no event.
        return super.onTouchEvent(event);
    }

    /**
     * Called with true when a finger goes down, and with false when the gesture ends or is
     * cancelled.
     */
    public interface OnPressLisner{
        void setState(boolean isPress);
    }

}
