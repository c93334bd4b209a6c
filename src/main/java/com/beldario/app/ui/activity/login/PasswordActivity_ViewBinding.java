/*
 * Binds PasswordActivity's four views and their callbacks for ButterKnife. The constructor finds
 * each view in the source, casts it onto the activity's field, and stores the raw view so its
 * listener can be removed later. The visibility icon, forgot link and submit button share the
 * activity's single OnClick(View), which switches on the view id. The password field gets a
 * watcher that forwards only onTextChanged. unbind clears the activity's fields, detaches every
 * listener, then calls the base unbind; it may run only once.
 */
package com.beldario.app.ui.activity.login;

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

public class PasswordActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Doubles as the bound flag: null means unbind has already run.
   */
  public PasswordActivity target;

  public View view2131297479;

  public View view2131297481;

  public TextWatcher view2131297481TextWatcher;

  public View view2131297483;

  public View view2131297480;

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The clicked view is passed through so the shared OnClick handler can tell the three views
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'OnClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This watcher drives the submit button's enabled state on every text change.
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onTextChanged'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view2131297481 = view;
    // The before and after callbacks are left empty; only onTextChanged reaches the activity.
    view2131297481TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297481TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'OnClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // If any of these ids is missing from the layout, construction throws, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'OnClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // Reading and clearing target first turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPwd = null;
    target.etPwd = null;
    target.tvForget = null;
    target.btn = null;

    // Listeners are detached from the stored views, so the removed watcher is the exact instance
    // that was added.
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    ((TextView) view2131297481).removeTextChangedListener(view2131297481TextWatcher);
    view2131297481TextWatcher = null;
    view2131297481 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;

    // Called only after this class's listeners are gone, so the base bindings are released last.
    super.unbind();
  }
}
