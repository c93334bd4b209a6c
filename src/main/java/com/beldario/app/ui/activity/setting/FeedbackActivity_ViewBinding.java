/*
 * Binding class for FeedbackActivity. The constructor finds the text box, the counter and the
 * button, attaches a TextWatcher that forwards only afterTextChanged, and adds a debounced click
 * listener for submit. It keeps the views and the watcher in fields so unbind can detach them.
 * unbind may run once: it nulls the activity fields, removes the watcher and the click listener,
 * then calls the parent unbind.
 */
package com.beldario.app.ui.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public FeedbackActivity target;

  public View editTextView;

  public TextWatcher textWatcher;

  public View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // One lookup serves both the editText field and the view that hosts the watcher.
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.et_feedback, "field 'editText'", EditText.class);
    editTextView = view;
    // Only afterTextChanged forwards, because that is the one callback the activity binds; the
    // other two are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn_feedback, "field 'btn'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.editText = null;
    target.tvNum = null;
    target.btn = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    // The watcher is removed before the references are dropped, because removal needs both the
    // view and the same watcher instance.
    textWatcher = null;
    editTextView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
