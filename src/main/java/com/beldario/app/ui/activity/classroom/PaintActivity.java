/*
 * Hosts a signature drawing screen. The PaintView records strokes and reports each change through
 * StepCallback, so the undo, clear and save buttons follow its state. Save exports the drawing on
 * a worker thread, and SaveHandler carries the outcome back and hides the loading state. On
 * success it posts the saved file path on RxBus under the eventType supplied by start, then
 * closes. The screen therefore returns its result through the event bus, not through an activity
 * result.
 */
package com.beldario.app.ui.activity.classroom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.widget.paintview.PaintView;

import contract.IPaintView;

import app.util.ClickThrottle;
import app.util.ImageUtils;
import app.util.LogUtils;
import app.util.RxBus;

import java.lang.ref.WeakReference;

public class PaintActivity extends BaseActivity<PaintPresenter> implements IPaintView, PaintView.StepCallback {
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.paintView)
    PaintView paintView;

    /**
     * Event key read from the launching intent and used as the RxBus channel for the saved path;
     * it is null if the activity was launched without start.
     */
    public String eventType;
    /**
     * Written on the worker thread before message 1 is sent, so the handler reads the new path
     * when it posts it.
     */
    public String savePath;
    public SaveHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    public void initData() {
        eventType = getIntent().getStringExtra("eventType");
        // The handler is built in initData, so it binds to the looper of the thread that runs
        // initData.
        handler = new SaveHandler(this);
    }

    @Override
    public void initListener() {
        setTitle("签字");
        setLeftIconVisible(true);
        paintView.setStepCallback(this);
        paintView.setBackgroundColor(Color.WHITE);
        // Sizes the drawing surface to the screen dimensions stored on App.
        paintView.init(App.screenWidth, App.screenHeight, null);
    }

    /**
     * Runs on a worker thread, so results return through handler as message 1 (saved) or 2
     * (nothing exported or the write failed). An exception is printed and also sends message 2,
     * so the loading state is hidden.
     */
    private void saveSignature() {
        try {
            Bitmap bitmap = paintView.exportBitmap(false);
            if (bitmap == null) {
                handler.sendEmptyMessage(2);
                return;
            }

            String filePath = ImageUtils.saveBitmapWithPaintWaterMark(getContext(), bitmap, true, true);
            savePath = filePath;
            LogUtils.logError("----BitmapUtils----savePath=" + filePath);
            if (filePath != null) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    public final void saveSignatureAsync() {
        showLoading();
        // showLoading runs on the calling thread before the worker starts, so the loading state
        // covers the whole save and only SaveHandler hides it.
        new Thread(() -> saveSignature()).start();
    }


    public static void start(Activity activity, String eventType) {
        Intent intent = new Intent(activity, PaintActivity.class);
        intent.putExtra("eventType", eventType);
        activity.startActivity(intent);
    }

    @Override
    public PaintPresenter createPresenter() {
        return new PaintPresenter(this);
    }

    @Override
    public void updateButtonStates() {
        // Undo needs a recorded step. Clear and save stay disabled while nothing is drawn, so an
        // empty signature cannot be saved from this button.
        btnBack.setEnabled(paintView.canUndo());
        btnClear.setEnabled(!paintView.isEmpty());
        btnSave.setEnabled(!paintView.isEmpty());
    }

    @OnClick({R.id.btnBack, R.id.btnClear, R.id.btnSave})
    public void onClick(View view) {
        // An extra throttle on top of the binding's debouncing; a click judged too fast is
        // ignored.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnClear:
                paintView.clear();
                break;
            case R.id.btnBack:
                paintView.undo();
                break;
            case R.id.btnSave:
                saveSignatureAsync();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Release runs before super.onDestroy while the field is still set; the null check covers
        // a view that has already been cleared.
        if (paintView != null) {
            paintView.release();
        }
        super.onDestroy();
    }

    // Message 1: signature saved; message 2: saving failed
    public static class SaveHandler extends Handler {
        /**
         * The reference is weak so a pending message does not keep a finished activity alive;
         * messages that arrive after the activity is collected are dropped.
         */
        public java.lang.ref.WeakReference<PaintActivity> activityRef;

        public SaveHandler(PaintActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PaintActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.hideLoading(true);
                        // Subscribers registered under the same key, such as
                        // ClassroomInfoPresenter's paintClassroom listener, receive the file path.
                        RxBus.getDefault().send(activity.eventType, activity.savePath);
                        activity.finish();
                        break;
                    case 2:
                        activity.hideLoading(false);
                        activity.showToast("保存失败，请稍后重试！");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
