/*
 * Lets the user write an appeal reason of up to 100 characters, attach photos from the camera or
 * gallery, and hand both to ViolationAppealPresenter. The presenter starts listening for picked
 * photos in initData, and the picked paths arrive back through showPhotos into the shared images
 * list that the grid adapter displays. Submitting passes the reason, violation id and uid with
 * that same list to the presenter. When the presenter reports success through setRefreshing, the
 * screen returns RESULT_OK to the caller.
 */
package com.beldario.app.ui.activity.mine.violation.appeal;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.adpater.ImageAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;
import com.beldario.app.widget.dialog.ChooseDialog;

import callback.ChooseCallback;

import app.listener.SoftKeyboardListener;

import app.upload.PhotoUploadView;

import app.util.ClickThrottle;
import app.util.StringUtils;
import app.util.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申诉 Activity.
 */
public class ViolationAppealActivity extends BaseActivity<ViolationAppealPresenter> implements
        PhotoUploadView, ImageAdapter.OnImageItemClickListener {

    @BindView(R.id.violatiion_appeal_rv)
    RecyclerView recyclerView;

    @BindView(R.id.violatiion_appeal_et_reason)
    EditText etReason;

    @BindView(R.id.violatiion_appeal_ll_root)
    LinearLayout llRoot;

    @BindView(R.id.violatiion_appeal_tv_reason_num)
    TextView tvReasonNum;

    public List<String> images;
    public ImageAdapter imageAdapter;
    public ChooseDialog chooseDialog;
    public int selectionStart;
    public int selectionEnd;
    public SoftKeyboardListener reasonCounter;

    public String violationId;

    @BindArray(R.array.choose_camera_data)
    String[] chooseCameraStrs;

    /**
     * Opens the screen for result with request code 234, so the caller can match the RESULT_OK set
     * in setRefreshing to this code in its onActivityResult.
     */
    public static void start(Activity context, String violationId) {
        Intent intent = new Intent(context, ViolationAppealActivity.class);
        intent.putExtra("violation_id", violationId);
        context.startActivityForResult(intent, 234);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_violation_appeal_activity_005a;
    }

    @Override
    public void initData() {
        violationId = getIntent().getStringExtra("violation_id");
        // Subscribes to photos picked under the "report" tag before the user can open the camera
        // or gallery, so no picked result is missed.
        getPresenter().loadCachedImages();
    }

    @Override
    public void initListener() {
        setTitle(R.string.string_violation_appeal_activity_023b);
        setLeftIconVisible(true);
        // Initialize the RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Three columns, so attached photos lay out as a grid of three per row.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                R.dimen.dimen_mine_activity_00b5, false, true));
        // This list is shared by reference with the adapter and with submitAppeal, so changes to
        // it show in the grid and go into the upload.
        images = new ArrayList<>();
        imageAdapter = new ImageAdapter(getContext(), images, 3);
        imageAdapter.setOnImageItemClickListener(this);
        recyclerView.setAdapter(imageAdapter);

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        reasonCounter = new SoftKeyboardListener(llRoot, tvReasonNum);
        reasonCounter.register();
    }

    @Override
    public void OnCameraClick() {
        showChooseDialog();
    }

    @Override
    public void OnImageClick(int position) {
        ImageDialogActivity.openWithPath(getContext(), images.get(position));
    }

    @OnTextChanged(value = R.id.violatiion_appeal_et_reason,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // The cursor position is read after the edit so that the character just typed sits at
        // selectionStart - 1.
        selectionStart = etReason.getSelectionStart();
        selectionEnd = etReason.getSelectionEnd();
        // Typing one character at position 50 of a 100-character reason gives length 101 and
        // cursor 51, so delete(50, 51) removes that character. The delete fires this callback
        // again with length 100, which sets the counter to "100/100".
        if (editable.length() > 100) {
            editable.delete(selectionStart - 1, selectionEnd);
        } else {
            tvReasonNum.setText(String.format("%s%s", editable.length(), "/100"));
        }
    }

    @Override
    public void showPhotos(List<String> images) {
        // Appends rather than replaces, so photos from several camera or gallery trips add up in
        // the same list.
        this.images.addAll(images);
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.violatiion_appeal_btn_submit)
    public void onClick(View v) {
        // Drops taps that come too quickly one after another, so one press does not start two
        // uploads.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.violatiion_appeal_btn_submit:
                String reason = etReason.getText().toString();
                // A reason that is empty or whitespace only is refused before any request starts.
                if (StringUtils.isBlank(reason)) {
                    showToast(R.string.string_violation_appeal_activity_023e);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("text", reason);
                params.put("id", violationId);
                params.put("uid", AppSettings.getUid());
                // The shared images list is passed as is, so any photos already shown in the grid
                // are uploaded first and their URLs are added to params.
                getPresenter().submitAppeal(params, images);
                break;
            default:
                break;
        }
    }

    @Override
    public ViolationAppealPresenter createPresenter() {
        return new ViolationAppealPresenter(this);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Called by the presenter only after the appeal request succeeds, so it marks the end of
        // the flow: show a message, set the result and close.
        showMessage("提交成功！");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Dismiss the {@link ChooseDialog}.
     */
    public final void dismissChooseDialog() {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            // Clearing the field makes showChooseDialog build a new dialog next time, but only
            // when the dialog was still showing at dismissal.
            chooseDialog = null;
        }
    }

    /**
     * show choose image from camera or gallery.
     */
    public final void showChooseDialog() {
        // The dialog is built once and reused while it stays referenced.
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(getContext(), Arrays.asList(chooseCameraStrs));
            chooseDialog.setCallback(new ChooseCallback() {
                @Override
                public void onChoose(int position) {
                    if (position == 0) {
                        // Both choices pass the "report" tag, which is the same key that
                        // loadCachedImages listens on.
                        CameraActivity.start(ViolationAppealActivity.this, null, "report");
                    } else {
                        ImageSelectorActivity.start(ViolationAppealActivity.this,
                                3, "report");
                    }
                }
            });
        }
        chooseDialog.show();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before super.onDestroy so it does not outlive its window.
        dismissChooseDialog();
        reasonCounter.unregister();
        super.onDestroy();
    }
}
