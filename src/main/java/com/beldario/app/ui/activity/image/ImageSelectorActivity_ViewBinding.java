/*
 * Connects ImageSelectorActivity's folder-name and preview text views and its recycler view to the
 * matching views in the source layout. Taps on both text views go through debounced listeners to
 * the activity's onClick(View). The constructor runs the base binding's constructor first. unbind
 * undoes this work once and then hands off to the base unbind.
 */
package com.beldario.app.ui.activity.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ImageSelectorActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ImageSelectorActivity target;
    /**
     * The found views are kept here, apart from the target's fields, so unbind can still detach
     * their click listeners after the target reference is cleared.
     */
    public View viewTvFolderName;
    public View viewTvPreview;

    @UiThread
    public ImageSelectorActivity_ViewBinding(final ImageSelectorActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_folder_name, "field 'tvFolderName' and method 'onClick'");
        target.tvFolderName = Utils.castView(view, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
        viewTvFolderName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				// Both listeners forward the tapped view to the same target method.
				target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
        target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
        viewTvPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
				target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageSelectorActivity target = this.target;
        if (target == null) {
			// A second call to unbind fails here, because the first call already set target to
			// null.
			throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFolderName = null;
        target.tvPreview = null;
        target.recyclerView = null;

        viewTvFolderName.setOnClickListener(null);
        viewTvFolderName = null;
        viewTvPreview.setOnClickListener(null);
        viewTvPreview = null;

        super.unbind();
    }
}
