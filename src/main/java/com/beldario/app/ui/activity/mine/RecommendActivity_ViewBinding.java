/*
 * Connects the referral screen's six views to its public fields by id when its layout is inflated.
 * unbind sets every one of them back to null and may run only once.
 */
package com.beldario.app.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RecommendActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public RecommendActivity activity;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
        super(target, source);

        this.activity = target;

        // Each lookup must find a view of the given class under the id; the quoted text names the
        // field in the error raised when it does not.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerView.class);
        target.llYes = Utils.findRequiredViewAsType(source, R.id.llYes, "field 'llYes'", LinearLayout.class);
        target.llNo = Utils.findRequiredViewAsType(source, R.id.llNo, "field 'llNo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.activity;
        // The activity reference is cleared on the first call, so a repeated unbind throws instead
        // of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.ivBg = null;
        target.ivCode = null;
        target.tvMoney = null;
        target.rvMoney = null;
        target.llYes = null;
        target.llNo = null;

        super.unbind();
    }
}
