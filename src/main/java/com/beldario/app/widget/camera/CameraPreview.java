/*
 * Shows the live image from an android.hardware.Camera supplied by the caller on a SurfaceView,
 * and configures that camera when the surface appears. In surfaceCreated it takes the window's
 * shape as the target ratio and turns the display rotation into a preview orientation. It collects
 * the supported preview and picture sizes with each stored shorter side first, then picks a size
 * from those sharing the target ratio. It writes the sizes back longer side first, binds the
 * surface and starts the preview. surfaceChanged restarts the preview on the same holder.
 */
package com.beldario.app.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera.preview.PreviewSize;
import app.camera.preview.SizeMap;
import app.util.LogUtils;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * 相机预览
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";
    /**
     * Holder of this view's own surface, registered in the constructor so the three surface
     * callbacks below reach this object.
     */
    public SurfaceHolder holder;
    public Camera camera;
    public Context context;
    public final SizeMap previewSizes = new SizeMap();
    public final SizeMap pictureSizes = new SizeMap();
    /**
     * Starts at 9:16 but is replaced by the window's ratio every time the surface is created.
     */
    public AspectRatio aspectRatio;
    public boolean previewing;
    /**
     * A Surface.ROTATION_* constant read once in the constructor, so a later rotation is only seen
     * by a new instance.
     */
    public int displayRotation;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.context = context;
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        displayRotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        aspectRatio = AspectRatio.obtain(9, 16);
    }


    private int getDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Information is always read for camera id 0, whatever camera was passed in.
        Camera.getCameraInfo(0, cameraInfo);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Rounds to the nearest multiple of 90, e.g. 90 + 45 = 135, which becomes 90 after integer
        // division; values from the switch are already multiples of 90 and stay the same.
        degrees += 45;
        degrees = degrees / 90 * 90;
        int result;
        // A front camera is mirrored, so the sum is taken and then mirrored: orientation 270 and
        // degrees 90 give 0. For a back camera the display rotation is subtracted: 90 - 90 gives 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }


    /**
     * Returns the first size, in the set's iteration order, whose width and height are at least
     * the surface's two sides; if none is large enough, the last size iterated is returned.
     */
    public final PreviewSize getOptimalSize(SortedSet<PreviewSize> sizes) {
        int surfaceLonger = getWidth();
        int surfaceShorter = getHeight();
        if (isLandscape(displayRotation)) {
            surfaceLonger = getHeight();
            surfaceShorter = getWidth();
        }
        PreviewSize selectedSize = new PreviewSize(surfaceLonger, surfaceShorter);
        // A null or empty set yields the view's own dimensions as the size.
        if (sizes == null || sizes.isEmpty()) {
            return selectedSize;
        }
        for (PreviewSize size : sizes) {
            selectedSize = size;
            if (surfaceLonger <= size.getWidth() && surfaceShorter <= size.getHeight()) {
                break;
            }
        }
        return selectedSize;
    }


    public final boolean isLandscape(int displayOrientation) {
        return displayOrientation == Surface.ROTATION_90
                || displayOrientation == Surface.ROTATION_270;
    }


    /**
     * Min before max gives a portrait ratio, e.g. a 1080x2340 decor view reduces by 180 to 6:13.
     */
    public final AspectRatio getWindowAspectRatio(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();
        return AspectRatio.obtain(Math.min(width, height), Math.max(width, height));
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.logErrorWithTag(TAG, "surfaceCreated");
        try {
            aspectRatio = getWindowAspectRatio((Activity) context);
            camera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            previewSizes.clear();
            // Storing each size shorter side first lets sizes from a landscape camera list be
            // matched against the portrait window ratio.
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                int shorter = Math.min(size.width, size.height);
                int longer = Math.max(size.width, size.height);
                previewSizes.add(new PreviewSize(shorter, longer));
            }
            pictureSizes.clear();
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                int shorter = Math.min(size.width, size.height);
                int longer = Math.max(size.width, size.height);
                pictureSizes.add(new PreviewSize(shorter, longer));
            }
            // Only sizes with the same reduced ratio as the window are considered for preview and
            // picture.
            SortedSet<PreviewSize> previewSet = previewSizes.sizesFor(aspectRatio);
            SortedSet<PreviewSize> pictureSet = pictureSizes.sizesFor(aspectRatio);
            Camera.Size defaultPreview = parameters.getPreviewSize();
            Camera.Size defaultPicture = parameters.getPictureSize();
            PreviewSize previewSize = previewSet == null || previewSet.isEmpty()
                    ? new PreviewSize(defaultPreview.width, defaultPreview.height)
                    : getOptimalSize(previewSet);
            // A missing or empty set falls back to the camera's current size.
            PreviewSize pictureSize = pictureSet == null || pictureSet.isEmpty()
                    ? new PreviewSize(defaultPicture.width, defaultPicture.height)
                    : pictureSet.last();
            // The chosen size is turned back to longer side first as the width before it is passed
            // to the camera.
            parameters.setPreviewSize(
                    Math.max(previewSize.getWidth(), previewSize.getHeight()),
                    Math.min(previewSize.getWidth(), previewSize.getHeight())
            );
            parameters.setPictureSize(
                    Math.max(pictureSize.getWidth(), pictureSize.getHeight()),
                    Math.min(pictureSize.getWidth(), pictureSize.getHeight())
            );
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Uses the same orientation as the display so that saved JPEGs are rotated to match
            // what the preview shows.
            parameters.setRotation(getDisplayOrientation());
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Set only when every step above has succeeded; any exception skips it and is only
            // logged.
            previewing = true;
        } catch (Exception e) {
            LogUtils.logErrorWithTag(TAG, "相机预览错误: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.logErrorWithTag(TAG, "surfaceDestroyed=" + (camera == null));
        // The camera is neither stopped nor released here; only this view's callback registration
        // is removed.
        surfaceHolder.removeCallback(this);
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        LogUtils.logErrorWithTag(TAG, "surfaceChanged");
        // Nothing to re-bind if the holder has no surface yet.
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        try {
            camera.stopPreview();
            // Stopping first and then binding the holder again lets the preview restart on the
            // changed surface; any failure is only printed.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
