/*
 * Connects OrderChargeRealActivity to its layout. The constructor looks up the two lists, the
 * total text and the slide view by id, failing if any is missing or of the wrong type, and copies
 * the confirm string from the source view's resources. unbind clears those four view fields before
 * the parent binding, and a second call throws IllegalStateException.
 */
package com.beldario.app.ui.activity.order.charge;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.slideview.RightSlideView;

public class OrderChargeRealActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public OrderChargeRealActivity target;

    @UiThread
    public OrderChargeRealActivity_ViewBinding(OrderChargeRealActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.right_slide, "field 'swipeView'", RightSlideView.class);

        Resources res = source.getContext().getResources();
        // Read through the source view's context, so the label follows that context's
        // configuration.
        target.confirm = res.getString(R.string.confirm);
    }

    @Override
    public void unbind() {
        OrderChargeRealActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call fail at the null check above; the confirm
        // string is not cleared.
        this.target = null;

        target.rvContent = null;
        target.rvPrice = null;
        target.tvTotal = null;
        target.swipeView = null;

        super.unbind();
    }
}
