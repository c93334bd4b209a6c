// Stand-in for Baidu OCR's camera screen: the OCR SDK is not served, and its capture screen runs the
// SDK's native quality control (which stays refused, see CameraNativeHelper). This one is a plain
// capture with the phone's camera (android.hardware.Camera, the back one where there is one): a
// preview and a "拍照" button; the picture's JPEG goes to the caller's outputFilePath and the screen
// closes with RESULT_OK. Back closes it with RESULT_CANCELED, and so does a phone without a camera.
// The content type and the native options are read by nothing here: no frame or quality check.
// A picture that comes back empty, or a camera that fails to take one, is reported and the preview
// goes on, so the driver can try again.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    /** Intent extras the caller sets. */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    /** Values of KEY_CONTENT_TYPE. */
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private SurfaceHolder holder;
    private Camera camera;
    private int cameraId = -1;
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (cameraId < 0 || info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        if (output == null || output.isEmpty() || cameraId < 0) {
            Toast.makeText(this, cameraId < 0 ? "没有可用的相机" : "未指定照片保存路径", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(v -> takePicture(output));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(take, lp);
        setContentView(root);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null && cameraId >= 0) {
            try {
                camera = Camera.open(cameraId);
                orient();
                startPreview();
            } catch (RuntimeException e) {
                camera = null;
                Toast.makeText(this, "相机无法打开", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        taking = false;
    }

    /** The preview turned as the screen is, and the picture as the driver saw it (Camera's documented formulas). */
    private void orient() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int screen = 90 * getWindowManager().getDefaultDisplay().getRotation();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        camera.setDisplayOrientation(front ? (360 - (info.orientation + screen) % 360) % 360
                : (info.orientation - screen + 360) % 360);
        Camera.Parameters params = camera.getParameters();
        params.setRotation(front ? (info.orientation + screen) % 360 : (info.orientation - screen + 360) % 360);
        camera.setParameters(params);
    }

    private void startPreview() {
        if (camera != null && holder != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void takePicture(String output) {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        try {
            camera.takePicture(null, null, (data, cam) -> saved(output, data));
        } catch (RuntimeException e) {
            failed();
        }
    }

    private void saved(String output, byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0) {
            failed();
            return;
        }
        File file = new File(output);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            taking = false;
            startPreview();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    private void failed() {
        Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        taking = false;
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
