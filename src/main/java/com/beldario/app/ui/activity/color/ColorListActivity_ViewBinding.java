/*
 * Connects ColorListActivity's title and grid fields and its back-row click to the activity, and
 * unbind undoes each of these.
 */
package com.beldario.app.ui.activity.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ColorListActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public ColorListActivity target;
    public View backView;

    @UiThread
    public ColorListActivity_ViewBinding(ColorListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'recyclerView'", RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
        // ButterKnife's debouncing listener drops a click that comes in before the previous click
        // has been handled, so repeated taps on back call onClick only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // fields twice.
        ColorListActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.tvTitle = null;
            activity.recyclerView = null;
            // Removing the listener drops the anonymous class's reference to the activity, so the
            // view no longer holds the activity.
            backView.setOnClickListener(null);
            backView = null;
            super.unbind();
        }
    }

}
