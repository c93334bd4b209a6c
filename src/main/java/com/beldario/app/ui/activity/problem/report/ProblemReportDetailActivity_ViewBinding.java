/*
 * Looks up each of ProblemReportDetailActivity's seven view fields by id and casts it to its
 * declared type, then clears them on unbind. No listeners are attached, so unbind only nulls the
 * fields before handing over to the base class.
 */
package com.beldario.app.ui.activity.problem.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ProblemReportDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ProblemReportDetailActivity target;

    @UiThread
    public ProblemReportDetailActivity_ViewBinding(ProblemReportDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every id is required; a missing one fails here with the quoted field name in the
        // message.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_more, "field 'tvOrderId'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_btn, "field 'tvType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_non_withdrawal, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_withdrawal, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_manage, "field 'tvDesc'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.mine_account_tv_balance, "field 'rvImg'", RecyclerView.class);
        target.rvDesc = Utils.findRequiredViewAsType(source, R.id.mine_account_rv, "field 'rvDesc'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProblemReportDetailActivity t = target;
        // Calling unbind twice throws, because the first call nulls target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.tvOrderId = null;
        t.tvType = null;
        t.tvStatus = null;
        t.tvTime = null;
        t.tvDesc = null;
        t.rvImg = null;
        t.rvDesc = null;

        super.unbind();
    }
}
