package player;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Back handling for screens with a video player: while the video is shown full screen (the
 * screen is in landscape), a back press only leaves full screen.
 */
public class ActivityBackHandler {

    /**
     * @return true when the press was used to leave full screen and the screen must stay open
     */
    public static boolean handleBackPressed(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
