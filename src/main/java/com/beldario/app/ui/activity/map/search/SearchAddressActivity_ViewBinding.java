/*
 * Connects SearchAddressActivity's annotated fields and handlers to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id and assigns it to
 * the activity. It gives the city label a debouncing click listener that calls onClick, and gives
 * the search box a TextWatcher that passes afterTextChanged to onAfterTextChanged. unbind clears
 * the four fields and both listeners, then lets the superclass finish.
 */
package com.beldario.app.ui.activity.map.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class SearchAddressActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private SearchAddressActivity target;

  /**
   * The city label is also the click target, so its view is kept to remove the click listener in
   * unbind.
   */
  private View tvCityView;

  private View etSearchView;

  /**
   * Kept so unbind removes exactly the watcher that was added.
   */
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the tvCity field and the onClick handler. The description names both
    // in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.search_address_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.search_address_tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_address_et, "field 'etSearch' and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.search_address_et, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards to the activity; the other callbacks are left empty.
    etSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    // The two lists are looked up only as fields, with no handlers attached.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.search_address_rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.search_address_rv, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.rvHistory = null;
    target.rvSearch = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;

    // Superclass cleanup runs after this class has released its own views.
    super.unbind();
  }
}
