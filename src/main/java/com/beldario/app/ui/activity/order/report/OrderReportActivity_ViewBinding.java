/*
 * Connects OrderReportActivity to its layout. The constructor looks up each required view and
 * stores it in the activity's fields. It forwards taps on the type and submit views to onClick and
 * edits of the reason field to afterTextChanged, and it loads the camera-choice labels. unbind
 * clears the fields and detaches every listener, and a second call throws IllegalStateException.
 */
package com.beldario.app.ui.activity.order.report;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.CameraImageView;

public class OrderReportActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public OrderReportActivity target;

  /**
   * Views that get listeners are kept here so unbind can detach those listeners later.
   */
  public View typeView;

  public View reasonView;

  public TextWatcher reasonTextWatcher;

  public View submitView;

  @UiThread
  public OrderReportActivity_ViewBinding(final OrderReportActivity target, View source) {
    // The base binding runs first, then this class fills in the screen's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeView = view;
    // ButterKnife's DebouncingOnClickListener wraps the tap before it reaches onClick, in addition
    // to the activity's own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", CameraImageView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", CameraImageView.class);
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'afterTextChanged'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
    reasonView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    reasonTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(reasonTextWatcher);
    target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_submit is bound for its click only and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // Read from the source view's context resources; this is the same array the @BindArray field
    // names.
    target.chooseCameraStrs = context.getResources().getStringArray(R.array.show_camera);
  }

  @Override
  public void unbind() {
    OrderReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.llRoot = null;
    target.tvType = null;
    target.imgCar = null;
    target.imgCall = null;
    target.etReason = null;
    target.tvReasonNum = null;
    target.recyclerView = null;

    typeView.setOnClickListener(null);
    typeView = null;
    ((TextView) reasonView).removeTextChangedListener(reasonTextWatcher);
    reasonTextWatcher = null;
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
