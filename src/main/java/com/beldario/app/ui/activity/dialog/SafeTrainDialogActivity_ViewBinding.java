/*
 * Connects SafeTrainDialogActivity to its layout. The constructor looks up the title, content and
 * confirm views by id, routes confirm clicks through a debouncing listener to onClick, and loads
 * confirmText from resources. unbind reverses these steps.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class SafeTrainDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public SafeTrainDialogActivity target;

  public View btnConfirmView;

  @UiThread
  public SafeTrainDialogActivity_ViewBinding(final SafeTrainDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Required lookups throw an exception naming the field when the layout lacks the id, so a
    // layout change fails at bind time rather than later.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_send, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    Resources res = source.getContext().getResources();
    // The countdown labels in CountdownHandler are built from this string.
    target.confirmText = res.getString(R.string.dialog_yes);
  }

  @Override
  public void unbind() {
    SafeTrainDialogActivity target = this.target;
    // A second unbind throws; nulling target first is what lets the next call detect that the
    // bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnConfirm = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
