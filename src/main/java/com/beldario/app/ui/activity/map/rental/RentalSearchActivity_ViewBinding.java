/*
 * Connects RentalSearchActivity's annotated fields and handlers to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id and writes it into
 * the activity's field. It adds a TextWatcher that passes afterTextChanged to onAfterTextChanged,
 * and a debouncing click listener on the back view that calls onClick. unbind clears the fields
 * and detaches both listeners before handing over to the superclass.
 */
package com.beldario.app.ui.activity.map.rental;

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

public class RentalSearchActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RentalSearchActivity target;

  private View etSearchView;

  /**
   * Kept so unbind can remove this exact watcher instance from the search box.
   */
  private TextWatcher etSearchTextWatcher;

  /**
   * The back view has no field on the activity, so it is kept here only to clear its listener
   * later.
   */
  private View backView;

  @UiThread
  public RentalSearchActivity_ViewBinding(final RentalSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is missing or
    // of the wrong type.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.rental_search_tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rental_search_et, "field 'etSearch' and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.rental_search_et, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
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
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rental_search_rv, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rental_search_tv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentalSearchActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.rvSearch = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    backView.setOnClickListener(null);
    backView = null;

    // The superclass cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
