/*
 * Binds RegisterThereListActivity's list view and the car string array on top of the base register
 * bindings. unbind clears the list view, then releases the base bindings; a second call throws
 * because target is cleared on the first.
 */
package com.beldario.app.ui.activity.register;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity_ViewBinding;

public class RegisterThereListActivity_ViewBinding extends BaseRegisterActivity_ViewBinding {
    public RegisterThereListActivity target;

    @UiThread
    public RegisterThereListActivity_ViewBinding(RegisterThereListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_register_there_list_rv, "field 'recyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // This array fixes how many rows initItems creates.
        target.strs = res.getStringArray(R.array.car);
    }

    @Override
    public void unbind() {
        RegisterThereListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
