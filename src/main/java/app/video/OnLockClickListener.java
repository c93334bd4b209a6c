package app.video;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * The player's full-screen lock button, under the name the screens use.
 */
public interface OnLockClickListener extends LockClickListener {

    void onLockClick(View view, boolean lock);

    @Override
    default void onClick(View view, boolean lock) {
        onLockClick(view, lock);
    }
}
