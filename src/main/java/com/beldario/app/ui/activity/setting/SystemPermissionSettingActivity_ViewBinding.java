/*
 * Connects SystemPermissionSettingActivity's annotated fields to its layout: the constructor finds
 * the RecyclerView by id and loads the two string arrays by their numeric resource ids, and unbind
 * releases the view. A second unbind throws, because the target reference is cleared on the first
 * one.
 */
package com.beldario.app.ui.activity.setting;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class SystemPermissionSettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public SystemPermissionSettingActivity target;

    @UiThread
    public SystemPermissionSettingActivity_ViewBinding(SystemPermissionSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.order_setting_switch_way, "field 'rv'", RecyclerView.class);

        // The arrays are fetched once here, with the same numeric ids as the activity's @BindArray
        // fields.
        Resources res = source.getContext().getResources();
        target.strTitles = res.getStringArray(2130903088);
        target.strSubtitles = res.getStringArray(2130903087);
    }

    @Override
    public void unbind() {
        SystemPermissionSettingActivity target = this.target;
        // The target is set to null before the view is released, so a repeated unbind fails here
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the RecyclerView is released; the string arrays stay on the activity.
        target.rv = null;

        super.unbind();
    }
}
