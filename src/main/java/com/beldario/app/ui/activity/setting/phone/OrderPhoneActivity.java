/*
 * Shows the phone number used for taking orders and leads into the change-number flow. initData
 * asks the presenter for the record, and showOrderPhone fills in the title and description and
 * enables the button only when the server allows a change. The button opens ChangePhoneActivity at
 * the password step and closes this screen.
 */
package com.beldario.app.ui.activity.setting.phone;

import contract.OrderPhoneView;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderPhoneBean;

public class OrderPhoneActivity extends BaseActivity<OrderPhonePresenter> implements OrderPhoneView {
    @BindView(R.id.tv_title_order_phone)
    TextView tvTitle;
    @BindView(R.id.tv_desc_order_phone)
    TextView tvDesc;
    @BindView(R.id.btn_order_phone)
    Button btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_phone;
    }

    @Override
    public void initListener() {
        setTitle("接单手机号");
        setLeftIconVisible(true);
    }

    @Override
    public OrderPhonePresenter createPresenter() {
        return new OrderPhonePresenter(this);
    }

    @Override
    public void initData() {
        getPresenter().loadOrderPhone();
    }

    @OnClick(R.id.btn_order_phone)
    public void onClick() {
        ChangePhoneActivity.start(this, 0);
        finish();
    }

    @Override
    public void showOrderPhone(OrderPhoneBean info) {
        // A null record leaves the layout's defaults in place.
        if (info != null) {
            tvTitle.setText(info.getTitle());
            tvDesc.setText(info.getDescribe());
            btn.setEnabled(info.isIs_change());
        }
    }
}
