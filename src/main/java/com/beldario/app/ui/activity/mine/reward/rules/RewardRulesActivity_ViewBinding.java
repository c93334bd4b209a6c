/*
 * Binds the text_view view to RewardRulesActivity's textView field when constructed and clears
 * that field on unbind. The parent binding is set up first and torn down last.
 */
package com.beldario.app.ui.activity.mine.reward.rules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RewardRulesActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RewardRulesActivity target;

  @UiThread
  public RewardRulesActivity_ViewBinding(RewardRulesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no text_view or it is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardRulesActivity target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    super.unbind();
  }
}
