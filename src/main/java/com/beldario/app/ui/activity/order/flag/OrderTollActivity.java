/*
 * Lets the user enter a toll amount, a receipt photo and a remark of up to 100 characters for one
 * order, then submit them with a swipe. The order id and an OrderTollBean arrive in the intent.
 * fillForm uses the bean to set the amount limit, prefill the fields, and enable or lock the form.
 * A photo picked from the gallery or camera comes back through the presenter's "toll" subscription
 * to onImagesSelected and is uploaded; the returned URL goes into imgToll, which submit later
 * reads. A successful submit returns RESULT_OK to the caller.
 */
package com.beldario.app.ui.activity.order.flag;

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
import com.beldario.app.bean.OrderTollBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.widget.view.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.view.SwipeDragView;

import core.common.app.ui.activity.order.contract.TollView;
import app.util.StringUtils;

import java.util.List;

public class OrderTollActivity extends BaseActivity<OrderTollPresenter> implements TollView {

    @BindView(R.id.sdv_toll_swipeDrag)
    public SwipeDragView swipeDragView;
    @BindView(R.id.tv_toll_tip)
    public TextView tvTip;
    @BindView(R.id.et_toll_money)
    public EditText etToll;
    @BindView(R.id.img_toll)
    public CameraImageView imgToll;
    @BindView(R.id.et_toll_desc)
    public EditText etDesc;
    @BindView(R.id.tv_toll_descTip)
    public TextView tvDescNum;
    @BindView(R.id.root_toll)
    public NoTouchLinearLayout rootView;
    @BindString(R.string.app_confirm)
    public String confirm;

    /**
     * The cursor range of etDesc, captured on each edit. It is used to drop the newly typed
     * character once the 100-character limit is passed.
     */
    public int selectionStart;
    public int selectionEnd;
    /**
     * Upper bound for the amount. fillForm sets it from the bean; until then it is 0, so any
     * positive entry would be cleared.
     */
    public float maxToll;
    public String orderId;

    /**
     * Always starts for a result with request code 9997. tollBean travels as a Serializable extra,
     * and a null bean makes fillForm finish the screen at once.
     */
    public static void start(Activity activity, String orderId, OrderTollBean tollBean) {
        Intent intent = new Intent(activity, OrderTollActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderTollBean", tollBean);
        activity.startActivityForResult(intent, 9997);
    }

    public static void startFromFragment(Fragment fragment, String orderId, OrderTollBean tollBean) {
        Intent intent = new Intent(fragment.getActivity(), OrderTollActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderTollBean", tollBean);
        fragment.startActivityForResult(intent, 9997);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_toll;
    }

    @OnTextChanged(value = R.id.et_toll_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        selectionStart = etDesc.getSelectionStart();
        selectionEnd = etDesc.getSelectionEnd();
        // Over 100 characters, the character before the cursor is removed. Typing a 101st
        // character at the end puts the cursor at 101, so the range 100 to 101 is deleted. That
        // edit fires this watcher again with 100 characters, and that run updates the counter to
        // "100/100".
        if (s.length() > 100) {
            s.delete(selectionStart - 1, selectionEnd);
        } else {
            tvDescNum.setText(s.length() + "/100");
        }
    }

    @OnTextChanged(value = R.id.et_toll_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        // Empty text passes through unchecked, so the field can be cleared, including by the reset
        // below.
        if (s.length() > 0) {
            float money;
            try {
                money = Float.parseFloat(s.toString());
            } catch (NumberFormatException e) {
                // Text that does not parse, such as a lone ".", is left alone so the user can keep
                // typing.
                return;
            }
            // With maxToll at 50, entering 60 clears the field and shows a toast. Clearing fires
            // this watcher again with empty text, which does nothing.
            if (money > maxToll) {
                etToll.setText("");
                showToast("输入高速费不能大于" + maxToll + "元");
            }
        }
    }

    @Override
    public void showImage(String toll) {
        imgToll.setImageUrl(toll);
    }

    @Override
    public void initData() {
        // Subscribes to picked images before the form is filled, so the subscription exists before
        // either picker is launched from this screen.
        getPresenter().loadCachedImages();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        OrderTollBean tollBean = (OrderTollBean) intent.getSerializableExtra("orderTollBean");
        // A missing bean extra casts to null, which fillForm handles by finishing.
        fillForm(tollBean);
    }

    @Override
    public void initListener() {
        setTitle("收取高速费");
        setLeftIconVisible(true);
        swipeDragView.setSwipeEnable(false);
        swipeDragView.setBtnCloseText(confirm);
        swipeDragView.setCountDownEnable(false);
        swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener() {
            @Override
            public void onSwipeOpened() {
                submit();
            }
        });
        imgToll.setShowChooseDialog(true);
        imgToll.setOnCameraImageClickListener(new ImageClickListener());
    }

    @Override
    public void onImagesSelected(List<String> list) {
        // Only the first path is uploaded. A null or empty list is ignored.
        if (list != null && list.size() > 0) {
            getPresenter().uploadImage(list.get(0));
        }
    }

    /**
     * Both picker routes tag their result "toll", the same key loadCachedImages listens on.
     * Changing the tag here breaks that link.
     */
    public class ImageClickListener implements CameraImageView.CameraImageListener {

        @Override
        public void onPickFromGallery() {
            ImageSelectorActivity.start(OrderTollActivity.this, 1, "toll");
        }

        @Override
        public void onTakePhoto() {
            CameraActivity.start(OrderTollActivity.this, null, "toll");
        }
    }

    @Override
    public OrderTollPresenter createPresenter() {
        return new OrderTollPresenter(this);
    }

    //填充数据
    public final void fillForm(OrderTollBean tollBean) {
        if (tollBean == null) {
            finish();
            return;
        }
        int isDisable = tollBean.getDisable(); //disable=1可收高速费
        // With disable equal to 1, the button gets the enabled colour, an active swipe and the
        // confirm label. Any other value greys the button, blocks the swipe and shows the bean's
        // status name.
        int bgColor = isDisable == 1 ? R.color.color_btn_enable : R.color.color_gray_30;
        swipeDragView.setBtnCloseBackgroundColor(bgColor);
        swipeDragView.setSwipeEnable(isDisable == 1);
        swipeDragView.setBtnCloseText(isDisable == 1 ? confirm : tollBean.getStatus_name());
        // Assigned before the amount is prefilled below, because setting etToll runs
        // afterTextChanged1, which checks the value against this limit.
        maxToll = tollBean.getMax_price();
        String desc = tollBean.getTitle();
        if (!StringUtils.isEmpty(desc)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(desc);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        float tollPrice = tollBean.getRoad_toll();
        // A zero toll leaves the field empty instead of showing "0.0". A toll of 12.5 is shown as
        // "12.5".
        if (tollPrice != 0f) {
            etToll.setText(tollPrice + "");
        }
        String voucherUrl = tollBean.getVoucher();
        if (!StringUtils.isEmpty(voucherUrl)) {
            imgToll.setImageUrl(voucherUrl);
        }
        String remark = tollBean.getRemarks();
        if (!StringUtils.isEmpty(remark)) {
            // This setText also runs afterTextChanged, so the counter shows the remark's length.
            etDesc.setText(remark);
        }
        //不可编辑
        boolean isEnable = tollBean.getDisable() == 0;
        // Receives true only when disable is 0.
        rootView.setNoTouchEvent(isEnable);
    }

    /**
     * Sends the trimmed amount and remark, along with the URL imgToll currently holds. That URL
     * comes either from the bean's voucher or from the last upload.
     */
    public final void submit() {
        String money = etToll.getText().toString().trim();
        String photo = imgToll.getUrl();
        String remark = etDesc.getText().toString().trim();
        getPresenter().submitToll(orderId, money, photo, remark);
    }


    @Override
    public void onSubmitResult(boolean success) {
        // The swipe closes on both outcomes, so a failed submit can be retried. Only success sets
        // RESULT_OK and leaves the screen.
        swipeDragView.closeSwipe();
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }


}
