/*
 * Lets a driver enter the highway toll charged on an order, with an optional receipt photo and a
 * remark of up to 100 characters, then confirm by sliding. The caller passes an order id and an
 * OrderChargeTollBean. initData closes the page when either is missing; otherwise fillBean sets
 * the limit, prefills the fields and decides whether input and the slider are enabled. The toll
 * watcher keeps roadToll in step with the input, capped by maxTollPrice, and submitToll sends it
 * to the presenter. Receipt images come back from the camera or picker through the presenter's
 * "toll" subscription. They are uploaded, and the returned URL is shown in imgToll.
 */
package com.beldario.app.ui.activity.order.charge;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.slideview.RightSlideView;

import app.util.AppSettings;
import app.util.DecimalUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toll.OrderChargeTollView;

/**
 * @Describe 高速费收取页面
 */
public class OrderChargeTollActivity extends BaseActivity<OrderChargeTollPresenter> implements OrderChargeTollView {

    /**
     * Set from the "order_id" extra and sent as order_id on submit.
     */
    public String orderId;
    /**
     * fillBean and the toll watcher replace an empty amount with "0", so submitToll formats a
     * number string rather than blank text.
     */
    public String roadToll;//收取的高速费开销
    /**
     * Upper limit from the bean, compared against each typed amount in afterTextChanged1.
     */
    public String maxTollPrice;//最大的高速费用
    @BindView(R.id.rootView)
    NoTouchLinearLayout rootView;//根布局
    @BindView(R.id.tv_tip)
    TextView tvTip;//收取高速费温馨提示
    @BindView(R.id.et_toll)
    EditText etToll;//高速费输入框
    @BindView(R.id.img_toll)
    CameraImageView imgToll;//高速费回单图片

    @BindView(R.id.et_desc)
    EditText etDesc;//备注输入框
    /**
     * Cursor range captured on each remark change, used to cut the text that pushed the remark
     * past 100 characters.
     */
    public int descSelectionStart;
    public int descSelectionEnd;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;

    @BindString(R.string.confirm)
    String confirm;
    @BindView(R.id.swipe_view)
    RightSlideView swipeView;//滑动确认

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_charge_toll;
    }

    /**
     * Starts the page for a result with request code 9997; the bean travels as a Serializable
     * extra under "orderChargeTollBean".
     */
    public static void start(Activity activity, String orderId, OrderChargeTollBean orderChargeTollBean) {
        Intent intent = new Intent(activity, OrderChargeTollActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderChargeTollBean", orderChargeTollBean);
        activity.startActivityForResult(intent, 9997);
    }

    /**
     * Same as start, but the result is delivered to the fragment instead of its activity.
     */
    public static void startFromFragment(Fragment fragment, String orderId, OrderChargeTollBean orderChargeTollBean) {
        Intent intent = new Intent(fragment.getActivity(), OrderChargeTollActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderChargeTollBean", orderChargeTollBean);
        fragment.startActivityForResult(intent, 9997);
    }

    @Override
    public void initData() {
        // Registers the presenter's listener for image lists posted under "toll" before the intent
        // is checked; it is tied to this page through bindToLifecycle.
        getPresenter().loadCachedImages();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        OrderChargeTollBean orderChargeTollBean = (OrderChargeTollBean) intent.getSerializableExtra("orderChargeTollBean");
        // Without an order id or bean there is nothing to charge, so the page closes; the
        // overridden finish still reports RESULT_OK.
        if (StringUtils.isBlank(orderId) || orderChargeTollBean == null) {
            finish();
            return;
        }
        fillBean(orderChargeTollBean);
    }

    @Override
    public void initListener() {
        setTitle("收取高速费");
        setLeftIconVisible(true);

        swipeView.setTipText(confirm);
        swipeView.setNeedTimeCountDown(false);
        // The slider starts disabled; fillBean enables it only when the bean's disable flag is 1.
        swipeView.setEnabledAll(false);
        // Releasing the slider submits at once; no countdown runs first.
        swipeView.setOnReleasedListener(() -> onSwipeConfirmed());

        // Touching the receipt image offers a choice dialog whose two actions are handled by
        // CameraClickListener.
        imgToll.setShowChooseDialog(true);
        imgToll.setOnCameraImageClickListener(new CameraClickListener());
    }


    @Override
    public void onSubmitResult(boolean success) {
        // Reset on both outcomes so a failed submit can be retried by sliding again; only success
        // closes the page.
        swipeView.reset();
        if (success) {
            finish();
        }
    }

    /**
     * Applies the server bean to the form. disable 0 blocks touches on the whole layout and shows
     * status_name on a disabled slider. disable 1 leaves input open, with the confirm text on an
     * enabled slider. Any other value leaves touch open but shows status_name on a disabled
     * slider.
     */
    public final void fillBean(OrderChargeTollBean orderChargeTollBean) {
        // Set before the amount is filled in, so a range check triggered by etToll.setText already
        // has the limit.
        maxTollPrice = orderChargeTollBean.getMax_price();//高速费最大金额
        int disable = orderChargeTollBean.getDisable();//高速费录入是否禁用（0:是禁用，1:否）
        rootView.setNoTouchEvent(disable == 0);
        String tip = orderChargeTollBean.getTitle();//高速费录入提示文字
        if (!StringUtils.isBlank(tip)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        roadToll = orderChargeTollBean.getRoad_toll();//已输入的高速费用金额
        // A blank stored amount leaves the field empty and treats the toll as "0".
        if (!StringUtils.isBlank(roadToll)) {
            etToll.setText(roadToll);
        } else {
            roadToll = "0";
        }
        String voucherImage = orderChargeTollBean.getVoucher();//高速费用回执单
        if (!StringUtils.isBlank(voucherImage)) {
            imgToll.setImageUrl(voucherImage);
        }
        String tip_toll = orderChargeTollBean.getRemarks();//高速费录入备注
        if (!StringUtils.isBlank(tip_toll)) {
            etDesc.setText(tip_toll);
        }
        swipeView.setTipText(disable == 1 ? confirm : orderChargeTollBean.getStatus_name());
        swipeView.setEnabledAll(disable == 1);
    }

    /**
     * 备注输入
     */
    @OnTextChanged(value = R.id.et_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        descSelectionStart = etDesc.getSelectionStart();
        descSelectionEnd = etDesc.getSelectionEnd();
        // Past 100 characters, the text from one before the cursor start up to the cursor end is
        // removed. For example, typing a 101st character at the end puts the cursor at 101 and
        // deletes the range 100 to 101. The delete fires this watcher again with 100 characters,
        // which then sets the counter to "100/100".
        if (s.length() > 100) {
            s.delete(descSelectionStart - 1, descSelectionEnd);
        } else {
            tvDescNum.setText(s.length() + "/100");
        }
    }

    /**
     * 高速费输入
     */
    @OnTextChanged(value = R.id.et_toll, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Empty input counts as a toll of "0".
        if (s.length() > 0) {
            roadToll = s.toString().trim();
            //判断高速费用是否超出范围
            if (DecimalUtils.compareDecimal(roadToll, maxTollPrice) == 1) {
                roadToll = "0";
                etToll.setText("");
                showMessage("高速费不能大于" + maxTollPrice + "元");
            }
        } else {
            roadToll = "0";
        }
    }

    public final void submitToll() {
        // The stored text is passed through DecimalUtils.scale with 2 before being sent as
        // road_toll.
        String tollPrice = DecimalUtils.scale(roadToll, 2);
        String voucher = imgToll.getUrl();
        String desc = etDesc.getText().toString().trim();
        // The request carries the uid from AppSettings, the order id, the formatted toll,
        // imgToll's URL and the trimmed remark.
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppSettings.getUid());
        params.put("order_id", orderId);
        params.put("road_toll", tollPrice);
        params.put("voucher", voucher);
        params.put("remarks", desc);
        getPresenter().submitTollRecord(params);
    }

    /**
     * 滑动确认
     */
    private void onSwipeConfirmed() {
        submitToll();
    }

    @Override
    public void showVoucherImage(String imgUrl) {
        imgToll.setImageUrl(imgUrl);
    }

    @Override
    public void onImagesSelected(List<String> imagePaths) {
        // Only the first path is uploaded; a null or empty list is ignored.
        if (imagePaths != null && imagePaths.size() > 0) {
            getPresenter().uploadImage(imagePaths.get(0));
        }
    }

    @Override
    public void finish() {
        // Every close through finish, including the early exit in initData, reports RESULT_OK to
        // the caller that used request code 9997.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /**
     * Routes the image view's two actions to camera capture or image selection. Both are tagged
     * "toll", the key the presenter listens on for the resulting paths.
     */
    public class CameraClickListener implements CameraImageView.CameraListener {

        @Override
        public void onCameraClick() {
            CameraActivity.start(OrderChargeTollActivity.this, null, "toll");
        }

        @Override
        public void onSelectClick() {
            ImageSelectorActivity.start(OrderChargeTollActivity.this, 1, "toll");
        }
    }

    @Override
    public OrderChargeTollPresenter createPresenter() {
        return new OrderChargeTollPresenter(this);
    }
}
