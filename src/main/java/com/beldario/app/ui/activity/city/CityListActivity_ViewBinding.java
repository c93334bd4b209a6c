/*
 * Connects CityListActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's public fields. It also attaches a TextWatcher to the search box that
 * forwards after-change events to onAfterTextChanged, and a debouncing click listener on the back
 * button that calls onClick. unbind reverses all of this, and a second call throws because target
 * is already cleared.
 */
package com.beldario.app.ui.activity.city;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

/**
 * 城市列表页
 **/
public class CityListActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Kept so that unbind can clear the activity's fields; setting it to null marks the binding as
     * released.
     */
    public CityListActivity target;

    /**
     * These view and listener references let unbind detach exactly the listeners that were added
     * here.
     */
    public View etSelectView;
    public TextWatcher etSelectTextWatcher;
    public View clickView;

    @UiThread
    public CityListActivity_ViewBinding(CityListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_city_title, "field 'tvCityTitle'", TextView.class);
        // The description string names both the field and the method, and is used in the error
        // message if the view is missing.
        View view = Utils.findRequiredView(source, R.id.et_select, "field 'etSelect' and method 'onAfterTextChanged'");
        target.etSelect = Utils.castView(view, R.id.et_select, "field 'etSelect'", EditText.class);
        etSelectView = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
        // activity method.
        etSelectTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onAfterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etSelectTextWatcher);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        clickView = view;
        // ButterKnife's debouncing listener filters out rapid repeated taps, so the back button
        // finishes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityTitle = null;
        target.etSelect = null;
        target.tvLetter = null;
        target.rlContainer = null;
        target.rvCity = null;
        target.rvSelect = null;

        ((TextView) etSelectView).removeTextChangedListener(etSelectTextWatcher);
        etSelectTextWatcher = null;
        etSelectView = null;

        clickView.setOnClickListener(null);
        clickView = null;

        // The parent binding releases whatever it bound for the base activity.
        super.unbind();
    }
}
