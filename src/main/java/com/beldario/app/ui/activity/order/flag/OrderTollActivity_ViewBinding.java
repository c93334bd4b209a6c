/*
 * Binds OrderTollActivity's views, hooks both edit fields to the activity's text callbacks and
 * loads the confirm string, then undoes all of it in unbind. The amount field feeds
 * afterTextChanged1 and the remark field feeds afterTextChanged. Each watcher and its view are
 * kept in fields, because unbind removes the listeners after it has cleared the activity's own
 * field references. A missing id or a mismatched view type makes the lookup throw during
 * construction.
 */
package com.beldario.app.ui.activity.order.flag;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.view.SwipeDragView;

public class OrderTollActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderTollActivity target;

  /**
   * Kept apart from target.etToll, which unbind sets to null before it removes the listener.
   */
  public View etTollView;

  public TextWatcher etTollWatcher;

  public View etDescView;

  public TextWatcher etDescWatcher;

  @UiThread
  public OrderTollActivity_ViewBinding(OrderTollActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.sdv_toll_swipeDrag, "field 'swipeDragView'", SwipeDragView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_toll_tip, "field 'tvTip'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.et_toll_money, "field 'etToll' and method 'afterTextChanged1'");
    target.etToll = Utils.castView(view, R.id.et_toll_money, "field 'etToll'", EditText.class);
    etTollView = view;
    // Only afterTextChanged forwards to the activity. The other two callbacks are empty.
    etTollWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTollWatcher);
    target.imgToll = Utils.findRequiredViewAsType(source, R.id.img_toll, "field 'imgToll'", CameraImageView.class);
    view = Utils.findRequiredView(source, R.id.et_toll_desc, "field 'etDesc' and method 'afterTextChanged'");
    target.etDesc = Utils.castView(view, R.id.et_toll_desc, "field 'etDesc'", EditText.class);
    etDescView = view;
    // Forwards to afterTextChanged, which enforces the 100-character limit and updates the
    // counter.
    etDescWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etDescWatcher);
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_toll_descTip, "field 'tvDescNum'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_toll, "field 'rootView'", NoTouchLinearLayout.class);

    // The confirm text is loaded while binding, so it is ready when initListener passes it to the
    // swipe button.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.confirm = res.getString(R.string.app_confirm);
  }

  @Override
  public void unbind() {
    OrderTollActivity target = this.target;
    // Throws on a second call, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The watchers are then removed through etTollView
    // and etDescView, which still hold the views.
    target.swipeDragView = null;
    target.tvTip = null;
    target.etToll = null;
    target.imgToll = null;
    target.etDesc = null;
    target.tvDescNum = null;
    target.rootView = null;

    ((TextView) etTollView).removeTextChangedListener(etTollWatcher);
    // Cleared after removal, so the binding no longer references the watcher or the view.
    etTollWatcher = null;
    etTollView = null;
    ((TextView) etDescView).removeTextChangedListener(etDescWatcher);
    etDescWatcher = null;
    etDescView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
