/*
 * Shows one image full-screen in a zoomable PhotoView with a close button that finishes the
 * screen. Callers start it through openWithUrl or openWithPath, which put the source under the
 * "url" or "path" extra. initData loads whichever of the two is non-blank. initListener stretches
 * the window to full size and moves the close button below the status bar.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

import app.util.ImageLoader;
import app.util.StringUtils;

import java.io.File;

public class ImageDialogActivity extends SimpleActivity {

    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Starts the viewer for a remote image; only the "url" extra is set, so initData skips the
     * file branch.
     */
    public static void openWithUrl(Context context, String url) {
        Intent intent = new Intent(context, ImageDialogActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Starts the viewer for a local file path, which initData reads back as a File.
     */
    public static void openWithPath(Context context, String path) {
        Intent intent = new Intent(context, ImageDialogActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_dialog;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        // Both branches run if an intent carries both extras; the file load is then issued second.
        if (!StringUtils.isBlank(url)) {
            ImageLoader.loadUrlImage(getContext(), url, photoView);
        }
        if (!StringUtils.isBlank(path)) {
            ImageLoader.loadFileImage(getContext(), new File(path), photoView);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        // Removing the decor padding and setting MATCH_PARENT size lets the window cover the whole
        // screen instead of a padded dialog box.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER; // 居中
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.hdt_BottomInAndOutStyle);// 添加动画

        int dp52 = getResources().getDimensionPixelSize(R.dimen.dp_52);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dp52, dp52);
        // The bars are transparent, so the layout reaches the top edge; the status bar height is
        // used as the top margin to keep the square dp_52 close button below it.
        params1.topMargin = ImmersionBar.getStatusBarHeight(getContext());
        ivClose.setLayoutParams(params1);
    }

    @OnClick({R.id.ivClose})
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        }
    }
}
