/*
 * Runs a camera screen that takes one still from the live preview, can crop it to an on-screen
 * document mask, and saves it. The static launchers put the document type, event type, lens choice
 * and switch-button flag into the Intent, and initListener reads them back. initData asks for
 * camera permission; initCamera then opens the camera and adds the preview and overlay views. A
 * shutter tap grabs the next preview frame and converts it on the main handler. When a document
 * type is set, the frame is cropped, and the confirm bar is shown. Saving writes the image, sends
 * its path on RxBus under the event type, and finishes. The captured, focusing and flashOn flags
 * are shared by the touch, click and lifecycle handlers.
 */
package com.beldario.app.ui.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.widget.camera.CameraOverView;
import com.beldario.app.widget.camera.CameraPreview;
import com.beldario.app.widget.cropper.CropImageView;

import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.LogUtils;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;

import camera.DocumentType;
import app.camera.preview.ViewSpringAnimator;

import crop.CropCallback;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends SimpleActivity {
    @BindView(R.id.flContentLayout) FrameLayout mPreviewLayout;
    @BindView(R.id.llContentLayout) LinearLayout mContentLayout;
    @BindView(R.id.flTipLayout) RelativeLayout mTipLayout;
    @BindView(R.id.ivMask) ImageView mMaskImage;
    @BindView(R.id.cropImage) CropImageView mCropImage;
    @BindView(R.id.ivFlash) ImageView mFlashImage;
    @BindView(R.id.rlConfirmLayout) RelativeLayout mConfirmLayout;
    @BindView(R.id.ivCancleSave) ImageView mCancleSaveImage;
    @BindView(R.id.ivSave) ImageView mSaveImage;
    @BindView(R.id.rlPhotoLayout) RelativeLayout mPhotoLayout;
    @BindView(R.id.ivTakePhoto) ImageView mPhotoImage;
    @BindView(R.id.btnCancel) Button mCancleButton;
    /**
     * preview and camera are created in initCamera and cleared in releaseCamera. camera is null
     * while paused or when opening failed.
     */
    public CameraPreview preview;
    public Camera camera;
    /**
     * Chooses the lens openCamera opens. It is read from the isFront extra and flipped by
     * switchCamera.
     */
    public boolean frontCamera;
    /**
     * captured blocks the shutter and touch focus from the shutter tap until a retake, a failed
     * conversion, or a resume with no confirm bar showing. focusing blocks new focus taps until
     * autofocus reports back or the 3000 ms timeout fires.
     */
    public boolean flashOn, captured, focusing;
    public String eventType;
    public DocumentType documentType;
    /**
     * photoBitmap holds the full, reoriented frame and cropBitmap holds the part under the mask.
     * Both are recycled before each new conversion and in onDestroy.
     */
    public Bitmap cropBitmap, photoBitmap;
    /**
     * Built on the thread that creates the activity, so focus timeouts and capture tasks run on
     * the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable focusTimeoutTask, captureTask;
    public CameraOverView overView;

    /**
     * Sets only the document type and event type, so initListener reads isFront and needInvert as
     * false.
     */
    public static void start(Activity activity, DocumentType documentType, String eventType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("mongolianLayerType", documentType);
        intent.putExtra("eventType", eventType);
        activity.startActivity(intent);
    }

    public static void startFront(Activity activity, DocumentType documentType, String eventType, boolean isFront) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("mongolianLayerType", documentType);
        intent.putExtra("eventType", eventType);
        intent.putExtra("isFront", isFront);
        activity.startActivity(intent);
    }

    /**
     * needInvert makes initListener show the switch-camera button.
     */
    public static void startInvert(Activity activity, DocumentType documentType, String eventType, boolean isFront, boolean invert) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("mongolianLayerType", documentType);
        intent.putExtra("eventType", eventType);
        intent.putExtra("isFront", isFront);
        intent.putExtra("needInvert", invert);
        activity.startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override public void initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).navigationBarColor(R.color.colorLogoutText).init();
    }

    /**
     * The camera opens only after the CAMERA permission is granted. On denial the screen shows a
     * toast and closes.
     */
    @Override public void initData() {
        requestPermission(new PermissionRequester.SimpleCallback() {
            @Override public void onAllGranted() {
                initCamera();
            }

            @Override public void onDenied() {
                ToastUtils.show("未授予相机权限，无法使用拍照功能");
                finish();
            }
        }, "CAMERA");
    }

    /**
     * A null document type means a plain photo: the mask and tip are hidden, and takePhoto skips
     * cropping.
     */
    @Override public void initListener() {
        Intent intent = getIntent();
        frontCamera = intent.getBooleanExtra("isFront", false);
        eventType = intent.getStringExtra("eventType");
        documentType = (DocumentType) intent.getSerializableExtra("mongolianLayerType");
        if (documentType == null) {
            mMaskImage.setVisibility(View.GONE);
            mTipLayout.setVisibility(View.GONE);
        } else {
            ImageLoader.loadResImage(getContext(), getTipResId(), mMaskImage);
        }
        ImageView invertImage = findViewById(R.id.ivInvert);
        boolean invert = intent.getBooleanExtra("needInvert", false);
        if (invert) {
            invertImage.setVisibility(View.VISIBLE);
            invertImage.setOnClickListener(v -> switchCamera(v));
        } else {
            invertImage.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 3000 ms after a focus tap unless autoFocusCallback removed it first. Clearing focusing
     * lets the next tap try again.
     */
    private void onFocusTimeout() {
        ToastUtils.show("自动聚焦超时,请调整合适的位置拍摄！");
        focusing = false;
        overView.setFoucuing(false);
        overView.resetFocus();
    }

    /**
     * The camera calls this when autofocus ends, whether it succeeded or not. It resets the
     * overlay and removes the pending timeout so its toast does not appear.
     */
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera focusCamera) {
            focusing = false;
            overView.setFoucuing(focusing);
            overView.resetFocus();
            handler.removeCallbacks(focusTimeoutTask);
        }
    };

    @Override public boolean onTouchEvent(final MotionEvent event) {
        // Only ACTION_DOWN starts focus, and only while no focus is running, the camera is open
        // and no photo is held. The event still goes to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !focusing) {
            float x = event.getX();
            float y = event.getY();
            if (camera != null && !captured) {
                focusing = true;
                overView.focusOnPoint(camera, autoFocusCallback, x, y);
                // A new timeout runnable is made on each tap. The field keeps the latest one so
                // the callback can remove it.
                focusTimeoutTask = () -> onFocusTimeout();
                handler.postDelayed(focusTimeoutTask, 3000);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override public void onPause() {
        super.onPause();
        try {
            // toggleFlash is called rather than just changing the mode, so flashOn is false and
            // the icon shows off when the screen comes back.
            if (flashOn) toggleFlash();
            // Also removes the preview view, which initCamera rebuilds on resume.
            releaseCamera();
        } catch (Exception e) {
            LogUtils.logError(getLogTag(), "onPause exception:" + e.getMessage());
        }
    }

    @Override public void onResume() {
        super.onResume();
        try {
            // A capture whose preview frame never arrived before the pause is cleared so the
            // shutter works again.
            if (captured && mConfirmLayout.getVisibility() != View.VISIBLE) captured = false;
            // Reopens only if permission is already held. On first launch, initData's permission
            // request opens the camera instead.
            if (camera == null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                initCamera();
            }
        } catch (Exception e) {
            LogUtils.logError(getLogTag(), "onResume exception:" + e.getMessage());
        }
    }

    @Override public void onDestroy() {
        if (mCropImage != null) {
            // The crop view drops its bitmap before the bitmaps are recycled.
            mCropImage.setImageBitmap(null);
        }
        // Removes any pending focus timeout or capture task, so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        recycleBitmap(cropBitmap);
        recycleBitmap(photoBitmap);
        cropBitmap = null;
        photoBitmap = null;
        super.onDestroy();
    }

    @OnClick({
            R.id.ivTakePhoto, R.id.btnCancel, R.id.ivFlash, R.id.ivCancleSave, R.id.ivSave
    }) public void onClick(View v) {
        // Taps inside ClickThrottle's window are ignored, in addition to the binding's own
        // debouncing.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivFlash:
                toggleFlash();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.ivTakePhoto:
                // Prevents a second capture while a frame is pending or being shown.
                if (!captured) takePhoto();
                break;
            case R.id.ivCancleSave:
                retakePhoto();
                break;
            case R.id.ivSave:
                savePhoto();
                break;
        }
    }

    public final void takePhoto() {
        // Set before the camera check, so the shutter is blocked from this tap onward.
        captured = true;
        if (camera != null) {
            // A one-shot callback delivers only the next preview frame. That raw frame, at the
            // current preview size, becomes the photo.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override public void onPreviewFrame(final byte[] data, Camera camera) {
                    final Camera.Size previewImageSize = camera.getParameters().getPreviewSize();
                    // Freezes the preview on the captured frame. retakePhoto, or the failure path
                    // below, restarts it.
                    CameraActivity.this.camera.stopPreview();
                    captureTask = new Runnable() {
                        @Override public void run() {
                            int w = previewImageSize.width;
                            int h = previewImageSize.height;
                            recycleBitmap(cropBitmap);
                            recycleBitmap(photoBitmap);
                            cropBitmap = null;
                            // Converts using the preview width and height. A null result clears
                            // captured, shows a toast and restarts the preview so the user can
                            // shoot again.
                            photoBitmap = ImageUtils.yuvToBitmap(data, w, h);
                            if (photoBitmap == null) {
                                LogUtils.logError(getLogTag(), "takePhoto: bitmap is null, w=" + w + ",h=" + h);
                                captured = false;
                                ToastUtils.show("拍照失败，请重试！");
                                if (CameraActivity.this.camera != null) CameraActivity.this.camera.startPreview();
                                return;
                            }
                            // fixBitmapOrientation gets 1 for the front lens and 0 for the back
                            // lens.
                            if (frontCamera) {
                                photoBitmap = ImageUtils.fixBitmapOrientation(1, photoBitmap);
                            } else {
                                photoBitmap = ImageUtils.fixBitmapOrientation(0, photoBitmap);
                            }
                            // With no document type there is no mask to crop to, so the full frame
                            // is kept.
                            if (documentType != null) cropPhoto();
                            showConfirmLayout();
                        }
                    };
                    // Conversion, cropping and view changes run as a separate message on the main
                    // handler.
                    handler.post(captureTask);
                }
            });
        }
    }

    public final void showConfirmLayout() {
        mPhotoLayout.setVisibility(View.GONE);
        mConfirmLayout.setVisibility(View.VISIBLE);
        ViewSpringAnimator.forView(mConfirmLayout).animateRotation(120.0F, 360.0F);
    }

    /**
     * Maps the mask's rectangle into bitmap pixels by scaling it by bitmap size over
     * mPreviewLayout size. The mask position is read in screen coordinates. Example: a 1920-wide
     * bitmap, a 1080-wide layout and a mask left of 90 give l = 1920*90/1080 = 160. Multiplying
     * before dividing keeps integer precision.
     */
    public final void cropPhoto() {
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            int[] outs = new int[2];
            mMaskImage.getLocationOnScreen(outs);
            int left = outs[0];
            int top = outs[1];
            int width = mMaskImage.getWidth();
            int height = mMaskImage.getHeight();
            int l = photoBitmap.getWidth() * left / mPreviewLayout.getWidth();
            int t = photoBitmap.getHeight() * top / mPreviewLayout.getHeight();
            int w = photoBitmap.getWidth() * width / mPreviewLayout.getWidth();
            int h = photoBitmap.getHeight() * height / mPreviewLayout.getHeight();
            LogUtils.logError(getLogTag(),
                    "--mMaskImage--left=" + left + ",top=" + top + ",width=" + width + ",height=" + height + "\n--mCropBitmap--left=" + l + ",top=" + t
                            + ",width=" + w + ",height=" + h);
            // createBitmap throws unless l+w and t+h fit inside photoBitmap.
            cropBitmap = Bitmap.createBitmap(photoBitmap, l, t, w, h);
            updateCropView();
            // The crop view is sized to the crop in pixels and centred in its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCropImage.setLayoutParams(layoutParams);
            mCropImage.setImageBitmap(cropBitmap);
        } else {
            LogUtils.logError(getLogTag(), "cropImage: bitmap is null or recycled");
        }
    }

    /**
     * Switches between the mask/tip and the crop view based on captured. While a photo is held,
     * the crop shows over a half-transparent background.
     */
    public final void updateCropView() {
        mTipLayout.setVisibility(captured ? View.GONE : View.VISIBLE);
        mMaskImage.setVisibility(captured ? View.GONE : View.VISIBLE);
        mCropImage.setVisibility(captured ? View.VISIBLE : View.GONE);
        if (captured) {
            mContentLayout.setBackgroundColor(getResources().getColor(R.color.colorHalfTransparent));
        } else {
            mContentLayout.setBackground(null);
        }
    }

    public final void retakePhoto() {
        mPhotoLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        ViewSpringAnimator.forView(mPhotoLayout).animateRotation(120.0F, 360.0F);
        // Cleared before updateCropView, so the mask and tip come back. The old bitmaps stay until
        // the next capture or onDestroy.
        captured = false;
        mCropImage.setImageBitmap(null);
        if (documentType != null) updateCropView();
        if (camera != null) camera.startPreview();
    }

    /**
     * Without a document type the full photo is saved. Otherwise the bitmap from CropImageView's
     * callback is saved, and a null or recycled result shows an error and closes the screen.
     */
    public final void savePhoto() {
        if (photoBitmap == null || photoBitmap.isRecycled()) {
            LogUtils.logError(getLogTag(), "savePhoto: bitmap is null or recycled");
            ToastUtils.show("图片已失效，请重新拍摄！");
            return;
        }
        if (documentType == null) {
            saveBitmap(photoBitmap);
        } else {
            mCropImage.cropImage(new CropCallback() {
                @Override public void onCropped(Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        ToastUtils.show(R.string.pic_error_retry);
                        finish();
                    } else {
                        saveBitmap(bitmap);
                    }
                }
            }, false);
        }
    }

    public final void saveBitmap(Bitmap bitmap) {
        String path = ImageUtils.saveBitmap(getContext(), bitmap, true, isCropEventType());
        LogUtils.log("----BitmapUtils----imagePath=" + path);
        // Only a bitmap other than photoBitmap, such as a crop result, is recycled here.
        // photoBitmap is left for onDestroy.
        if (bitmap != photoBitmap) {
            recycleBitmap(bitmap);
        }
        // On success the single path is sent as a list under eventType and the screen closes. A
        // blank path keeps the screen open with a toast.
        if (!StringUtils.isBlank(path)) {
            List<String> paths = new ArrayList<>();
            paths.add(path);
            RxBus.getDefault().send(eventType, paths);
            finish();
        } else {
            ToastUtils.show("保存失败，请重试！");
        }
    }

    public final void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * True only for the report, classroom and carImageAuth event types. A null or blank eventType
     * gives false.
     */
    public final boolean isCropEventType() {
        return !StringUtils.isBlank(eventType) && (eventType.equals("report")
                || eventType.equals("classroom") || eventType.equals("carImageAuth"));
    }

    /**
     * Each part is created only when missing, so this runs safely on every resume and after
     * switchCamera. The overlay is added once and kept. The preview goes in at index 0 so it draws
     * beneath the other children, and no preview is added if opening failed.
     */
    public final void initCamera() {
        LogUtils.logError(getLogTag(), "initCamera=" + (camera == null) + "," + (preview == null) + "," + (overView == null));
        if (camera == null) {
            camera = openCamera();
        }
        if (overView == null) {
            overView = new CameraOverView(this);
            mPreviewLayout.addView(overView);
        }
        if (preview == null && camera != null) {
            preview = new CameraPreview(this, camera);
            mPreviewLayout.addView(preview, 0);
        }
    }

    /**
     * Returns null if the camera cannot be opened. The error is logged and a message is shown.
     */
    public final Camera openCamera() {
        Camera cameraInstance = null;
        try {
            if (frontCamera) {
                cameraInstance = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                cameraInstance = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        } catch (Exception e) {
            LogUtils.logError(getLogTag(), "openCamera exception:" + e.getMessage());
            ToastUtils.show("相机打开失败，请稍后重试！");
        }
        return cameraInstance;
    }

    /**
     * Nulling camera and preview lets initCamera rebuild them. The overlay view stays in the
     * layout.
     */
    public final void releaseCamera() {
        LogUtils.logError(getLogTag(), "releaseCamera=" + (camera == null) + "," + (preview == null) + "," + (overView == null));
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (preview != null) {
            mPreviewLayout.removeView(preview);
            preview = null;
        }
    }

    /**
     * Picks the mask image for the document type. Any other type falls back to home_backgruond_01.
     */
    public final int getTipResId() {
        if (documentType == DocumentType.HK_MACAO_TAIWAN_PASSES_POSITIVE) {
            return R.mipmap.home_backgruond_04;
        } else if (documentType == DocumentType.HK_MACAO_TAIWAN_PASSES_NEGATIVE) {
            return R.mipmap.home_backgruond_05;
        } else if (documentType == DocumentType.IDCARD_POSITIVE) {
            return R.mipmap.home_backgruond_02;
        } else if (documentType == DocumentType.IDCARD_NEGATIVE) {
            return R.mipmap.home_backgruond_03;
        } else if (documentType == DocumentType.PASSPORT_PERSON_INFO) {
            return R.mipmap.home_backgruond_06;
        }
        return R.mipmap.home_backgruond_01;
    }

    /**
     * The flag and icon flip even when the camera is null or rejects the mode. TORCH keeps the
     * light on during preview, which is what the capture uses.
     */
    public final void toggleFlash() {
        flashOn = !flashOn;
        mFlashImage.setImageResource(flashOn ? R.mipmap.flash_on : R.mipmap.flash_off);
        ViewSpringAnimator.forView(mFlashImage).animateRotation(120.0F, 360.0F);
        if (null != camera) {
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            } catch (Exception e) {
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * 切换前后置摄像头
     */
    private void switchCamera(View v) {
        if (ClickThrottle.isFastClick()) return;
        try {
            // The lens flips first so that initCamera opens the other camera. Flash is turned off
            // and the old camera and preview removed before reopening. Exceptions are ignored.
            frontCamera = !frontCamera;
            if (flashOn) toggleFlash();
            releaseCamera();
            initCamera();
        } catch (Exception e) {
        }
    }

    /**
     * Tag passed to the LogUtils.logError calls in this class.
     */
    @Override public String getLogTag() {
        return CameraActivity.class.getSimpleName();
    }
}
