/*
 * Connects OrderChargeTollActivity's fields to the views of its layout and turns the two
 * afterTextChanged handlers into TextWatchers on et_toll and et_desc. The constructor looks up
 * each view by id, failing with the quoted field description when one is missing, and reads the
 * confirm string from the layout's resources. unbind reverses this: it clears the activity's view
 * fields, removes the same watcher instances it added, and then lets the parent unbind. A second
 * call to unbind throws.
 */
package com.beldario.app.ui.activity.order.charge;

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
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.slideview.RightSlideView;

public class OrderChargeTollActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderChargeTollActivity target;

  /**
   * The edit views and their watchers are kept so unbind can remove exactly the listeners added
   * here.
   */
  public View etTollView;
  public TextWatcher etTollWatcher;
  public View etDescView;
  public TextWatcher etDescWatcher;

  @UiThread
  public OrderChargeTollActivity_ViewBinding(OrderChargeTollActivity target, View source) {
    // Parent bindings are set up first; unbind releases them last.
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", NoTouchLinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The description names both the field and the handler, so a missing et_toll view reports
    // both.
    view = Utils.findRequiredView(source, R.id.et_toll, "field 'etToll' and method 'afterTextChanged1'");
    target.etToll = Utils.castView(view, R.id.et_toll, "field 'etToll'", EditText.class);
    etTollView = view;
    // Only afterTextChanged is forwarded, to afterTextChanged1, which holds the toll range check;
    // the other two callbacks do nothing.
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
    view = Utils.findRequiredView(source, R.id.et_desc, "field 'etDesc' and method 'afterTextChanged'");
    target.etDesc = Utils.castView(view, R.id.et_desc, "field 'etDesc'", EditText.class);
    etDescView = view;
    // Forwards to the remark handler that enforces the 100-character limit and updates the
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
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", RightSlideView.class);

    // The string is read through the root view's context resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.confirm = res.getString(R.string.confirm);
  }

  @Override
  public void unbind() {
    OrderChargeTollActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field, so the activity holds no view references after unbind.
    target.rootView = null;
    target.tvTip = null;
    target.etToll = null;
    target.imgToll = null;
    target.etDesc = null;
    target.tvDescNum = null;
    target.swipeView = null;

    ((TextView) etTollView).removeTextChangedListener(etTollWatcher);
    etTollWatcher = null;
    etTollView = null;
    ((TextView) etDescView).removeTextChangedListener(etDescWatcher);
    etDescWatcher = null;
    etDescView = null;

    super.unbind();
  }
}
