/*
 * Compound image-upload field: it inflates an add area, a change area, a preview image and a
 * status icon and text, and switches them by an upload state. Callers supply an image through
 * setImageBitmap, setImageUrl or setImageUrlWithNotUpload; each sets the state and loads the image
 * through ImageLoader. A tap on the add or change area can pass through an agreement dialog, whose
 * acceptance is kept in AppSettings, and then a choose dialog, before it reaches the
 * CameraListener. A tap on the preview opens the stored URL in ImageDialogActivity.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldario.app.R;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.widget.dialog.ChooseDialog;
import com.beldario.app.widget.dialog.CommonDialog;

import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.AppSettings;

import callback.DialogCallback;

import java.util.Arrays;

public class CameraImageView extends NoTouchLinearLayout implements View.OnClickListener {

    public View addView;
    public View changeView;
    public View previewView;
    public ImageView imageView;
    public ImageView statusIcon;
    public TextView statusText;

    /**
     * 记录upload状态
     * 0: 初始化状态；1: 用户主动上传图片；2: 用户不上传图片（已经有了）直接显示
     */
    public int uploadState;

    /**
     * 预览图片的地址 (预览大图，fullUrl)
     */
    public String url;

    /**
     * 是否需要提示用户允许传输照片
     */
    public boolean showAgreementDialog;

    /**
     * 是否需要选择弹窗：拍照，相册选择
     */
    public boolean showChooseDialog;

    /**
     * Each dialog is created on first use and reused afterwards. dismissDialogs nulls a dialog
     * only if it was showing, and the next tap then builds a fresh one.
     */
    public CommonDialog agreementDialog;
    public ChooseDialog chooseDialog;

    public CameraListener cameraListener;

    /**
     * Last step of a tap on the add or change area. onCameraClick is called for the first
     * choose-dialog entry or when no choose dialog is used; onSelectClick is called for any other
     * entry.
     */
    public interface CameraListener {
        void onCameraClick();

        void onSelectClick();
    }

    public CameraImageView(Context context) {
        this(context, null);
    }

    public CameraImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor, so the child views are bound before any setter can reach them.
     * The view starts in state 0, and setNoTouchEvent(false) then redraws the status icon and text
     * through updateStatus.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_camera_image, this, true);
        addView = findViewById(R.id.view_camera_image_add_layout);
        changeView = findViewById(R.id.view_camera_image_change_layout);
        previewView = findViewById(R.id.view_camera_image_preview_layout);
        imageView = findViewById(R.id.view_camera_image_iv);
        statusIcon = findViewById(R.id.view_camera_image_state_icon);
        statusText = findViewById(R.id.view_camera_image_state_text);
        addView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        setUploadState(UPLOAD_STATE_UPLOAD_NO);
        setNoTouchEvent(false);
    }

    /******************************状态**************************************/

    /*状态*/
    private static final int UPLOAD_STATE_UPLOAD_NO = 0;//初始化状态
    private static final int UPLOAD_STATE_UPLOAD_YES = 1;//用户主动上传图片
    private static final int UPLOAD_STATE_UPLOAD_NOT_NEDD = 2;//用户不上传图片（已经有了）直接显示

    /******************************接口方法**************************************/

    /**
     * @param showAgreementDialog 是否显示同意上传图片弹窗
     */
    public void setShowAgreementDialog(boolean showAgreementDialog) {
        this.showAgreementDialog = showAgreementDialog;
    }

    /**
     * @param showChooseDialog 是否显示选择弹窗
     */
    public void setShowChooseDialog(boolean showChooseDialog) {
        this.showChooseDialog = showChooseDialog;
    }

    /**
     * A null bitmap is ignored and leaves both the state and the image as they were. The url field
     * is not touched, so a preview tap opens whatever URL was set before, or does nothing if none
     * was set.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        if (null == imageBitmap) return;
        setUploadState(UPLOAD_STATE_UPLOAD_YES);
        ImageLoader.loadBitmapImage(getContext(), imageBitmap, imageView);
    }

    /**
     * Blank input is ignored. Otherwise the StringUtils.toFullUrl form is kept for the preview
     * tap, and state 1 keeps the change area visible so the image can be replaced.
     */
    public void setImageUrl(String url) {
        if (StringUtils.isBlank(url)) return;
        this.url = StringUtils.toFullUrl(url);
        setUploadState(UPLOAD_STATE_UPLOAD_YES);
        ImageLoader.loadUrlImageSimple(getContext(), url, imageView);
    }

    /**
     * Same as setImageUrl, but state 2 hides both the add and the change area, which leaves a
     * view-only preview.
     */
    public void setImageUrlWithNotUpload(String url) {
        if (StringUtils.isBlank(url)) return;
        this.url = StringUtils.toFullUrl(url);
        setUploadState(UPLOAD_STATE_UPLOAD_NOT_NEDD);
        ImageLoader.loadUrlImageSimple(getContext(), url, imageView);
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public void setNoTouchEvent(boolean noTouchEvent) {
        super.setNoTouchEvent(noTouchEvent);
        updateStatus();
    }

    /**
     * The add area shows only in state 0 and the preview shows in states 1 and 2; the change area
     * is hidden only in state 2. State 2 skips updateStatus, so the icon and text keep whatever
     * the previous state drew. Any other value only stores the number.
     */
    public final void setUploadState(int uploadState) {
        this.uploadState = uploadState;
        switch (uploadState) {
            case UPLOAD_STATE_UPLOAD_NO:
                addView.setVisibility(VISIBLE);
                previewView.setVisibility(GONE);
                changeView.setVisibility(VISIBLE);
                updateStatus();
                break;
            case UPLOAD_STATE_UPLOAD_YES:
                addView.setVisibility(GONE);
                previewView.setVisibility(VISIBLE);
                changeView.setVisibility(VISIBLE);
                updateStatus();
                break;
            case UPLOAD_STATE_UPLOAD_NOT_NEDD:
                addView.setVisibility(GONE);
                previewView.setVisibility(VISIBLE);
                changeView.setVisibility(GONE);
                break;
        }
    }

    public void setOnCameraImageClickListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    /**
     * Built once from the choose_camera string array, with its callback sending the picked index
     * to dispatchChooseResult; later calls show the same instance again.
     */
    public final void openChooseDialog() {
        if (null == chooseDialog) {
            String[] strings = getContext().getResources().getStringArray(R.array.choose_camera);
            chooseDialog = new ChooseDialog(getContext(), Arrays.asList(strings));
            chooseDialog.setCallback(this::dispatchChooseResult);
        }
        chooseDialog.show();
    }

    /**
     * With no listener set, the picked entry is dropped without effect.
     */
    private void dispatchChooseResult(int position) {
        if (position == 0) {
            if (null != cameraListener) cameraListener.onCameraClick();
        } else {
            if (null != cameraListener) cameraListener.onSelectClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too quick are dropped before any dialog or listener
        // is reached.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.view_camera_image_iv:
                if (StringUtils.isBlank(url)) return;
                ImageDialogActivity.openWithUrl(getContext(), url);
                break;
            case R.id.view_camera_image_change_layout:
            case R.id.view_camera_image_add_layout:
                // The checks run in a fixed order: the agreement prompt comes first while it is
                // enabled and not yet accepted, then the choose dialog if enabled, and otherwise
                // the camera callback is called directly.
                if (showAgreementDialog && !AppSettings.isAgreeRegisterImage()) {
                    showAgreement();
                } else if (showChooseDialog) {
                    openChooseDialog();
                } else {
                    if (null != cameraListener) cameraListener.onCameraClick();
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismissing here keeps a dialog from staying on screen after the view that owns it has
        // been detached.
        dismissDialogs();
        super.onDetachedFromWindow();
    }

    public final void dismissDialogs() {
        if (null != agreementDialog && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
        if (null != chooseDialog && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
    }

    /**
     * 当页面的状态改变时，页面显示也要变化
     */
    public final void updateStatus() {
        // Only states 0 and 1 change the icon and text. In each, the noTouchEvent flag inherited
        // from NoTouchLinearLayout picks the icon_shangchuan_ icon and color_999999 text instead
        // of the active look.
        switch (uploadState) {
            case UPLOAD_STATE_UPLOAD_NO:
                statusText.setText("未上传");
                if (noTouchEvent) {
                    statusIcon.setImageResource(R.mipmap.icon_shangchuan_);
                    statusText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                } else {
                    statusIcon.setImageResource(R.mipmap.icon_shangchuan);
                    statusText.setTextColor(getContext().getResources().getColor(R.color.color_1272F4));
                }
                break;
            case UPLOAD_STATE_UPLOAD_YES:
                statusText.setText("重新上传");
                if (noTouchEvent) {
                    statusIcon.setImageResource(R.mipmap.icon_shangchuan_);
                    statusText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                } else {
                    statusIcon.setImageResource(R.mipmap.icon_chongxinshangchuan);
                    statusText.setTextColor(getContext().getResources().getColor(R.color.color_ff9000));
                }
                break;
        }
    }

    /**
     * 显示同意上传图片弹窗，同意后继续拍照或选择
     */
    public final void showAgreement() {
        // On confirm, the agreement is recorded and the same path a tap would take continues: the
        // choose dialog if enabled, else onCameraClick. Cancel does nothing, so the next tap asks
        // again.
        if (null == agreementDialog) {
            agreementDialog = new CommonDialog(getContext());
            agreementDialog.setTitleText(getResources().getString(R.string.title_regidter_image));
            agreementDialog.setMessage(getContext().getString(R.string.msg_register_image));
            agreementDialog.setNegativeText(getContext().getString(R.string.dialog_cancel));
            agreementDialog.setPositiveText(getContext().getString(R.string.dialog_sure));
            agreementDialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    // The agreement is saved through AppSettings, so later taps skip this dialog.
                    AppSettings.setAgreeRegisterImage(true);
                    if (showChooseDialog) {
                        openChooseDialog();
                    } else {
                        if (null == cameraListener) return;
                        cameraListener.onCameraClick();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        agreementDialog.show();
    }
}
