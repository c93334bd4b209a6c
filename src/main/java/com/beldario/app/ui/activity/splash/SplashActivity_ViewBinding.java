/*
 * Binds `SplashActivity`'s four views from the inflated layout and routes clicks on the ad image
 * and the skip label to its `onClick`. The constructor looks up each required view, casts it where
 * a specific type is needed and assigns it to the target. It attaches a debouncing listener to
 * each clickable view and keeps a reference to it for cleanup. `unbind` reverses all of this: it
 * nulls the target fields, detaches both listeners and then lets the base class clean up.
 */
package com.beldario.app.ui.activity.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.TagTextView;

public class SplashActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public SplashActivity target;

    public View viewAd;

    public View viewSkip;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);
        this.target = target;
        // ====== root
        target.rootLogo = Utils.findRequiredView(source, R.id.rl_root_logo, "field 'rootLogo'");
        target.rootAd = Utils.findRequiredView(source, R.id.rl_root_ad, "field 'rootAd'");
        // ====== ad
        View view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'ivAd' and method 'onClick'");
        target.ivAd = Utils.castView(view, R.id.iv_advertisement, "field 'ivAd'", ImageView.class);
        // Kept so `unbind` can detach the listener after the target field has been cleared.
        this.viewAd = view;
        // The debouncing listener stops repeated rapid taps from calling `onClick` more than once
        // at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ====== skip
        view = Utils.findRequiredView(source, R.id.ttv_current, "field 'ttvCurrent' and method 'onClick'");
        target.ttvCurrent = Utils.castView(view, R.id.ttv_current, "field 'ttvCurrent'", TagTextView.class);
        this.viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second `unbind` finds the target already null and throws instead of clearing things
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // ====== root
            target.rootLogo = null;
            target.rootAd = null;
            // ====== ad
            target.ivAd = null;
            // ====== skip
            target.ttvCurrent = null;
            this.viewAd.setOnClickListener(null);
            this.viewAd = null;
            this.viewSkip.setOnClickListener(null);
            this.viewSkip = null;
            super.unbind();
        }
    }
}
