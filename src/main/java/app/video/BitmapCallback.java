/*
 * Single-method callback that receives a Bitmap through onBitmap.
 */
package app.video;

import android.graphics.Bitmap;

public interface BitmapCallback {

  void onBitmap(Bitmap bitmap);
}
