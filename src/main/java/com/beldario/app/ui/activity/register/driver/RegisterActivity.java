/*
 * Drives one step of a driver registration or profile-edit form. initData asks the presenter for
 * the form items, and showRegisters puts them into a two-column RecyclerView. The user fills rows
 * through dialogs, wheel pickers, a side drawer, selector screens or a camera whose photo goes to
 * OCR. Value writes go through clickPosition, a shared cursor set before notifyAdapterValue fills
 * that row and clears the row that depends on it. Outside edit mode, steps 1 to 3 chain by
 * relaunching this activity for result with code 122, so finishing the last step unwinds the
 * earlier ones.
 */
package com.beldario.app.ui.activity.register.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;

import layout.DateViewCallback;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import callback.ChooseCallback;
import callback.DialogCallback;

import ocr.OcrHelper;

import app.util.LogUtils;

import push.PushHelper;

import app.tracking.OnceLocator;

import app.util.AppSettings;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;

import register.RegisterView;

import com.beldario.app.R;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.bean.RegisterTeamAndCityBean;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity;
import com.beldario.app.ui.adpater.RegisterItemAdapter;
import com.beldario.app.widget.dialog.ChooseDialog;
import com.beldario.app.widget.dialog.CityDialog;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.dialog.EditTextDialog;
import com.beldario.app.widget.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册车主页面
 */
public class RegisterActivity extends BaseRegisterActivity<RegisterPresenter>
        implements RegisterView {

    /**
     * Camera request codes, one per certificate side; they differ from 122 and 123 so
     * onActivityResult can tell a photo result from a step result or a selector result.
     */
    private static final int CAMERA_ID_CARD_A_CODE = 0x000085;
    private static final int CAMERA_ID_CARD_B_CODE = 0x000086;
    private static final int CAMERA_DRIVE_LICENSE_A_CODE = 0x000087;
    private static final int CAMERA_DRIVE_LICENSE_B_CODE = 0x000088;
    private static final int CAMERA_DRIVING_LICENSE_A_CODE = 0x000089;
    private static final int CAMERA_DRIVING_LICENSE_B_CODE = 0x00008A;

    /**
     * Form item keys that getOcrRequestCode maps to the camera codes above; an item with is_ocr
     * set but a key outside these six opens no camera.
     */
    private static final String ID_CARD_A_URL = "id_card_a_url";
    private static final String ID_CARD_B_URL = "id_card_b_url";
    private static final String DRIVE_LICENSE_A_URL = "drive_license_a_url";
    private static final String DRIVE_LICENSE_B_URL = "drive_license_b_url";
    private static final String DRIVING_LICENSE_A_URL = "driving_license_a_url";
    private static final String DRIVING_LICENSE_B_URL = "driving_license_b_url";

    //不同类型进入会有不同的值
    public int type;
    /**
     * From the isFormalEnabled extra, default true; when true, updateSubmitEnabled greys the
     * footer until every keyed required row has a value, and in edit mode it also decides whether
     * rows accept touch.
     */
    public boolean formalEnabled;
    /**
     * Record id from the "id" extra; onClickBtnFoot puts it into the submit map under "id" even
     * when it is null.
     */
    public String recordId;

    /**
     * Adapter over registerItems; it may hold a header row, so data indexes are converted with
     * getAdapterPosition before use with getItem or notifyItemChanged.
     */
    public RegisterItemAdapter itemAdapter;
    /**
     * The list object the adapter is built over; the loops in this class read it by data index as
     * the current form contents.
     */
    public List<RegisterItemBean> registerItems;

    /**
     * Set on the first granted location request, so later taps on a location select row open the
     * selector instead of starting the locator again.
     */
    public boolean locationStarted;
    /**
     * Value of the certificate_type row captured when the OCR camera opens (default "1");
     * onActivityResult reads it to choose OCR recognition or a plain upload.
     */
    public String certificateType;

    /**
     * 点击位置
     */
    public int clickPosition;

    /**
     * Options for date_long rows; index 0 is written to the row verbatim, while any other index
     * opens the date picker.
     */
    @BindArray(R.array.choose_time_data)
    String[] chooseTimeStrs;

    /**
     * Held so dismissDialogs can close whatever is still showing in onDestroy; chooseDialog is
     * also reused between taps until it is cleared there.
     */
    public ChooseDialog chooseDialog;
    public TimePickerView timePicker;
    public OptionsPickerView optionsPicker;

    /**
     * 启动注册页面并等待结果
     *
     * @param activity 启动的Activity
     * @param type     注册类型
     */
    public static void startRegisterForResult(Activity activity, int type) {
        // Code 122 ties the step chain together: when the launched step later finishes with
        // RESULT_OK, onActivityResult here also sets RESULT_OK and finishes.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 122);
    }

    /**
     * 启动注册页面
     *
     * @param activity 启动的Activity
     * @param type     注册类型
     */
    public static void startRegister(Activity activity, int type) {
        // Plain start with no result expected, so the new screen finishing does not close this
        // one.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 启动注册页面，并带上记录id
     *
     * @param activity 启动的Activity
     * @param type     注册类型
     */
    public static void startRegisterWithId(Activity activity, int type, String id) {
        // Only this starter passes a record id, which initListener stores in recordId for the
        // submit map.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 完善资料
     *
     * @param activity  启动的Activity
     * @param formalEnabled true: 必填项填写完成后才可提交
     */
    public static void startRegisterFormal(Activity activity, int type, boolean formalEnabled) {
        // The flag lands in formalEnabled; the other starters omit it, which leaves the default of
        // true.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isFormalEnabled", formalEnabled);
        activity.startActivity(intent);
    }

    /**
     * Reads the launch extras (type defaults to 1) and builds the list before initData runs,
     * because showRegisters and every click handler use itemAdapter.
     */
    @Override
    public void initListener() {
        Intent intent = getIntent();

        type = intent.getIntExtra("type", 1);
        formalEnabled = intent.getBooleanExtra("isFormalEnabled", true);
        recordId = intent.getStringExtra("id");

        initRecyclerView();

        // Only the first step sets up the OCR token and the native camera model; onDestroy
        // releases them under the same type check.
        if (type == 1) {
            initOcrToken();
            initCameraNative();
        }
    }

    /**
     * Edit mode is decided by whether a uid is stored; it then sets touch rules and the title, and
     * passes the type to the presenter's observeRegisterResult and loadRegisterList.
     */
    @Override
    public void initData() {
        setEdit(!StringUtils.isBlank(AppSettings.getUid()));
        if (getEdit()) {
            // In edit mode rows are touchable only on formal pages; outside edit mode they are
            // touchable only while the stored register status is 0.
            setTouchEnabled(formalEnabled);
            if (type == 7 || type == 8) {
                setTitle(getResources().getString(R.string.string_register_activity_01da));
            }
        } else {
            setTouchEnabled(AppSettings.getRegisterStatus() == 0);
        }

        getPresenter().observeRegisterResult(type);

        getPresenter().loadRegisterList(getEdit(), type);
    }

    /**
     * Requests an OCR access token using the license file named "aip-ocr.license"; success and
     * failure are both only logged and neither changes the form.
     */
    public final void initOcrToken() {
        LogUtils.logErrorWithTag(getLogTag(), "OCR=initAccessToken=");
        OCR.getInstance(getApplicationContext()).initAccessToken(
                new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken accessToken) {
                        String token = accessToken.getAccessToken();
                        LogUtils.logErrorWithTag(getLogTag(), "OCR=\u81ea\u5b9a\u4e49\u6587\u4ef6\u8def\u5f84licence\u65b9\u5f0f\u83b7\u53d6token\u6210\u529f");
                    }

                    @Override
                    public void onError(OCRError ocrError) {
                        ocrError.printStackTrace();
                        LogUtils.logErrorWithTag(getLogTag(), "OCR=\u81ea\u5b9a\u4e49\u6587\u4ef6\u8def\u5f84licence\u65b9\u5f0f\u83b7\u53d6token\u5931\u8d25" + ocrError.getMessage());
                    }
                }, "aip-ocr.license", getApplicationContext());
    }

    /**
     * Builds a two-span grid where image rows take one span, so two images share a row, while
     * every other row, the header and the footer take the full width.
     */
    public final void initRecyclerView() {
        int dividerSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_mine_activity_00b5);
        // Keeps up to 50 offscreen item views cached instead of rebinding them when they scroll
        // back in.
        recyclerView.setItemViewCacheSize(50);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = layoutManager.getSpanCount();
                // Example: with span count 2, an item of type "image" gets 1 and sits beside the
                // next image, while a "title" or text item gets 2 and fills its row.
                if (itemAdapter.isHeaderView(position) || itemAdapter.isFooterView(position)) {
                    return spanCount;
                } else {
                    RegisterItemBean item = itemAdapter.getItem(position);
                    String listItemType = item.getType();
                    if (!StringUtils.isBlank(listItemType) && listItemType.equals("image")) {
                        return 1;
                    } else {
                        return spanCount;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Header, footer and title rows get top, left and right margins; half-width items get only
        // their outer side, full-width items both sides, and the last data item also gets a bottom
        // margin.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = param.getSpanSize();
                int spanIndex = param.getSpanIndex();
                int spanCount = layoutManager.getSpanCount();
                if (itemAdapter.isHeaderView(position) || itemAdapter.isFooterView(position)) {
                    outRect.top = outRect.left = outRect.right = dividerSpacing;
                } else {
                    int dataPosition = itemAdapter.getDataPosition(position);
                    //设置最后一个下部外边距
                    if (dataPosition == itemAdapter.getDataCount() - 1) {
                        outRect.bottom = dividerSpacing;
                    }
                    RegisterItemBean item = itemAdapter.getItem(position);
                    String listItemType = item.getType();
                    if (!StringUtils.isBlank(listItemType) && listItemType.equals("title")) {
                        outRect.top = outRect.left = outRect.right = dividerSpacing;
                    } else if (spanSize != spanCount) {
                        //设置一行有两列时候，居中
                        if (spanIndex == 0) {
                            outRect.left = dividerSpacing;
                        } else {
                            outRect.right = dividerSpacing;
                        }
                    } else {
                        outRect.right = outRect.left = dividerSpacing;
                    }
                }
            }
        });

        // The adapter is built over this list and gets the click handler that starts every picker,
        // selector and camera flow below.
        registerItems = new ArrayList<>();
        itemAdapter = new RegisterItemAdapter(getContext(), registerItems);
        itemAdapter.setOnRegisterAdapterItemClickListener(new ItemClickHandler());
        recyclerView.setAdapter(itemAdapter);
    }

    /**
     * 初始化本地图片质量控制模型，
     * 释放代码在onDestroy中
     */
    public final void initCameraNative() {
        LogUtils.logErrorWithTag(getLogTag(), "OCR=initCameraNativeHelper=");
        // Loads the native image quality model with the OCR license; error codes 10, 11 and 12 get
        // fixed log messages and any other code is logged as its number.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(), new CameraNativeHelper.CameraNativeInitCallbacks() {
            @Override
            public void onError(int errorCode, Throwable e) {
                String msg = "";
                switch (errorCode) {
                    case 10:
                        msg = "\u52a0\u8f7dso\u5931\u8d25\uff0c\u8bf7\u786e\u4fddapk\u4e2d\u5b58\u5728ui\u90e8\u5206\u7684so";
                        break;
                    case 11:
                        msg = "\u6388\u6743\u672c\u5730\u8d28\u91cf\u63a7\u5236token\u83b7\u53d6\u5931\u8d25";
                        break;
                    case 12:
                        msg = "\u52a0\u8f7d\u672c\u5730\u8d28\u91cf\u63a7\u5236\u5931\u8d25";
                        break;
                    default:
                        msg = String.valueOf(errorCode);
                }
                LogUtils.logDebug(getLogTag(), "OCR=\u672c\u5730\u8d28\u91cf\u63a7\u5236\u521d\u59cb\u5316\u9519\u8bef\uff0c\u9519\u8bef\u539f\u56e0\uff1a " + msg);
            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Reloads the same list initData loads, keeping the current edit mode and type.
     */
    @Override
    public void refreshData() {
        getPresenter().loadRegisterList(getEdit(), type);
    }

    /**
     * 获取当前注册的类型
     */
    @Override
    public int getStep() {
        // Types 7 and 8 report step 2; every other type reports itself, so type 3 gives 3 and type
        // 8 gives 2.
        if (type == 7 || type == 8) {
            return 2;
        }
        return type;
    }

    /**
     * True only for the exact string "1"; a null or blank certificateType counts as false.
     */
    public final boolean isCertificateOne() {
        return !StringUtils.isBlank(certificateType) && certificateType.equals("1");
    }

    /**
     * Routes row events; the edit, camera, gallery, date and number handlers store the row in
     * clickPosition first, while select rows set it inside openItemSelector.
     */
    public class ItemClickHandler implements RegisterItemAdapter.OnRegisterAdapterItemClickListener {

        @Override
        public void onRegisterAdapterItemEditChanged(int position) {
            // Text edits only record the row and recheck the footer state.
            clickPosition = position;
            updateSubmitEnabled();
        }

        @Override
        public void onRegisterAdapterItemImageCameraClick(int position) {
            clickPosition = position;
            RegisterItemBean item = itemAdapter.getItem(position);
            // OCR rows open the certificate camera with a code taken from the item's key and do
            // nothing if the key has none; other image rows open the app's own camera screen.
            if (item.getIs_ocr() == 1) {
                int ocrRequestCode = getOcrRequestCode(item.getKey());
                LogUtils.logErrorWithTag(getLogTag(), "OCR=ocrRequestCodeByKey=" + ocrRequestCode);
                if (ocrRequestCode > 0) {
                    openCamera(ocrRequestCode);
                }
            } else {
                openIdCamera();
            }
        }

        @Override
        public void onRegisterAdapterItemImageSelectClick(int position) {
            clickPosition = position;
            openImageSelector();
        }

        @Override
        public void onRegisterAdapterItemTextClick(int position) {
            RegisterItemBean item = itemAdapter.getItem(position);
            // This local type is the row's type string and shadows the activity's type field; rows
            // of any type other than the four cases are ignored.
            String type = item.getType();
            if (!StringUtils.isBlank(type)) {
                switch (type) {
                    case "date": {
                        clickPosition = position;
                        showDatePicker("\u9009\u62e9" + item.getTitle(), item.getValue());
                        break;
                    }
                    case "date_long":
                        clickPosition = position;
                        showChooseDialog("\u9009\u62e9" + item.getTitle(), item.getValue());
                        break;
                    case "number_dialog":
                        clickPosition = position;
                        showEditDialog(item.getTitle(), item.getValue());
                        break;
                    case "select":
                        // Select rows leave clickPosition alone here; openItemSelector sets it
                        // only once it actually starts loading options.
                        if (item.isLocation_auth()) {
                            requestLocationPermission(position);
                        } else {
                            openItemSelector(position);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 图片识别回调
     */
    public class OcrUploadCallback implements OcrHelper.OcrResultCallback {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onUploadSuccess(String file) {
            // Reads the row at clickPosition, so clickPosition must still point at the tapped
            // image when the upload ends; its key and OCR url go to recognizeCertificate with the
            // uploaded file and the image path.
            RegisterItemBean item = itemAdapter.getItem(clickPosition);
            getPresenter().recognizeCertificate(item.getKey(), item.getOcr_url(), file, ImageUtils.createBaiduImagePath());
        }

        @Override
        public void onError(String errorMessage) {
            hideLoading(false);
            showToast(errorMessage);
        }
    }

    @Override
    public String getLogTag() {
        return RegisterActivity.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled camera or selector leaves the
        // form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A later step launched with code 122 finished with OK, so this step finishes with
                // OK too, and the chain unwinds back to the screen that started step 1.
                case 122:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 123:
                    // A "select" extra holding a CommonBean is read here, and its id and name are
                    // written to the row at clickPosition.
                    if (data != null) {
                        CommonBean item = (CommonBean) data.getSerializableExtra("select");
                        setItemValue(item.getId(), item.getName());
                    }
                    break;
                case CAMERA_ID_CARD_A_CODE:
                    // For certificate type "1" the photo goes to OCR ID card recognition with its
                    // side; for any other type it is uploaded through the presenter with the
                    // certificate type and side.
                    if (isCertificateOne()) {
                        OcrHelper.recognizeIdCard(getApplicationContext(), "front", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    } else {
                        getPresenter().uploadIdCard(certificateType, "front", ImageUtils.createBaiduImagePath());
                    }
                    break;
                case CAMERA_ID_CARD_B_CODE:
                    if (isCertificateOne()) {
                        OcrHelper.recognizeIdCard(getApplicationContext(), "back", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    } else {
                        getPresenter().uploadIdCard(certificateType, "back", ImageUtils.createBaiduImagePath());
                    }
                    break;
                // Drive and driving license photos go to OCR recognition whatever the certificate
                // type is.
                case CAMERA_DRIVE_LICENSE_A_CODE:
                    OcrHelper.recognizeDriveLicense(getApplicationContext(), "front", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    break;
                case CAMERA_DRIVE_LICENSE_B_CODE:
                    OcrHelper.recognizeDriveLicense(getApplicationContext(), "back", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    break;
                case CAMERA_DRIVING_LICENSE_A_CODE:
                    OcrHelper.recognizeDrivingLicense(getApplicationContext(), "front", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    break;
                case CAMERA_DRIVING_LICENSE_B_CODE:
                    OcrHelper.recognizeDrivingLicense(getApplicationContext(), "back", ImageUtils.createBaiduImagePath(), new OcrUploadCallback());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The footer depends on the stored register status: at 2 it only moves on without submitting,
     * otherwise it builds and submits the form.
     */
    @Override
    public void onClickBtnFoot() {
        if (AppSettings.getRegisterStatus() == 2) {
            // Merged registration jumps straight to the tag page; otherwise step 1 opens step 2,
            // step 2 opens step 3, and step 3 opens the tag page and finishes with OK. Other types
            // do nothing here.
            if (AppSettings.isMergedRegister()) {
                RegisterTagActivity.start(this, true);
            } else {
                switch (type) {
                    case 1:
                        startRegisterForResult(this, 2);
                        break;
                    case 2:
                        startRegisterForResult(this, 3);
                        break;
                    case 3:
                        RegisterTagActivity.start(this, true);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
            }
        } else {
            // The map holds uid in edit mode or phone otherwise, the push id, type and record id,
            // then each row's value under its key; a later row with the same key overwrites an
            // earlier one.
            Map<String, String> map = new HashMap<>();
            if (getEdit()) {
                map.put("uid", AppSettings.getUid());
            } else {
                map.put("phone", AppSettings.getPhone());
            }
            map.put("device_id", PushHelper.getRegistrationId(this));
            map.put("type", "" + type);
            map.put("id", recordId);

            for (int i = 0; i < registerItems.size(); i++) {
                RegisterItemBean item = registerItems.get(i);
                map.put(item.getKey(), item.getValue());
            }
            // Edit mode asks for confirmation first; a new registration submits at once.
            if (getEdit()) {
                buildConfirmDialog(map).showIn(this);
            } else {
                submitForm(map);
            }
        }

    }

    public final void submitForm(Map<String, String> map) {
        // The map is passed through StringUtils.removeEmptyValues before the presenter receives
        // it.
        getPresenter().submitRegister(getEdit(), type, StringUtils.removeEmptyValues(map));
    }

    /**
     * 提交成功后，编辑模式直接关闭，否则进入下一步或跳转标签页
     */
    @Override
    public void showLoading(boolean canceled) {
        showToast("\u63d0\u4ea4\u6210\u529f\uff01");
        // In edit mode the page sends "mine" with TRUE on RxBus unless type is 3, then closes.
        if (getEdit()) {
            if (type != 3) {
                RxBus.getDefault().send("mine", Boolean.TRUE);
            }
            finish();
        } else {
            // Unlike the footer path, this path stores register status 2 before opening the tag
            // page, both for merged registration and after step 3; steps 1 and 2 launch the next
            // step for result.
            if (AppSettings.isMergedRegister()) {
                AppSettings.setRegisterStatus(2);
                RegisterTagActivity.start(this, true);
            } else {
                switch (type) {
                    case 1:
                        startRegisterForResult(this, 2);
                        break;
                    case 2:
                        startRegisterForResult(this, 3);
                        break;
                    case 3:
                        AppSettings.setRegisterStatus(2);
                        RegisterTagActivity.start(this, true);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
            }
        }

    }

    @NonNull
    public final CommonDialog buildConfirmDialog(Map<String, String> map) {
        // Positive submits the map already built by onClickBtnFoot; negative closes the page
        // without submitting.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setWindowName("RegisterDialog");
        dialog.setWindowMode(2);
        dialog.setHideButtons(false);
        dialog.setTitleCenter(false);
        dialog.setNegativeText("\u53d6\u6d88");
        dialog.setPositiveText("\u63d0\u4ea4");
        dialog.setMessage("\u5df2\u4fee\u6539\u66f4\u65b0\u4fe1\u606f\u5b8c\u6210\uff0c\u8bf7\u70b9\u51fb \u63d0\u4ea4\n\u672a\u4fee\u6539\u66f4\u65b0\u4fe1\u606f\uff0c\u8bf7\u70b9\u51fb \u53d6\u6d88");
        dialog.setTitleText("\u63d0\u793a");
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onPositive() {
                submitForm(map);
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Only type 1 created the native camera helper and OCR token, so only it releases them;
        // the locator is stopped for every type because onLocationGranted may have started it.
        if (type == 1) {
            CameraNativeHelper.release();
            OCR.getInstance(getApplicationContext()).release();
        }
        OnceLocator.getInstance().stop();

        // Closes any dialog or picker still showing before the base class tears down.
        dismissDialogs();

        super.onDestroy();
    }

    /**
     * Dismisses and clears only a dialog that is showing; one that exists but is hidden stays
     * referenced. After chooseDialog is cleared, showChooseDialog builds a new one.
     */
    public final void dismissDialogs() {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        }
        if (optionsPicker != null && optionsPicker.isShowing()) {
            optionsPicker.dismiss();
            optionsPicker = null;
        }
    }

    @Override
    public void showCommonItem(CommonBean item) {
        // Offers the city dialog only when a visible city_id row exists and register status is 0;
        // otherwise it returns without showing anything.
        int positionByKey = getItemPositionByKey("city_id");
        if (positionByKey < 0 || !itemAdapter.getItem(positionByKey).isDisplay()) {
            return;
        }
        if (AppSettings.getRegisterStatus() != 0) {
            return;
        }

        // Positive reloads the city options from the city row's select URL, and negative accepts
        // the suggested city only if it has an id. clickPosition is set inside each callback
        // because other taps may have moved it while the dialog was open.
        BaseDialog dialog = new CityDialog(this, item);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onPositive() {
                clickPosition = positionByKey;
                RegisterItemBean registerItemBean = itemAdapter.getItem(clickPosition);
                getPresenter().loadCities(registerItemBean.getSelect().getUrl());
            }

            @Override
            public void onNegative() {
                if (!StringUtils.isBlank(item.getId())) {
                    clickPosition = positionByKey;
                    setItemValue(item.getId(), item.getName());
                }
            }
        });
        showDialog(dialog);
    }

    @Override
    public void showRegisters(List<RegisterBean> registers) {
        // A null or empty list shows the empty state instead of the form.
        if (registers != null && registers.size() > 0) {

            itemAdapter.notifyData(registers);
            // The step header is added after the data, then the footer state is recomputed for the
            // new items.
            if (stepView != null) {
                itemAdapter.addHeaderView(stepView);
            }
            updateSubmitEnabled();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showTeamAndCity(RegisterTeamAndCityBean item) {
        // Each part moves clickPosition to its row before writing; a missing city_id or team_id
        // row gives -1, which notifyAdapterValue ignores. clickPosition is left on the last row
        // written.
        if (item != null) {
            CommonBean city = item.getCity();
            if (city != null) {
                clickPosition = getItemPositionByKey("city_id");
                notifyAdapterValue(city.getId(), city.getName());
            }
            CommonBean team = item.getTeam();
            if (team != null) {
                clickPosition = getItemPositionByKey("team_id");
                notifyAdapterValue(team.getId(), team.getName());
            }
            updateSubmitEnabled();
        }
    }

    @Override
    public void showCommonList(List<CommonBean> items) {
        // An empty list does nothing; otherwise the select type of the row at clickPosition picks
        // the presentation, and a blank type counts as "normal".
        if (items == null || items.size() <= 0) {
            return;
        }
        RegisterItemBean itemBean = itemAdapter.getItem(clickPosition);
        String type = itemBean.getSelect().getType();
        if (StringUtils.isBlank(type)) {
            type = "normal";
        }
        switch (type) {
            // bottom_dialog uses a wheel picker, side fills and opens the drawer, color passes the
            // current value_name to the selector, and normal or any unknown type opens the plain
            // selector screen.
            case "bottom_dialog":
                showOptionsDialog("\u9009\u62e9" + itemBean.getTitle(), items);
                break;
            case "side":
                setSideData(items);
                setDrawerOpen(true);
                break;
            case "color":
                RegisterSelectorActivity.startWithColorName(this, itemBean.getTitle(), type, itemBean.getValue_name(), items);
                break;
            default:
                RegisterSelectorActivity.start(this, itemBean.getTitle(), type, items);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Writes the message as the clicked row's value and keeps its value_name, because a null
        // name is skipped.
        setItemValue(message, null);
    }

    @Override
    public void showOcrItems(List<RegisterItemBean> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Each recognized field moves clickPosition to the row with its key; blank values are
        // skipped and unknown keys give -1. Example: tapped row 5 and two fields returned, so
        // clickPosition visits both rows, then is restored to 5 for later callbacks.
        int currentClickPosition = clickPosition;
        LogUtils.logErrorWithTag(getLogTag(), "OCR=showOcrContent=positionClick=" + clickPosition);
        for (int i = 0; i < items.size(); i++) {
            RegisterItemBean item = items.get(i);
            String itemKey = item.getKey();
            String itemValue = item.getValue();
            String itemValue_name = item.getValue_name();
            LogUtils.logErrorWithTag(getLogTag(), "OCR=showOcrContent=key=" + itemKey + "=value=" + itemValue + "=value_name=" + itemValue_name);
            if (!StringUtils.isBlank(itemValue)) {
                clickPosition = getItemPositionByKey(itemKey);
                notifyAdapterValue(itemValue, itemValue_name);
            }
        }
        updateSubmitEnabled();
        clickPosition = currentClickPosition;
        LogUtils.logErrorWithTag(getLogTag(), "OCR=showOcrContent=positionClick=" + clickPosition);
    }

    /**
     * Returns the adapter position of the first row with this key, converted from its data index
     * so a header row is counted; a blank or unknown key gives -1.
     */
    public final int getItemPositionByKey(String key) {
        if (StringUtils.isBlank(key)) {
            return -1;
        }
        for (int i = 0; i < registerItems.size(); i++) {
            RegisterItemBean registerItemBean = registerItems.get(i);
            if (!StringUtils.isBlank(registerItemBean.getKey()) && key.equals(registerItemBean.getKey())) {
                return itemAdapter.getAdapterPosition(i);
            }
        }
        return -1;
    }

    /**
     * Same search over relevance: finds the first row that names the given key as the row it
     * depends on.
     */
    public final int getItemPositionByRelevance(String relevance) {
        if (StringUtils.isBlank(relevance)) {
            return -1;
        }
        for (int i = 0; i < registerItems.size(); i++) {
            RegisterItemBean registerItemBean = registerItems.get(i);
            if (!StringUtils.isBlank(registerItemBean.getRelevance()) && relevance.equals(registerItemBean.getRelevance())) {
                return itemAdapter.getAdapterPosition(i);
            }
        }
        return -1;
    }

    /**
     * A blank key or any key outside the six certificate keys gives -1; the camera click handler
     * opens a camera only for a code above 0.
     */
    public final int getOcrRequestCode(String key) {
        int requestCode = -1;
        if (!StringUtils.isBlank(key)) {
            switch (key) {
                case ID_CARD_A_URL:
                    requestCode = CAMERA_ID_CARD_A_CODE;
                    break;
                case ID_CARD_B_URL:
                    requestCode = CAMERA_ID_CARD_B_CODE;
                    break;
                case DRIVE_LICENSE_A_URL:
                    requestCode = CAMERA_DRIVE_LICENSE_A_CODE;
                    break;
                case DRIVE_LICENSE_B_URL:
                    requestCode = CAMERA_DRIVE_LICENSE_B_CODE;
                    break;
                case DRIVING_LICENSE_A_URL:
                    requestCode = CAMERA_DRIVING_LICENSE_A_CODE;
                    break;
                case DRIVING_LICENSE_B_URL:
                    requestCode = CAMERA_DRIVING_LICENSE_B_CODE;
                    break;
            }
        }
        return requestCode;
    }

    /**
     * Reads the certificate_type row; a missing row or a blank value both give "1".
     */
    public final String getCertificateTypeValue() {
        String typeValue = "";
        int positionByKey = getItemPositionByKey("certificate_type");
        if (positionByKey >= 0) {
            typeValue = itemAdapter.getItem(positionByKey).getValue();
        }
        if (StringUtils.isBlank(typeValue)) {
            typeValue = "1";
        }
        return typeValue;
    }

    /**
     * 填充当前点击位置的条目值，并清空与其关联的条目
     */
    public final void notifyAdapterValue(String value, String value_name) {
        LogUtils.logErrorWithTag(getLogTag(), "=notifyAdapter=1=positionClick=" + clickPosition + "=value=" + value + "=value_name=" + value_name);
        // A negative position means the target row was not found, so nothing is written.
        if (clickPosition < 0) {
            return;
        }
        // A blank value or name leaves the existing one in place, so passing a null name keeps the
        // row's old name.
        if (!StringUtils.isBlank(value)) {
            itemAdapter.getItem(clickPosition).setValue(value);
        }
        if (!StringUtils.isBlank(value_name)) {
            itemAdapter.getItem(clickPosition).setValue_name(value_name);
        }
        itemAdapter.notifyItemChanged(clickPosition);
        RegisterItemBean item = itemAdapter.getItem(clickPosition);
        // After writing, the first row whose relevance names this row's key is emptied and
        // redrawn, since its choice depended on the old value. Example: if a team_id row declared
        // relevance city_id, picking a city empties the team.
        int positionByRelevance = getItemPositionByRelevance(item.getKey());
        if (positionByRelevance < 0) {
            return;
        }
        itemAdapter.getItem(positionByRelevance).setValue("");
        itemAdapter.getItem(positionByRelevance).setValue_name("");
        itemAdapter.notifyItemChanged(positionByRelevance);
        LogUtils.logErrorWithTag(getLogTag(), "=notifyAdapter=2=positionByRelevance=" + positionByRelevance + "=value=" + itemAdapter.getItem(positionByRelevance).getValue() + "=value_name=" + itemAdapter.getItem(positionByRelevance).getValue_name());
    }

    /**
     * 填充条目值，并刷新提交按钮状态
     */
    public final void setItemValue(String value, String value_name) {
        // Paths that call notifyAdapterValue directly skip this recheck of the footer and must do
        // it themselves.
        notifyAdapterValue(value, value_name);
        updateSubmitEnabled();
    }

    /**
     * 底部确定点击按钮，是否置灰判断 formalEnabled 页面才需要判断
     */
    public final void updateSubmitEnabled() {
        // Rows with a blank key are not checked; a keyed row that is required and blank disables
        // the footer. When formalEnabled is false, the footer state is left as it is.
        if (formalEnabled) {
            boolean enabled = true;
            for (int i = 0; i < registerItems.size(); i++) {
                RegisterItemBean item = registerItems.get(i);
                if (!StringUtils.isBlank(item.getKey())) {
                    if (StringUtils.isBlank(item.getValue()) && item.isRequired()) {
                        enabled = false;
                        break;
                    }
                }
            }
            setFootEnabled(enabled);
        }
    }

    public final void openItemSelector(int position) {
        // The row's relevance names a parent key. With no parent row, options load from the select
        // URL directly; if the parent is still blank, a toast naming its title is shown and no
        // load starts.
        RegisterItemBean item = itemAdapter.getItem(position);
        int positionByRelevance = getItemPositionByKey(item.getRelevance());
        if (positionByRelevance < 0) {
            clickPosition = position;
            getPresenter().loadCities(item.getSelect().getUrl());
        } else {
            RegisterItemBean itemByRelevance = itemAdapter.getItem(positionByRelevance);
            if (StringUtils.isBlank(itemByRelevance.getValue())) {
                showToast("\u8bf7\u9009\u62e9" + itemByRelevance.getTitle());
            } else {
                clickPosition = position;
                // The parent's value goes into the query: URL "u" with parent key city_id and
                // value 5 becomes "u?city_id=5".
                getPresenter().loadCities(item.getSelect().getUrl() + "?" + itemByRelevance.getKey() + "=" + itemByRelevance.getValue());
            }
        }
    }

    /**
     * A denial still lets the user pick: a toast is shown and the ordinary selector opens.
     */
    public final void requestLocationPermission(int position) {
        requestPermission(new PermissionRequester.SimpleCallback() {
            @Override
            public void onAllGranted() {
                onLocationGranted(position);
            }

            @Override
            public void onDenied() {
                showToast("\u5b9a\u4f4d\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u5c06\u624b\u52a8\u9009\u62e9\u57ce\u5e02");
                openItemSelector(position);
            }
        }, "MAIN_LOCATION");
    }

    public final void onLocationGranted(int position) {
        // Only type 1 reacts. The first grant starts the presenter's current-city lookup and the
        // one-shot locator and sets locationStarted; any later grant opens the selector.
        if (type == 1) {
            if (locationStarted) {
                openItemSelector(position);
            } else {
                locationStarted = true;
                getPresenter().loadCurrentCity();
                OnceLocator.getInstance().init();
                OnceLocator.getInstance().startLocation();
            }
        }
    }

    public final void openImageSelector() {
        // Both the image selector and the app camera receive "registerDriver" plus the type, for
        // example "registerDriver2" on step 2.
        ImageSelectorActivity.start(this, 1, "registerDriver" + type);
    }

    public final void openIdCamera() {
        com.beldario.app.ui.activity.camera.CameraActivity.start(this, null, "registerDriver" + type);
    }

    public final void openCamera(int requestCode) {
        requestPermission(new PermissionRequester.SimpleCallback() {
            @Override
            public void onAllGranted() {
                // The photo path comes from ImageUtils.createBaiduImagePath, the same helper
                // onActivityResult and the upload callback pass on.
                Intent intent = new Intent(RegisterActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", ImageUtils.createBaiduImagePath());
                // certificateType is refreshed on every shot, so onActivityResult sees the value
                // chosen just before shooting.
                certificateType = getCertificateTypeValue();
                // Only certificate type "1" with an ID card code turns on native quality control
                // and an ID card content type; every other combination uses "bankCard".
                if (isCertificateOne()) {
                    if (requestCode == CAMERA_ID_CARD_A_CODE) {
                        intent.putExtra("nativeEnable",
                                true);
                        intent.putExtra("nativeEnableManual",
                                true);
                        intent.putExtra("contentType",
                                "IDCardFront");
                    } else if (requestCode == CAMERA_ID_CARD_B_CODE) {
                        intent.putExtra("nativeEnable",
                                true);
                        intent.putExtra("nativeEnableManual",
                                true);
                        intent.putExtra("contentType",
                                "IDCardBack");
                    } else {
                        intent.putExtra("contentType",
                                "bankCard");
                    }
                } else {
                    intent.putExtra("contentType",
                            "bankCard");
                }
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
                showToast("\u76f8\u673a\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u65e0\u6cd5\u4f7f\u7528\u62cd\u7167\u529f\u80fd");
            }
        }, "CAMERA");
    }

    /**
     * 输入页面
     */
    public final void showEditDialog(String title, String value) {
        // A non-blank input is written to the clicked row and sent to loadTeamAndCity, without a
        // footer recheck here; blank input is ignored.
        EditTextDialog dialog = new EditTextDialog(getContext());
        dialog.setTitleText(title);
        dialog.setContent(value);
        dialog.setListener(new EditTextDialog.InputListener() {
            @Override
            public void onInput(String input) {
                if (!StringUtils.isBlank(input)) {
                    notifyAdapterValue(input, null);
                    getPresenter().loadTeamAndCity(input);
                }
            }
        });
        showDialog(dialog);
    }

    /**
     * 有效期选择：第一项直接填入，其余弹出日期选择
     */
    public final void showChooseDialog(final String title, final String value) {
        // The dialog is built once and reused, but its callback is replaced on each call because
        // it captures this tap's title and value.
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(this, Arrays.asList(chooseTimeStrs));
        }
        chooseDialog.setOnChooseCallback(new ChooseCallback() {
            @Override
            public void onChoose(int index) {
                if (index == 0) {
                    setItemValue(chooseTimeStrs[index], null);
                } else {
                    showDatePicker(title, value);
                }
            }
        });
        chooseDialog.show();
    }

    public final void showOptionsDialog(String title, final List<CommonBean> options) {
        if (options == null || options.size() <= 0) {
            return;
        }
        // A new picker is built per call; options1 indexes the given list, and that entry's id and
        // name are written to the clicked row.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                CommonBean commonBean = options.get(options1);
                setItemValue(commonBean.getId(), commonBean.getName());
            }
        })
                .setTitleText(title)
                .setOutSideCancelable(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .setCyclic(false, false, false).build();
        optionsPicker.setPicker(options);
        optionsPicker.show();
    }

    /**
     * 选择日期 yyyy-MM-dd
     */
    public final void showDatePicker(String title, final String value) {
        // The chosen date is written as yyyy-MM-dd, and the wheel range spans 65 years before and
        // after the current year.
        timePicker = new TimePickerBuilder(this, new DateViewCallback() {
            @Override
            public void onDateViewBound(Date date, View v) {
                setItemValue(DateUtils.formatDate(date, "yyyy-MM-dd"), null);
            }
        }).setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 65, 0, 1), DateUtils.createCalendar(DateUtils.getCurrentYear() + 65, 11, 1))
                .setTitleText(title)
                .setOutSideCancelable(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isCyclic(true).build();
        // The wheel starts at the row's value parsed as yyyy-MM-dd, or at today when the row is
        // blank.
        if (StringUtils.isBlank(value)) {
            timePicker.setDate(DateUtils.parseCalendar(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd"));
        } else {
            timePicker.setDate(DateUtils.parseCalendar(value, "yyyy-MM-dd"));
        }
        timePicker.show();
    }

    @Override
    public void onSideItemSelected(CommonBean item) {
        // Closes the drawer opened for side selects, then writes the choice to the row at
        // clickPosition and rechecks the footer.
        setDrawerOpen(false);
        setItemValue(item.getId(), item.getName());
    }
}
