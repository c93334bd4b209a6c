/*
 * Binds SimpleActivity's title-bar views. The constructor finds the six views in source, stores
 * them in the activity's fields, and sends clicks on five of them to the activity's onClick
 * methods. Each lookup handles a missing view by leaving the field null and attaching no listener.
 * unbind reverses all of this once, clearing the fields and listeners; a second call throws.
 */
package com.beldario.app.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;

public class SimpleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public SimpleActivity target;

    /**
     * These references exist only so unbind can detach the listeners added here; each stays null
     * when its view is absent.
     */
    public View ivLeftView;
    public View ivRightView;
    public View tvLeftView;
    public View tvRightView;
    public View btnRightView;

    @UiThread
    public SimpleActivity_ViewBinding(SimpleActivity target, View source) {
        this.target = target;

        // tvTitle gets only an optional lookup and no click listener.
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = source.findViewById(R.id.iv_left);
        target.ivLeft =
                Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // findViewById returns null for a view the layout lacks, so both the listener and the kept
        // reference are skipped, matching @Optional on onClickIvLeft.
        if (view != null) {
            ivLeftView = view;
            // The debouncing listener drops clicks that come in quick succession, so a fast double
            // tap calls onClickIvLeft once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickIvLeft();
                }
            });
        }
        View view1 = source.findViewById(R.id.iv_right);
        target.ivRight =
                Utils.castView(view1, R.id.iv_right, "field 'ivRight'", ImageView.class);
        if (view1 != null) {
            ivRightView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickIvRight();
                }
            });
        }
        View view2 = source.findViewById(R.id.tv_left);
        target.tvLeft =
                Utils.castView(view2, R.id.tv_left, "field 'tvLeft'", TextView.class);
        if (view2 != null) {
            tvLeftView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickTextLeft();
                }
            });
        }
        View view3 = source.findViewById(R.id.tv_right);
        target.tvRight =
                Utils.castView(view3, R.id.tv_right, "field 'tvRight'", TextView.class);
        if (view3 != null) {
            tvRightView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickTextRight();
                }
            });
        }
        View view4 = source.findViewById(R.id.btn_right);
        target.btnRight =
                Utils.castView(view4, R.id.btn_right, "field 'btnRight'", Button.class);
        if (view4 != null) {
            btnRightView = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBtnRight();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleActivity target = this.target;
        // A second call throws instead of clearing twice. The target is read and set to null
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.btnRight = null;

        // Listeners are removed so the views no longer hold the activity through them.
        if (ivLeftView != null) {
            ivLeftView.setOnClickListener(null);
            ivLeftView = null;
        }
        if (ivRightView != null) {
            ivRightView.setOnClickListener(null);
            ivRightView = null;
        }
        if (tvLeftView != null) {
            tvLeftView.setOnClickListener(null);
            tvLeftView = null;
        }
        if (tvRightView != null) {
            tvRightView.setOnClickListener(null);
            tvRightView = null;
        }
        if (btnRightView != null) {
            btnRightView.setOnClickListener(null);
            btnRightView = null;
        }
    }
}
