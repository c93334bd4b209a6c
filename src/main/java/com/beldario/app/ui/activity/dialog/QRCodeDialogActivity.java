/*
 * Shows a QR code for a string passed in the intent. initData derives a side length from the
 * screen width, and a background thread draws the code through CodeUtils with the logo_car
 * drawable as its logo. The bitmap is then set on the image view on the UI thread. The window
 * fills the screen, and the close icon finishes the activity.
 */
package com.beldario.app.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.util.CodeUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.SimpleActivity;

public class QRCodeDialogActivity extends SimpleActivity {

    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * Must run on the UI thread; createQrCode posts it there with runOnUiThread.
     */
    private void setQrBitmap(Bitmap bmp) {
        ivCode.setImageBitmap(bmp);
    }

    private void createQrCode(String code, int width) {
        // Runs on the worker thread started in initData, which keeps the encoding off the main
        // thread.
        Bitmap qrBitmap = CodeUtils.createQRCode(code, width, BitmapFactory.decodeResource(getResources(), R.drawable.logo_car));
        runOnUiThread(() -> setQrBitmap(qrBitmap));
    }

    /**
     * Takes an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed and the dialog joins the caller's
     * task.
     */
    public static void start(Activity mActivity, String qrcode) {
        Intent intent = new Intent(mActivity, QRCodeDialogActivity.class);
        intent.putExtra("qrcode", qrcode);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_qrcode_dialog;
    }

    @Override
    public void initData() {
        String qrcode = getIntent().getStringExtra("qrcode");
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_phone);
        // The code spans the screen width minus the phone margin on each side, e.g. a 1080 px
        // screen with a 40 px margin gives a 1000 px code.
        int size = App.screenWidth - margin * 2;
        // 二维码在子线程生成，完成后回到主线程显示
        new Thread(() -> createQrCode(qrcode, size)).start();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        Window win = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        win.getDecorView().setPadding(0, statusBarHeight, 0, navigationBarHeight);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.translucent_dialog_style);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
