/*
 * Wires ProblemCommonActivity to its layout. The constructor finds the two recycler views, hooks
 * both clickable rows to the activity's onClick, and loads the two string arrays, while unbind
 * undoes the view and listener links.
 */
package com.beldario.app.ui.activity.register.problem;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ProblemCommonActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ProblemCommonActivity target;

  /**
   * The clickable rows are kept here so unbind can remove their listeners.
   */
  public View view2131297514;

  public View view2131297515;

  @UiThread
  public ProblemCommonActivity_ViewBinding(ProblemCommonActivity activity, View source) {
    super(activity, source);

    target = activity;

    activity.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
    activity.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onClick'");
    view2131297514 = view;
    // A debouncing listener forwards the tap to onClick, so a quick burst of taps is not each
    // delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    activity.strTexts = res.getStringArray(R.array.problem_text);
    activity.strImgs = res.getStringArray(R.array.problem_pic);
  }

  @Override
  public void unbind() {
    ProblemCommonActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvText = null;
    target.rvImg = null;

    // Listeners are cleared so the rows no longer hold a reference back to the activity.
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
