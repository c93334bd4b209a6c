/*
 * Performs the ButterKnife bindings for PrivacySettingActivity. The constructor looks up the three
 * required views and loads both string arrays from the source view's resources; unbind clears the
 * view fields and then calls the superclass. A second unbind throws IllegalStateException because
 * the first call sets target to null.
 */
package com.beldario.app.ui.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class PrivacySettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if an id is missing or points to
        // a view of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'recyclerView'", RecyclerView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.setting_tv_record, "field 'tvRecord'", TextView.class);
        target.btnQuit = Utils.findRequiredViewAsType(source, R.id.setting_btn_quit, "field 'btnQuit'", Button.class);

        Resources res = source.getContext().getResources();
        target.privacyStrs = res.getStringArray(R.array.privacy_setting_data);
        target.accountStrs = res.getStringArray(R.array.account_setting_data);
    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared; the string arrays stay on the activity.
        target.recyclerView = null;
        target.tvRecord = null;
        target.btnQuit = null;

        super.unbind();
    }
}
