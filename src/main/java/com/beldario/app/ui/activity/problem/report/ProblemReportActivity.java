/*
 * Collects a report for an order. The user picks a report type from a loaded list and supplies a
 * front photo and a call-record screenshot, each uploaded on its own. The user may also add extra
 * local photos, shown in a three-column grid, and write remarks of up to 100 characters.
 * clickTarget records which slot started the latest camera or gallery launch, so onImagesSelected
 * and onImageUploaded route results to that slot. Submission checks the type and both uploaded
 * URLs, packs them with reportId, orderId and uid into a JSON map, and passes it with the extra
 * photo paths to ProblemReportPresenter.
 */
package com.beldario.app.ui.activity.problem.report;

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
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.adpater.ImageAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;
import com.beldario.app.widget.view.CameraImageView;

import core.mobile.app.ui.activity.problem.report.ProblemReportView;
import core.mobile.app.util.AppPrefs;
import core.mobile.app.util.ClickUtils;
import core.mobile.app.util.StringUtils;
import core.mobile.app.widget.dialog.ChooseDialog;
import core.mobile.app.widget.dialog.ImagePreviewDialog;
import core.mobile.app.widget.helper.LayoutHelper;
import core.mobile.app.widget.picker.pickerview.builder.OptionsPickerBuilder;
import core.mobile.app.widget.picker.pickerview.listener.OnOptionsSelectListener;
import core.mobile.app.widget.picker.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息登记
 */

public class ProblemReportActivity extends BaseActivity<ProblemReportPresenter> implements ProblemReportView, ImageAdapter.OnImageItemClickListener {
    @BindArray(R.array.agreement_titles2)
    public String[] chooseImageStrs;
    @BindView(R.id.mine_account_withdrawal_tv_account)
    public LinearLayout llRoot;
    @BindView(R.id.mine_account_withdrawal_tv_amount)
    public TextView tvType;
    @BindView(R.id.mine_account_withdrawal_ll)
    public CameraImageView imgCar;
    @BindView(R.id.mine_account_withdrawal_et)
    public CameraImageView imgCall;
    @BindView(R.id.mine_account_withdrawal_check)
    public EditText etDesc;
    @BindView(R.id.mine_account_withdrawal_tv_all)
    public TextView tvDescNum;
    @BindView(R.id.mine_account_withdrawal_tv_alipay_add)
    public RecyclerView recyclerView;

    public ImageAdapter photoAdapter;
    public LayoutHelper layoutHelper;


    /**
     * It is set before every launch and keeps its last value, so each later result is routed by
     * whichever slot was tapped last.
     */
    public int clickTarget;//拍照点击标志，0：车头照片；1：通话记录截图；2：其他照片

    public OptionsPickerView typePicker;
    public ImagePreviewDialog photoDialog;
    public ChooseDialog chooseDialog;

    public List<CommonBean> typeList;
    /**
     * Local paths of the extra photos. The same list object is given to photoAdapter, so additions
     * show after notifyDataSetChanged.
     */
    public List<String> photoPaths;

    public int selectionStart;
    public int selectionEnd;

    /**
     * Id of the picked type as a string, set only when the type picker confirms a choice.
     */
    public String reportId;
    public String orderId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_grab_map_dialog;
    }

    @Override
    public void initData() {
        // orderId comes from the launching intent's "order_id" extra and is sent unchanged at
        // submit.
        orderId = getIntent().getStringExtra("order_id");

        getPresenter().loadReportTypes();
        // Starts listening for picked or captured images, which come back through
        // onImagesSelected.
        getPresenter().observeSelectedImages();
    }

    @Override
    public void initView() {
        setTitle("报备");
        setBackEnabled(true);
        setRightText("报备记录");

        imgCar.setShowChooseDialog(true);
        // Request codes 0 and 1 become clickTarget when these slots launch the camera or the
        // gallery.
        imgCar.setOnCameraImageClickListener(new CameraImageClickListener(0));
        imgCall.setShowChooseDialog(true);
        imgCall.setOnCameraImageClickListener(new CameraImageClickListener(1));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), R.dimen.dimen_tag_text_view_00ae, false, true);
        recyclerView.addItemDecoration(decoration);

        photoPaths = new ArrayList<>();
        photoAdapter = new ImageAdapter(getContext(), photoPaths, 3);
        photoAdapter.setOnImageItemClickListener(this);
        recyclerView.setAdapter(photoAdapter);

        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        layoutHelper = new LayoutHelper(llRoot, tvDescNum);
        layoutHelper.register();
    }

    @Override
    public void onReportTypesLoaded(List<CommonBean> typeList) {
        this.typeList = typeList;
    }

    @Override
    public void onImagesSelected(List<String> photoPaths) {
        // The front and call slots take only the first path and upload it, and the URL returns
        // through onImageUploaded. Slot 2 appends every path locally and uploads nothing here.
        if (clickTarget != 2) {
            if (photoPaths != null && photoPaths.size() > 0) {
                String path = photoPaths.get(0);
                getPresenter().uploadImage(path);
            }
        } else {
            this.photoPaths.addAll(photoPaths);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageUploaded(String url) {
        // Only slots 0 and 1 keep uploaded URLs; a result while clickTarget is 2 changes nothing.
        if (clickTarget == 0) {
            imgCar.setImageUrl(url);
        } else if (clickTarget == 1) {
            imgCall.setImageUrl(url);
        }
    }

    @Override
    public void onReportSubmitted(boolean success) {
        // The success flag is not read: reaching this callback always shows success, returns
        // RESULT_OK and closes the screen.
        showToast("报备成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public ProblemReportPresenter createPresenter() {
        return new ProblemReportPresenter(this);
    }

    @Override
    public void onClickTextRight() {
        openActivity(ProblemReportListActivity.class);
    }

    @OnClick({R.id.mine_account_withdrawal_tv_amount, R.id.mine_account_mtv_frozen})
    public void onClick(View view) {
        // Taps that ClickUtils reports as too fast are dropped, so the picker or the submit
        // doesn't fire twice.
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.mine_account_withdrawal_tv_amount://选择类型
                showTypePicker();
                break;
            case R.id.mine_account_mtv_frozen://提交
                String strType = tvType.getText().toString().trim();
                // A type label that still holds its prompt text counts as no type picked.
                if (StringUtils.isEmpty(strType) || strType.contains("请选择")) {
                    showToast("请选择报备类型！");
                    return;
                }

                String strCar = imgCar.getUrl();
                if (StringUtils.isEmpty(strCar)) {
                    showToast("请上传车头照片！");
                    return;
                }
                String strCall = imgCall.getUrl();
                if (StringUtils.isEmpty(strCall)) {
                    showToast("请上传通话记录截图！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("remarks", etDesc.getText().toString().trim());
                map.put("front_url", strCar);
                map.put("call_url", strCall);
                map.put("report_id", reportId);
                // orderId is null when the intent had no "order_id" extra, and it is stored as it
                // is.
                map.put("order_id", orderId);
                map.put("uid", AppPrefs.getUid());
                // Extra photos go as local paths beside the JSON, not inside it.
                getPresenter().submitReport(StringUtils.toJson(map), photoPaths);
                break;
        }
    }

    @Override
    public void OnCameraClick() {
        showPhotoChooser();
    }

    @Override
    public void OnImageClick(int position) {
        // position indexes photoPaths directly, relying on the adapter showing that list in the
        // same order.
        String path = photoPaths.get(position);
        showPhotoPreview(path);
    }

    @OnTextChanged(value = R.id.mine_account_withdrawal_check, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        selectionStart = etDesc.getSelectionStart();
        selectionEnd = etDesc.getSelectionEnd();
        // Keeps remarks to 100 characters. When a 101st character is typed, the character just
        // before the cursor is removed. That edit calls this method again with a length of 100, so
        // the counter then reads "100/100".
        if (s.length() > 100) {
            s.delete(selectionStart - 1, selectionEnd);
        } else {
            tvDescNum.setText(s.length() + "/100");
        }
    }

    /**
     * 选择拍照方式
     */
    public final void showPhotoChooser() {
        // Built once and reused. Each choice sets clickTarget to 2, so the results are appended to
        // the grid instead of uploaded.
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(getContext(), Arrays.asList(chooseImageStrs));
            chooseDialog.setOnChooseListener(new ChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(int position, String extra) {
                    clickTarget = 2;
                    if (position == 0) {
                        CameraActivity.launch(ProblemReportActivity.this, null, "report");
                    } else {
                        // The gallery allows up to 3 picks here, against 1 for the front and call
                        // slots.
                        ImageSelectorActivity.launch(ProblemReportActivity.this, true, 3, "report");
                    }
                }
            });
        }
        chooseDialog.show();
    }

    public final void showPhotoPreview(String path) {
        // Created once per activity and given a transparent bar, which onDestroy releases.
        if (photoDialog == null) {
            photoDialog = new ImagePreviewDialog(getContext());
            ImmersionBar.with(this, photoDialog).transparentBar().init();
        }
        photoDialog.show();
        photoDialog.setImagePath(path);
    }

    /**
     * 展示选择器
     */
    public final void showTypePicker() {
        // With no types loaded the tap does nothing; otherwise a new picker is built on each tap.
        if (typeList != null && typeList.size() > 0) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int options3, View view) {
                    // option1 indexes typeList, the same list handed to setPicker, so the id and
                    // name match the shown row.
                    CommonBean data = typeList.get(option1);
                    reportId = "" + data.getId();
                    tvType.setText(data.getName());
                }
            }).c(false).d(5).setLineSpacingMultiplier(3.0F).b(false).build();
            typePicker.setPicker(typeList);
            typePicker.u();
        }
    }

    @Override
    public void onDestroy() {
        // The bar is released before dismissDialogs, which may set photoDialog to null.
        if (photoDialog != null)
            ImmersionBar.destroy(this, photoDialog);
        dismissDialogs();
        layoutHelper.unregister();
        super.onDestroy();
    }

    /**
     * 取消弹窗
     */
    public final void dismissDialogs() {
        // Each dialog is dismissed and dropped only if it is showing; a hidden one keeps its
        // reference.
        if (typePicker != null && typePicker.p()) {
            typePicker.f();
            typePicker = null;
        }
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
    }

    /**
     * 车头照片、通话记录截图的拍照与选图
     */
    public class CameraImageClickListener implements CameraImageView.CameraImageListener {
        /**
         * Copied into clickTarget on every launch, so the shared image callbacks know which slot
         * the image is for.
         */
        public int requestCode;

        public CameraImageClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onTakePhoto() {
            clickTarget = requestCode;
            CameraActivity.launch(ProblemReportActivity.this, null, "report");
        }

        @Override
        public void onPickFromGallery() {
            clickTarget = requestCode;
            ImageSelectorActivity.launch(ProblemReportActivity.this, true, 1, "report");
        }
    }
}
