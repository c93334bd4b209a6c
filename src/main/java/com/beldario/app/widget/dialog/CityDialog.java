/*
 * Asks the user about a city held in a CommonBean and offers two buttons. Both buttons dismiss the
 * dialog first. The adjust button then reports onCancel and the fall button reports onConfirm. The
 * title and the adjust button's label depend on whether the bean's id is blank. Touching outside
 * the dialog cancels it.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.widget.dialog.base.BaseDialog;

import app.util.StringUtils;

public class CityDialog extends BaseDialog implements View.OnClickListener {
    public CommonBean commonBean;

    public CityDialog(Context context, CommonBean commonBean) {
        super(context);
        this.commonBean = commonBean;
    }

    @Override
    public String getName() {
        return CityDialog.class.getSimpleName();
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return true;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getWindowMode() {
        return 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_city;
    }

    @Override
    public void initView() {
        Button adjust_btn = (Button) findViewById(R.id.adjust_btn);
        Button fall_btn = (Button) findViewById(R.id.fall_btn);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        // With a non-blank id, the title uses the is_or_not format and the adjust button reads
        // adjust_current. With a blank id, the title uses is_or_not_set and the button reads
        // adjust_default. Both titles insert the bean's name, and the fall button reads
        // fall_default either way.
        if (!StringUtils.isBlank(commonBean.getId())) {
            adjust_btn.setText(R.string.adjust_current);
            fall_btn.setText(R.string.fall_default);
            String selectedCity = String.format(getContext().getString(R.string.is_or_not), commonBean.getName());
            title_tv.setText(selectedCity);
        } else {
            adjust_btn.setText(R.string.adjust_default);
            fall_btn.setText(R.string.fall_default);
            String selectedCity = String.format(getContext().getString(R.string.is_or_not_set), commonBean.getName());
            title_tv.setText(selectedCity);
        }

        adjust_btn.setOnClickListener(this);
        fall_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            // The adjust button is tied to onCancel, not onConfirm.
            case R.id.adjust_btn:
                dismiss();
                if (null != getCallback()) {
                    getCallback().onCancel();
                }
                break;
            case R.id.fall_btn:
                // The fall button dismisses and then reports onConfirm, if a callback is set.
                dismiss();
                if (null != getCallback()) {
                    getCallback().onConfirm();
                }
                break;
        }
    }
}
