/*
 * Wires WithdrawalDialogActivity to its layout. The resend button, code input, name field and the
 * three amount labels are required lookups, while the close button is optional and gets a listener
 * only when the layout has it. Both buttons forward debounced clicks to the activity's single
 * onClick, and the resend label text is loaded from resources. unbind nulls every bound field,
 * detaches the listeners and may be called only once.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.VerifyCodeView;

public class WithdrawalDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public WithdrawalDialogActivity target;

  public View btnCodeView;

  public View btnCloseView;

  @UiThread
  public WithdrawalDialogActivity_ViewBinding(final WithdrawalDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookup throws if the layout lacks btn_withdrawal_get_code, naming the field in
    // the message.
    View view = Utils.findRequiredView(source, R.id.btn_withdrawal_get_code, "field 'btnCode'");
    target.btnCode = Utils.castView(view, R.id.btn_withdrawal_get_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_code, "field 'etCode'", VerifyCodeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvServiceFeePrecent = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_precent, "field 'tvServiceFeePrecent'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // findViewById may return null here, matching @Optional on onClick, so a layout without the
    // close button still binds.
    view = source.findViewById(R.id.btn_withdrawal_close);
    if (view != null) {
      btnCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    Resources res = source.getContext().getResources();
    target.strCodeGet = res.getString(R.string.code_get_again);
  }

  @Override
  public void unbind() {
    WithdrawalDialogActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.etCode = null;
    target.etName = null;
    target.tvServiceFeePrecent = null;
    target.tvServiceFee = null;
    target.tvMoney = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity; the close
    // button is handled only if it was bound.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    if (btnCloseView != null) {
      btnCloseView.setOnClickListener(null);
      btnCloseView = null;
    }

    super.unbind();
  }
}
