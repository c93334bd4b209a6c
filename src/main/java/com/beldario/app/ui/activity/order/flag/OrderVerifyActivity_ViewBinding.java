/*
 * Connects the activity's annotated fields to its layout's views and routes text edits to its fee
 * methods. The constructor finds each required view and stores it in the target field. It then
 * attaches a TextWatcher to each of the three EditTexts and reads the confirm string. unbind
 * reverses this by nulling the fields and detaching the watchers, and it may run only once. The
 * View and watcher fields are kept so unbind can remove exactly the listener that was added.
 */
package com.beldario.app.ui.activity.order.flag;

import android.content.Context;
import android.content.res.Resources;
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

public class OrderVerifyActivity_ViewBinding
    extends SimpleActivity_ViewBinding
{

    private OrderVerifyActivity target;

    private View etOtherView;
    private TextWatcher etOtherWatcher;
    private View etRoadView;
    private TextWatcher etRoadWatcher;
    private View etParkingView;
    private TextWatcher etParkingWatcher;

    @UiThread
    public OrderVerifyActivity_ViewBinding(final OrderVerifyActivity target, View source) {
        super(target, source);

        this.target = target;

        Context context = source.getContext();
        Resources res = context.getResources();
        // A required lookup fails with the quoted description when the id is missing from the
        // layout or the view has the wrong type.
        target.swipeDragView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeDragView'", SwipeDragView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The ids et_other, et_road and et_payment map to etOther, etRoad and etParking, and to
        // afterTextChanged2, afterTextChanged1 and afterTextChanged respectively. The ids and
        // method names do not follow the field names, so keep these pairings intact when changing
        // any of them.
        View view = Utils.findRequiredView(source, R.id.et_other, "field 'etOther' and method 'afterTextChanged2'");
        target.etOther = Utils.castView(view, R.id.et_other, "field 'etOther'", EditText.class);
        etOtherView = view;
        // Only afterTextChanged forwards anything; the other two callbacks are empty, so the
        // activity sees each edit once, after the text has changed.
        etOtherWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged2(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etOtherWatcher);
        view = Utils.findRequiredView(source, R.id.et_road, "field 'etRoad' and method 'afterTextChanged1'");
        target.etRoad = Utils.castView(view, R.id.et_road, "field 'etRoad'", EditText.class);
        etRoadView = view;
        etRoadWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged1(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etRoadWatcher);
        view = Utils.findRequiredView(source, R.id.et_payment, "field 'etParking' and method 'afterTextChanged'");
        target.etParking = Utils.castView(view, R.id.et_payment, "field 'etParking'", EditText.class);
        etParkingView = view;
        etParkingWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etParkingWatcher);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);

        // Read from resources rather than from a view, which matches the @BindString on confirm.
        target.confirm = res.getString(R.string.order_confirm);
    }

    @Override
    public void unbind() {
        OrderVerifyActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeDragView = null;
        target.tvTotal = null;
        target.tvTip = null;
        target.etOther = null;
        target.etRoad = null;
        target.etParking = null;
        target.tvAmount = null;

        ((TextView) etOtherView).removeTextChangedListener(etOtherWatcher);
        etOtherWatcher = null;
        etOtherView = null;
        ((TextView) etRoadView).removeTextChangedListener(etRoadWatcher);
        etRoadWatcher = null;
        etRoadView = null;
        ((TextView) etParkingView).removeTextChangedListener(etParkingWatcher);
        etParkingWatcher = null;
        etParkingView = null;

        // The parent's bindings are released last, after this class's own are cleared.
        super.unbind();
    }
}
