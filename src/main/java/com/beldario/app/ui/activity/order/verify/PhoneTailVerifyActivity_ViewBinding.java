/*
 * Butter Knife binding that finds the required VerifyCodeView by id and assigns it to the
 * activity's vcvVerify field. unbind clears that field before the parent binding clears its own
 * fields.
 */
package com.beldario.app.ui.activity.order.verify;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.VerifyCodeView;

public class PhoneTailVerifyActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public PhoneTailVerifyActivity target;

  @UiThread
  public PhoneTailVerifyActivity_ViewBinding(PhoneTailVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vcvVerify = Utils.findRequiredViewAsType(source, R.id.phone_tail_verify_vcv, "field 'vcvVerify'", VerifyCodeView.class);
  }

  @Override
  public void unbind() {
    PhoneTailVerifyActivity target = this.target;
    // target is nulled just below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcvVerify = null;

    super.unbind();
  }
}
