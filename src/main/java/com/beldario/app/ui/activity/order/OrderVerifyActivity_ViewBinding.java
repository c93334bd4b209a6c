/*
 * Binds the verify screen's views to the activity's fields, sets its confirm string, and routes
 * typing in the three fee fields to the activity. The constructor looks up each required view by
 * id and assigns it to the target. For each EditText it attaches a TextWatcher whose
 * afterTextChanged calls the matching activity handler: other to afterTextChanged2, road to
 * afterTextChanged1, parking to afterTextChanged. unbind reverses this by nulling the target's
 * fields and detaching each watcher. It can run only once per binding.
 */
package com.beldario.app.ui.activity.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.SwipeDragView;

public class OrderVerifyActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public OrderVerifyActivity target;

    /**
     * Each field view is kept with its watcher so that unbind can remove exactly the instance that
     * was added.
     */
    public View et_verify_other;
    public TextWatcher et_verify_otherTextWatcher;

    public View et_verify_road;
    public TextWatcher et_verify_roadTextWatcher;

    public View et_verify_parking;
    public TextWatcher et_verify_parkingTextWatcher;

    @UiThread
    public OrderVerifyActivity_ViewBinding(final OrderVerifyActivity target, View source) {
        super(target, source);
        this.target = target;

        // The Butterknife helpers throw, naming the field in the message, when a view is missing
        // or has the wrong type.
        target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.swipe_drag, "field 'swipeDragView'", SwipeDragView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_verify_total, "field 'tvTotal'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_tip, "field 'tvTip'", TextView.class);
        // The view is looked up once and then cast, because it is needed both as the EditText
        // field and as the owner of the watcher.
        View view = Utils.findRequiredView(source, R.id.et_verify_other, "field 'etOther' and method 'afterTextChanged2'");
        target.etOther = Utils.castView(view, R.id.et_verify_other, "field 'etOther'", EditText.class);
        et_verify_other = view;
        // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
        et_verify_otherTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged2(editable);
            }
        };
        ((TextView) view).addTextChangedListener(et_verify_otherTextWatcher);

        view = Utils.findRequiredView(source, R.id.et_verify_road, "field 'etRoad' and method 'afterTextChanged1'");
        target.etRoad = Utils.castView(view, R.id.et_verify_road, "field 'etRoad'", EditText.class);
        et_verify_road = view;
        et_verify_roadTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged1(editable);
            }
        };
        ((TextView) view).addTextChangedListener(et_verify_roadTextWatcher);

        view = Utils.findRequiredView(source, R.id.et_verify_parking, "field 'etParking' and method 'afterTextChanged'");
        target.etParking = Utils.castView(view, R.id.et_verify_parking, "field 'etParking'", EditText.class);
        et_verify_parking = view;
        et_verify_parkingTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(et_verify_parkingTextWatcher);


        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_verify_amount, "field 'tvAmount'", TextView.class);

        Context context = source.getContext();
        // Loaded from the source view's resources; this is the value the countdown builds its
        // label from.
        target.confirm = context.getResources().getString(R.string.order_verify_confirm);
    }

    @Override
    public void unbind() {
        OrderVerifyActivity target = this.target;
        // The target reference is cleared before anything else so that a repeated call fails at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeDragView = null;
        target.tvTotal = null;
        target.tvTip = null;
        target.etOther = null;
        target.etRoad = null;
        target.etParking = null;
        target.tvAmount = null;

        // 释放输入框状态
        ((TextView) et_verify_other).removeTextChangedListener(et_verify_otherTextWatcher);
        et_verify_otherTextWatcher = null;
        et_verify_other = null;

        ((TextView) et_verify_road).removeTextChangedListener(et_verify_roadTextWatcher);
        et_verify_roadTextWatcher = null;
        et_verify_road = null;

        ((TextView) et_verify_parking).removeTextChangedListener(et_verify_parkingTextWatcher);
        et_verify_parkingTextWatcher = null;
        et_verify_parking = null;
        // The parent's unbind runs last, after this class's fields and watchers have been
        // released.
        super.unbind();
    }
}
