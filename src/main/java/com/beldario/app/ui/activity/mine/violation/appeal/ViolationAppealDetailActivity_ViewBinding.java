/*
 * Binds the single RecyclerView of ViolationAppealDetailActivity to the layout, and clears it
 * again in unbind before calling the parent unbind.
 */
package com.beldario.app.ui.activity.mine.violation.appeal;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ViolationAppealDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public ViolationAppealDetailActivity target;

    @UiThread
    public ViolationAppealDetailActivity_ViewBinding(ViolationAppealDetailActivity target,
                                                     View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the layout lacks this id or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.violatiion_appeal_detail_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViolationAppealDetailActivity target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
