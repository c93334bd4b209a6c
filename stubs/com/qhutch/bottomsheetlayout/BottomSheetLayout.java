// Stand-in for BottomSheetLayout (com.qhutch.bottomsheetlayout): the library is not served. A frame that
// sits at the bottom of the screen; its progress runs from 0 (collapsed) to 1 (expanded) and is reported to
// the progress listener. The app only expands it, so it has no collapsed height or drag of its own.
package com.qhutch.bottomsheetlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    private OnProgressListener progressListener;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /** Moves the sheet up to its full height, reporting the progress as it goes. */
    public void expand() {
        animate().translationY(0).setUpdateListener(animation -> {
            if (progressListener != null) {
                progressListener.onProgress(getHeight() == 0 ? 1f : 1f - getTranslationY() / getHeight());
            }
        }).start();
    }
}
