/*
 * Connects HeatMapActivity's panel views and navigation button to its fields and wires the button
 * to onClick(), then undoes all of this in unbind().
 */
package com.beldario.app.ui.activity.map.heat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class HeatMapActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    public HeatMapActivity target;

    public View viewLocNavi;

    @UiThread
    public HeatMapActivity_ViewBinding(HeatMapActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        target.rootLoc = Utils.findRequiredView(source, R.id.root_loc, "field 'rootLoc'");
        target.tvLocAddress = Utils.findRequiredViewAsType(source, R.id.tv_loc_address, "field 'tvLocAddress'", TextView.class);
        target.tvLocDis = Utils.findRequiredViewAsType(source, R.id.tv_loc_dis, "field 'tvLocDis'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_loc_navi, "field 'btnLocNavi' and method 'onClick'");
        target.btnLocNavi = Utils.castView(view, R.id.btn_loc_navi, "field 'btnLocNavi'", Button.class);
        viewLocNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's onClick() takes no View, so the tapped view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        HeatMapActivity target = this.target;
        // Throws on a second call, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootLoc = null;
        target.tvLocAddress = null;
        target.tvLocDis = null;
        target.btnLocNavi = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the activity.
        viewLocNavi.setOnClickListener(null);
        viewLocNavi = null;

        super.unbind();
    }
}
