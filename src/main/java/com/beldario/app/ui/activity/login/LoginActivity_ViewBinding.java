/*
 * Binds LoginActivity's views and callbacks for ButterKnife. The constructor finds the phone
 * field, agreement checkbox, agreement text and next button in the source view and stores them on
 * the activity. It also attaches a text watcher and a debounced click listener, both of which
 * forward to the activity. The watched and clicked views are kept in fields so unbind can detach
 * their listeners. unbind may run only once: afterwards the activity's view fields are null, and a
 * second call throws.
 */
package com.beldario.app.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public LoginActivity target;

  public View view2131297181;

  public TextWatcher view2131297181TextWatcher;

  public View view2131297179;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so its own fields are bound before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, this throws, and the message includes the description
    // string.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Kept so unbind can remove the watcher from the same view it was added to.
    view2131297181 = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    view2131297181TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131297181TextWatcher);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131297179 = view;
    // The debouncing listener drops rapid repeat clicks before doClick reaches the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first turns any second unbind into this exception instead of a null
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.checkBox = null;
    target.tvAgree = null;
    target.btnNext = null;

    ((TextView) view2131297181).removeTextChangedListener(view2131297181TextWatcher);
    view2131297181TextWatcher = null;
    view2131297181 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;

    // Runs last, after this class's listeners are removed, so the base class can release its own
    // bindings.
    super.unbind();
  }
}
