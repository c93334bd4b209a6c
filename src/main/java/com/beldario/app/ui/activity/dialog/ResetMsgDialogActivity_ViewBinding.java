/*
 * Connects the dialog screen's fields to the views in its inflated layout and routes taps on the
 * close image to its onClick method. The constructor looks up each required view by id and assigns
 * it straight into the activity's public fields. unbind reverses this by nulling those fields and
 * removing the listener, and it may run only once per binding.
 */
package com.beldario.app.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ResetMsgDialogActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ResetMsgDialogActivity activity;

    /**
     * Kept so that unbind can remove the click listener it registered.
     */
    public View closeView;

    @UiThread
    public ResetMsgDialogActivity_ViewBinding(ResetMsgDialogActivity target, View source) {
        super(target, source);

        this.activity = target;

        // Each lookup must find a view of the given class under the id; the quoted text names the
        // field in the error raised when it does not.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageClose, "method 'onClick'");
        closeView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResetMsgDialogActivity target = this.activity;
        // A cleared activity reference marks a binding that was already unbound, so a second call
        // fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.imageView = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // view reference is let go.
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
