/*
 * Connects PermissionSettingActivity's annotated fields to its layout: the constructor finds both
 * RecyclerViews by id and loads three string arrays from resources, and unbind clears the views
 * again. A second unbind throws, because the target reference is cleared on the first one.
 */
package com.beldario.app.ui.activity.setting;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class PermissionSettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public PermissionSettingActivity target;

    /**
     * Runs the parent binding first, then fills this activity's own fields; it must run on the UI
     * thread.
     */
    @UiThread
    public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout has no view with that id or the view is not a
        // RecyclerView, so the layout and these ids must stay in step.
        target.rv = Utils.findRequiredViewAsType(source, R.id.mine_account_add_alipay_btn, "field 'rv'", RecyclerView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.mine_account_add_alipay_et, "field 'rvImg'", RecyclerView.class);

        // The arrays are copied into the activity at bind time, so initViews can read them without
        // a further resource lookup.
        Resources res = source.getContext().getResources();
        target.strTitles = res.getStringArray(R.array.problem_common_text);
        target.strSubtitles = res.getStringArray(R.array.problem_common_img);
        target.strImgTitles = res.getStringArray(R.array.privacy_setting_data);
    }

    @Override
    public void unbind() {
        PermissionSettingActivity target = this.target;
        // Guards against a second unbind: the target is set to null before anything else is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the string arrays stay on the activity.
        target.rv = null;
        target.rvImg = null;

        // The parent unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
