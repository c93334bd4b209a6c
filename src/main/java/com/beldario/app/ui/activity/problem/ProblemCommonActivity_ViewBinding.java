/*
 * Binds ProblemCommonActivity's two RecyclerViews and two footer buttons, and loads the
 * problem_text and problem_pic string arrays from resources into the activity. Both buttons pass
 * the clicked view to the same onClick(View), which tells them apart by id. unbind nulls the
 * lists, detaches both listeners and then hands off to the base binding.
 */
package com.beldario.app.ui.activity.problem;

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

  public View inquireView;

  public View callView;

  @UiThread
  public ProblemCommonActivity_ViewBinding(ProblemCommonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvText = Utils.findRequiredViewAsType(source, R.id.mine_account_dpv, "field 'rvText'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.mine_account_container, "field 'rvImg'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mine_account_btn_out, "method 'onClick'");
    inquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on is what lets onClick switch on view.getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_btn_record, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrays are read from the resources of the source view's context, so they are set once at
    // bind time, and unbind does not clear them.
    Resources res = source.getContext().getResources();
    target.strTexts = res.getStringArray(R.array.problem_text);
    target.strImgs = res.getStringArray(R.array.problem_pic);
  }

  @Override
  public void unbind() {
    ProblemCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvText = null;
    target.rvImg = null;

    inquireView.setOnClickListener(null);
    inquireView = null;
    callView.setOnClickListener(null);
    callView = null;

    super.unbind();
  }
}
