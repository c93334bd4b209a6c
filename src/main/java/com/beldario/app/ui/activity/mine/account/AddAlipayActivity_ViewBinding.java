/*
 * Connects AddAlipayActivity's annotated fields to its layout. The constructor looks up the tip
 * text, the button, both account inputs and the second-input container, wires the button to
 * onClick and loads the warning string. unbind reverses this and may run only once.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AddAlipayActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  public AddAlipayActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.btn has been cleared.
   */
  public View btnView;

  @UiThread
  public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // One view is both stored as btn and given the click listener, so if the id is missing the
    // lookup fails with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // ButterKnife's debouncing listener filters rapid clicks in addition to the activity's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'editText'", EditText.class);
    target.editTextNew = Utils.findRequiredViewAsType(source, R.id.et_new_alipay_account, "field 'editTextNew'", EditText.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.tip = res.getString(R.string.alipay_change_tip);
  }

  @Override
  public void unbind() {
    AddAlipayActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btn = null;
    target.editText = null;
    target.editTextNew = null;
    target.llNew = null;

    btnView.setOnClickListener(null);
    btnView = null;

    // The parent binding is released last, after this class's own fields and listener.
    super.unbind();
  }
}
