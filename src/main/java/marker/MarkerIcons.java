package marker;

import com.beldario.app.R;

/**
 * Marker images for the first ten entries of a list shown on the map, by position. The app ships a
 * single car image, so every position uses it.
 */
public class MarkerIcons {

    public static final int[] icons = {
            R.mipmap.ic_car_normal, R.mipmap.ic_car_normal, R.mipmap.ic_car_normal, R.mipmap.ic_car_normal,
            R.mipmap.ic_car_normal, R.mipmap.ic_car_normal, R.mipmap.ic_car_normal, R.mipmap.ic_car_normal,
            R.mipmap.ic_car_normal, R.mipmap.ic_car_normal
    };
}
