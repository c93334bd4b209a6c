package crop;

import android.graphics.Bitmap;

/**
 * Receives the cropped image (null when cropping failed).
 */
public interface CropCallback {

    void onCropped(Bitmap bitmap);
}
