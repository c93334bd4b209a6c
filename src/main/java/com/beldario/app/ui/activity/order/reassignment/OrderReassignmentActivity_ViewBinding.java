/*
 * Connects OrderReassignmentActivity to its layout. The constructor looks up each bound view in
 * source and assigns it to the activity's fields. It routes taps on the type field and the submit
 * button to onClick, and text changes on the reason field to afterTextChanged. Views that carry
 * listeners are kept in fields so unbind can detach those exact listeners, and unbind also clears
 * the activity's view fields.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderReassignmentActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderReassignmentActivity target;

  public View view2131297397;

  public View view2131297394;

  public TextWatcher view2131297394TextWatcher;

  public View view2131297386;

  @UiThread
  public OrderReassignmentActivity_ViewBinding(final OrderReassignmentActivity target,
      View source) {
    // The base binding runs first, so its views are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so
    // the layout and the field types have to match.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297397 = view;
    // Taps go through a debouncing listener before reaching onClick, which applies its own
    // ClickThrottle check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'afterTextChanged'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
    view2131297394 = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing. The watcher instance
    // is stored so unbind can remove exactly this one.
    view2131297394TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297394TextWatcher);
    target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
    // The submit button has no field in the activity, only its click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderReassignmentActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvType = null;
    target.etReason = null;
    target.tvReasonNum = null;

    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    ((TextView) view2131297394).removeTextChangedListener(view2131297394TextWatcher);
    view2131297394TextWatcher = null;
    view2131297394 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;

    super.unbind();
  }
}
