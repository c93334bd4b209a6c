package app.transform;

import android.widget.ImageView;

/**
 * RoundedCorner with the app's standard radius of 8dp.
 */
public class RoundedCorners extends RoundedCorner {

    public RoundedCorners(ImageView imageView) {
        super(8 * imageView.getResources().getDisplayMetrics().density, imageView);
    }
}
