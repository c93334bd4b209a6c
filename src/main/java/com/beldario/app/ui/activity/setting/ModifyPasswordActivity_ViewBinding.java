/*
 * Binding class for ModifyPasswordActivity. The constructor looks up the two eye icons, the two
 * password boxes, the submit button and the forget link, and routes all four clicks to the
 * activity's single OnClick method through debounced listeners. Each password box gets its own
 * TextWatcher that forwards only onTextChanged, to onTextChangedOld or onTextChangedNew. Every
 * view and watcher is kept in a field so unbind can detach it. unbind may run only once and calls
 * the parent unbind last.
 */
package com.beldario.app.ui.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ModifyPasswordActivity target;

  /**
   * Kept only so unbind can clear the listener on this icon.
   */
  public View oldIconView;

  public View newIconView;

  /**
   * Box and watcher are stored as a pair, because removal needs the exact watcher instance that
   * was added.
   */
  public View oldTextView;

  public TextWatcher oldWatcher;

  public View newTextView;

  public TextWatcher newWatcher;

  public View submitView;

  public View backView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_mine_old_eye, "field 'ivOld' and method 'OnClick'");
    target.ivOld = Utils.castView(view, R.id.iv_mine_old_eye, "field 'ivOld'", ImageView.class);
    oldIconView = view;
    // This debounce comes on top of the ClickThrottle check in OnClick, so a tap passes two
    // separate filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so OnClick can switch on its id.
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_new_eye, "field 'ivNew' and method 'OnClick'");
    target.ivNew = Utils.castView(view, R.id.iv_mine_new_eye, "field 'ivNew'", ImageView.class);
    newIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mime_old_password, "field 'etOld' and method 'onTextChangedOld'");
    target.etOld = Utils.castView(view, R.id.et_mime_old_password, "field 'etOld'", EditText.class);
    oldTextView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback the activity asks for; the
    // other two callbacks are empty.
    oldWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedOld(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldWatcher);
    view = Utils.findRequiredView(source, R.id.et_mime_new_password, "field 'etNew' and method 'onTextChangedNew'");
    target.etNew = Utils.castView(view, R.id.et_mime_new_password, "field 'etNew'", EditText.class);
    newTextView = view;
    newWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit of the new-password box recomputes newValid and the button state.
        target.onTextChangedNew(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn' and method 'OnClick'");
    target.btn = Utils.castView(view, R.id.btn_login, "field 'btn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The forget link has no activity field, so only its click is bound; backView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Guards against a second unbind, after which the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivOld = null;
    target.ivNew = null;
    target.etOld = null;
    target.etNew = null;
    target.btn = null;

    oldIconView.setOnClickListener(null);
    oldIconView = null;
    newIconView.setOnClickListener(null);
    newIconView = null;
    ((TextView) oldTextView).removeTextChangedListener(oldWatcher);
    // Each watcher is removed from its box before being dropped, so later edits no longer reach
    // the activity.
    oldWatcher = null;
    oldTextView = null;
    ((TextView) newTextView).removeTextChangedListener(newWatcher);
    newWatcher = null;
    newTextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
