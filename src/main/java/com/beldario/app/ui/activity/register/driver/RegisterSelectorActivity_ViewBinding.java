/*
 * Binds RegisterSelectorActivity's views by id into its fields and forwards the search box's
 * afterTextChanged to onAfterTextChanged. The constructor must run before the activity uses those
 * fields, and unbind undoes both steps and may run only once.
 */
package com.beldario.app.ui.activity.register.driver;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RegisterSelectorActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RegisterSelectorActivity target;

  /**
   * Kept so that unbind can remove the same watcher from the same view.
   */
  public View view2131297615;

  public TextWatcher view2131297615TextWatcher;

  @UiThread
  public RegisterSelectorActivity_ViewBinding(final RegisterSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131297615 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    view2131297615TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297615TextWatcher);
    // Each lookup fails if the id is absent from the layout, naming the field in the message.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.rootCommon = Utils.findRequiredViewAsType(source, R.id.root_common, "field 'rootCommon'", RelativeLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterSelectorActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled, then the watcher is detached from the stored view so later edits no
    // longer reach the activity.
    target.etSearch = null;
    target.tvLetter = null;
    target.rootCommon = null;
    target.rvCommon = null;
    target.rvSelect = null;

    ((TextView) view2131297615).removeTextChangedListener(view2131297615TextWatcher);
    view2131297615TextWatcher = null;
    view2131297615 = null;

    super.unbind();
  }
}
