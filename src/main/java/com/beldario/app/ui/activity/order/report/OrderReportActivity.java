/*
 * Collects a complaint report for one order: the user picks a problem type from types the
 * presenter loads, adds a front-of-car photo and a call-record screenshot, may add extra pictures
 * and a reason of up to 100 characters, then submits. The shared field cameraTarget records which
 * slot a camera or gallery request is for. It must be set before CameraActivity or
 * ImageSelectorActivity starts, because showImages and showUploadedImage read it when the result
 * comes back. Single slot photos go to the presenter for upload and return through
 * showUploadedImage, while extra pictures are appended to imageList, which the grid adapter shows
 * directly. Dialogs and the keyboard listener are released in onDestroy.
 */
package com.beldario.app.ui.activity.order.report;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.adpater.ImageAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;
import com.beldario.app.widget.dialog.ChooseDialog;
import com.beldario.app.widget.myview.CameraImageView;

import app.util.StringUtils;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.listener.SoftKeyboardListener;
import app.report.CommonView;

import callback.ChooseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReportActivity extends BaseActivity<OrderReportPresenter> implements CommonView,ImageAdapter.OnImageItemClickListener {


    /**
     * Starts the screen with request code 123 so the caller can receive the RESULT_OK that
     * setLoading sets after a submission; launch below passes the same order_id extra without
     * asking for a result.
     */
    public static void launchForResult(Activity activity,String orderId){
        Intent intent=new Intent(activity,OrderReportActivity.class);
        intent.putExtra("order_id",orderId);
        activity.startActivityForResult(intent,123);
    }

    public static void launch(Activity activity,String orderId){
        Intent intent=new Intent(activity,OrderReportActivity.class);
        intent.putExtra("order_id",orderId);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_root) LinearLayout llRoot;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.img_car) CameraImageView imgCar;
    @BindView(R.id.img_call) CameraImageView imgCall;
    @BindView(R.id.et_reason) EditText etReason;
    @BindView(R.id.tv_reason_num) TextView tvReasonNum;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Labels for the extra-picture chooser; in showCameraChooser position 0 opens the camera and
     * any other position opens the gallery selector.
     */
    @BindArray(R.array.show_camera) String[] chooseCameraStrs;

    /**
     * Built on first use and reused afterwards; only releaseDialogs drops it.
     */
    public ChooseDialog chooseDialog;
    public OptionsPickerView<CommonBean> pickerView;
    /**
     * Stays null until showCommonItems delivers the types, and showTypePicker does nothing while
     * it is null or empty.
     */
    public List<CommonBean> typeList;
    /**
     * Id of the chosen type as text, set together with the tvType text in the picker callback and
     * sent as report_id.
     */
    public String reportId;
    /**
     * The same list instance is given to imageAdapter, so appending here and notifying the adapter
     * updates the grid.
     */
    public List<String> imageList;//图片集合
    public SoftKeyboardListener reasonCounter;
    public String orderId;
    public ImageAdapter imageAdapter;
    public int cameraTarget;//拍照的受体 0-车头照 1-通话截图 2-附加图片
    /**
     * Cursor bounds captured in afterTextChanged and used to cut the character just typed once the
     * limit is passed.
     */
    public int selectionStart;
    public int selectionEnd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_report_complaint;
    }

    @Override
    public void initData() {
        orderId=getIntent().getStringExtra("order_id");
        // The type list arrives through showCommonItems; until then the type picker stays closed.
        getPresenter().loadCachedReportList();
        getPresenter().loadCommonTypes();
    }

    @Override
    public void initListener() {
        setTitle(R.string.order_complain);
        setRightTextResource(R.string.order_complain_record);
        setLeftIconVisible(true);

        imgCar.setShowChooseDialog(true);
        // Each fixed slot gets its own listener holding its slot number (0 front photo, 1 call
        // screenshot), so the result is routed back to that slot.
        imgCar.setOnCameraImageClickListener(new CameraClickListener(0));
        imgCall.setShowChooseDialog(true);
        imgCall.setOnCameraImageClickListener(new CameraClickListener(1));

        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.rv_divider_linear_space, false, true));
        imageList = new ArrayList<>();
        imageAdapter = new ImageAdapter(getContext(), imageList, 3);
        imageAdapter.setOnImageItemClickListener(this);
        recyclerView.setAdapter(imageAdapter);

        // Registered here and unregistered in onDestroy before super.onDestroy runs.
        reasonCounter=new SoftKeyboardListener(llRoot,tvReasonNum);
        reasonCounter.register();
    }

    @OnTextChanged(value = R.id.et_reason,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        selectionStart = etReason.getSelectionStart();
        selectionEnd = etReason.getSelectionEnd();
        // Over 100 characters, the span from one before the cursor to the selection end is
        // deleted: typing a 101st character at the end puts the cursor at 101 and gives
        // delete(100, 101), which removes just that character. The deletion changes the text
        // again, so this callback runs once more, and when the length is back within 100 it
        // updates the counter.
        if(s.length()>100){
            s.delete(selectionStart - 1,selectionEnd);
        }else{
            // Example: 37 characters shows 37/100.
            tvReasonNum.setText(s.length()+"/100");
        }
    }

    @OnClick({R.id.tv_type,R.id.tv_submit})
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are ignored, so the picker or the submit
        // request is not started twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_type://选择问题类型
                showTypePicker();
                break;
            case R.id.tv_submit://提交
                // Checks run in the order type, front photo, call screenshot; the first one
                // missing shows a toast and stops. Only the picker callback sets the type text,
                // and it sets reportId at the same time.
                if (StringUtils.isBlank(tvType.getText().toString().trim())) {//没有选择问题
                    showToast(tvType.getHint().toString());
                    return;
                }
                String carPath=imgCar.getUrl();
                if(StringUtils.isBlank(carPath)){
                    showToast("请上传车头照片！");
                    return;
                }
                String callPath=imgCall.getUrl();
                if(StringUtils.isBlank(callPath)){
                    showToast("请上传通话记录截图！");
                    return;
                }
                // Remarks may be empty, so the map goes through StringUtils.removeEmptyValues
                // before submission; the extra pictures travel separately as imageList.
                final Map<String, String> param = new HashMap<>();
                param.put("remarks", etReason.getText().toString().trim());
                param.put("front_url",carPath);
                param.put("call_url",callPath);
                param.put("report_id", reportId);//问题类型
                param.put("order_id", orderId);
                param.put("uid", AppSettings.getUid());
                //进行报备,还有图片集合
                getPresenter().submitReport(StringUtils.removeEmptyValues(param),imageList);
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        jumpTo(OrderReportListActivity.class);
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and the keyboard listener is unregistered before the base class
        // tears the activity down.
        releaseDialogs();
        reasonCounter.unregister();
        super.onDestroy();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Whatever the flag, this treats the call as a finished submission: it shows the success
        // toast, returns RESULT_OK to a caller that used launchForResult, and closes the screen.
        showToast("报备成功！");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showUploadedImage(final String filePath) {
        //检查是图片的哪个张一样，更新图片
        switch (cameraTarget){
            case 0://车头照
                imgCar.setImageUrl(filePath);
                break;
            case 1://通话照
                imgCall.setImageUrl(filePath);
                break;
        }
    }

    /**
     * Targets 0 and 1 take one picture and upload only the first path; the result comes back
     * through showUploadedImage. Target 2 appends every returned path to the extra image grid.
     */
    @Override
    public void showImages(List<String> images) {
        switch (cameraTarget){
            case 0://车头照
            case 1://通话照
            // The default shares this branch, so any target other than 2 uploads only the first
            // path.
            default:
                //上传属于车头还是通话记录图片
                if(images!=null&&images.size()>0){
                    getPresenter().uploadImage(images.get(0));
                }
                break;
            case 2://附加图片

                // imageList is the adapter's own list, so a full refresh is enough to show the
                // appended paths.
                imageList.addAll(images);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showCommonItems(List<CommonBean> commonItems) {
        typeList=commonItems;
    }

    @Override
    public OrderReportPresenter createPresenter() {
        return new OrderReportPresenter(this);
    }

    @Override
    public void OnCameraClick() {
        // Raised by the grid's add-picture cell; extra pictures go through the chooser dialog
        // rather than the slot listeners.
        showCameraChooser();
    }


    @Override
    public void OnImageClick(int position) {
        // position indexes imageList, the same list the adapter shows.
        ImageDialogActivity.openWithPath(getContext(), imageList.get(position));
    }

    public final void showCameraChooser() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(getContext(), Arrays.asList(chooseCameraStrs));
            chooseDialog.setCallback(new ChooseCallback() {
                @Override
                public void onChoose(int index) {
                    // Set before either activity starts, so showImages appends the returned
                    // pictures to the grid.
                    cameraTarget=2;
                    switch (index){
                        case 0:
                            CameraActivity.start(OrderReportActivity.this, null, "report");
                            return;
                    }
                    // Any choice other than index 0 opens the gallery selector, passing 3 where
                    // the single-photo slots pass 1.
                    ImageSelectorActivity.start(OrderReportActivity.this, 3, "report");
                }
            });
        }
        chooseDialog.show();
    }

    public final void showTypePicker() {
        if (typeList == null||typeList.size()<=0) {
            return;
        }

        // A new picker is built on every call; the field keeps only the latest one for
        // releaseDialogs.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                CommonBean type = typeList.get(options1);
                // The selected index maps into typeList, and the id is stored as text, e.g. 4
                // becomes "4".
                reportId=type.getId()+"";
                tvType.setText(type.getName());
            }
        }).setTitleText(tvType.getHint().toString()).setOutSideCancelable(true).setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f).isDialog(false).build();
        pickerView.setPicker(typeList);
        pickerView.show();
    }
    //释放各种框
    public final void releaseDialogs() {
        // A dialog is dismissed and dropped only while it is showing; a hidden one keeps its
        // reference.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
    }

    public class CameraClickListener implements CameraImageView.CameraListener {

        public int index;

        public CameraClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onCameraClick() {
            // The slot number is recorded before the camera starts, so showImages and
            // showUploadedImage route the result to this slot.
            cameraTarget=index;
            CameraActivity.start(OrderReportActivity.this, null, "report");
        }
        @Override
        public void onSelectClick() {
            cameraTarget=index;
            // Asks the gallery selector for one picture for this slot.
            ImageSelectorActivity.start(OrderReportActivity.this, 1, "report");
        }

    }
}
