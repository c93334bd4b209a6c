/*
 * Provides a single image slot that switches through updateState between an empty add state, a
 * picked state with an action bar, and a display-only state. Tapping the add or action area either
 * opens a reused choice dialog or asks the listener directly for a photo, depending on
 * showChooseDialog. The caller then supplies the result through setImageBitmap or one of the URL
 * setters. Tapping the image opens a lazily created preview dialog only when a URL is held. The
 * view's context must be an Activity, since the preview path and onDetachedFromWindow cast it.
 */
package com.beldario.app.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;

import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.StringUtils;
import com.beldario.app.widget.dialog.ChooseDialog;
import common.lib.app.widget.dialog.PreviewDialog;
import callback.ChooseCallback;

import java.util.Arrays;

public class CameraImageView extends LinearLayout implements View.OnClickListener {

    public interface CameraImageListener {

        void onPickFromGallery();

        void onTakePhoto();

    }

    public Context context;
    public LinearLayout addLayout;
    public LinearLayout actionLayout;
    public RelativeLayout imageLayout;
    public ImageView imageView;
    public String imageUrl;
    /**
     * When false, add and action taps skip the choice dialog and go straight to onTakePhoto.
     */
    public boolean showChooseDialog;

    public PreviewDialog previewDialog;
    public ChooseDialog chooseDialog;

    public CameraImageListener listener;

    public CameraImageView(Context context) {
        this(context, null);
    }

    public CameraImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_camera_image_view_00a4, this, true);

        addLayout = findViewById(R.id.viewAdd);
        actionLayout = findViewById(R.id.viewAction);
        imageLayout = findViewById(R.id.viewImg);
        // This ImageView's id is the one onClick matches to open the preview.
        imageView = findViewById(R.id.problem_detail_foot_btn);

        addLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);

    }

    public void setOnCameraImageClickListener(CameraImageListener listener) {
        this.listener = listener;
    }

    /**
     * A null bitmap leaves the state unchanged. This path clears imageUrl, so getUrl returns ""
     * and tapping the image won't open a preview of an earlier one.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        imageUrl = null;
        updateState(1);
        ImageLoader.loadBitmapImage(getContext(), bitmap, imageView);
    }

    public void setImageUrl(String url) {
        // Empty or null URLs return before any state change, so the slot keeps whatever it showed.
        if (StringUtils.isEmpty(url)) return;
        imageUrl = url;
        updateState(1);
        ImageLoader.loadUrlImage(getContext(), imageUrl, imageView);
    }

    public String getUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrlWithNotUpload(String url) {
        if (StringUtils.isEmpty(url)) return;
        imageUrl = url;
        // State 2 hides both the add area and the action bar, so the image can still be previewed
        // but not replaced by tapping.
        updateState(2);
        ImageLoader.loadUrlImage(getContext(), imageUrl, imageView);
    }

    public void setShowChooseDialog(boolean isShow) {
        showChooseDialog = isShow;
    }

    public final void updateState(int state) {

        switch (state) {
            case 0:// 未选择图片
                addLayout.setVisibility(VISIBLE);
                imageLayout.setVisibility(GONE);
                actionLayout.setVisibility(GONE);
                break;
            case 1:// 已选择图片
                addLayout.setVisibility(GONE);
                imageLayout.setVisibility(VISIBLE);
                actionLayout.setVisibility(VISIBLE);
                break;
            case 2:// 仅展示图片,不可重新选择
                addLayout.setVisibility(GONE);
                imageLayout.setVisibility(VISIBLE);
                actionLayout.setVisibility(GONE);
                break;
        }

    }

    public final void showChoiceDialog() {
        // Built once and reused; the item list comes from a string array whose order decides the
        // callback: index 0 requests a photo, every other index requests the gallery.
        if (chooseDialog == null) {
            String[] items = context.getResources().getStringArray(com.beldario.app.R.array.agreement_titles2);
            chooseDialog = new ChooseDialog(context, Arrays.asList(items));
            chooseDialog.setCallback(new ChooseCallback() {
                        @Override
                        public void onChoose(int position) {
                            if (position == 0) {
                                if (listener != null) {
                                    listener.onTakePhoto();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onPickFromGallery();
                                }
                            }
                        }
                    });
        }
        chooseDialog.show();

    }

    public final void showPreviewDialog() {
        if (previewDialog == null) {
            previewDialog = new PreviewDialog(getContext());
            // The ImmersionBar set-up runs only when the dialog is first created;
            // onDetachedFromWindow tears it down with the same Activity and dialog pair.
            ImmersionBar.with((Activity) context, previewDialog)
                    .transparentBar()
                    .init();
        }
        // show runs before setImageUrl, so the dialog is already displayed when it receives the
        // URL; later calls reuse the same dialog with the current imageUrl.
        previewDialog.show();
        previewDialog.setImageUrl(imageUrl);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.viewAction:
            case R.id.viewAdd:
                // Both the add area and the action bar take this path, so replacing an image goes
                // through the same choice or camera request as the first pick.
                if (showChooseDialog) {
                    showChoiceDialog();
                } else {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
                break;
            case R.id.problem_detail_foot_btn:
                if (!StringUtils.isEmpty(imageUrl)) {
                    showPreviewDialog();
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (previewDialog != null)
            ImmersionBar.destroy((Activity) context, previewDialog);
        // Dialogs are released only if currently showing; a hidden one keeps its reference and is
        // reused if the view is attached again.
        dismissDialogs();
        super.onDetachedFromWindow();
    }

    public final void dismissDialogs() {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }

        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
            previewDialog = null;
        }
    }
}
