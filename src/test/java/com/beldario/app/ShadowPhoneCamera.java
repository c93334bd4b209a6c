package com.beldario.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The phone's camera takes pictures: Robolectric's camera hands takePicture an empty JPEG, where a
 * phone hands the JPEG of what is in front of the lens. This one hands the JPEG of what a test holds
 * in front of it for the next picture (a document, whose printed text the backend stand-in reads from
 * the JPEG's comment), or else a plain grey picture of the picture size. Everything else is
 * Robolectric's camera.
 */
@Implements(Camera.class)
public class ShadowPhoneCamera extends ShadowCamera {

    private static byte[] inFront;

    @RealObject
    private Camera camera;

    /** What the next picture shows (a JPEG); it is taken away once photographed. */
    public static void inFront(byte[] jpeg) {
        inFront = jpeg;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        byte[] picture = inFront;
        inFront = null;
        if (picture == null) {
            Camera.Size size = camera.getParameters().getPictureSize();
            Bitmap grey = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            grey.compress(Bitmap.CompressFormat.JPEG, 90, out);
            picture = out.toByteArray();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
