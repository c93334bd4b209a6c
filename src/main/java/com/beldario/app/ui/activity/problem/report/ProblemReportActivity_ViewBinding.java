/*
 * Connects ProblemReportActivity's annotated fields and handlers to the inflated view tree. Each
 * required view is looked up by id and cast, and the type label and submit button forward clicks
 * to onClick through debounced listeners. The remarks field forwards only afterTextChanged, and
 * the string array is loaded from resources. The listened views and the watcher are kept as fields
 * so unbind can detach exactly what was attached and null every bound field.
 */
package com.beldario.app.ui.activity.problem.report;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class ProblemReportActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ProblemReportActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    public View typeView;
    public View submitView;
    public View descView;
    public TextWatcher descWatcher;

    @UiThread
    public ProblemReportActivity_ViewBinding(final ProblemReportActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredView throws with the quoted description if an id is absent, so every
        // id used here must exist in the inflated layout.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_tv_account, "field 'llRoot'", LinearLayout.class);
        View uType = Utils.findRequiredView(source, R.id.mine_account_withdrawal_tv_amount, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(uType, R.id.mine_account_withdrawal_tv_amount, "field 'tvType'", TextView.class);
        typeView = uType;
        // Debounced so a rapid second tap doesn't reach onClick.
        uType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgCar = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_ll, "field 'imgCar'", CameraImageView.class);
        target.imgCall = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_et, "field 'imgCall'", CameraImageView.class);
        View uDesc = Utils.findRequiredView(source, R.id.mine_account_withdrawal_check, "field 'etDesc' and method 'afterTextChanged'");
        target.etDesc = Utils.castView(uDesc, R.id.mine_account_withdrawal_check, "field 'etDesc'", EditText.class);
        descView = uDesc;
        // Only afterTextChanged is forwarded; the other two callbacks do nothing.
        descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) uDesc).addTextChangedListener(descWatcher);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_tv_all, "field 'tvDescNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_account_withdrawal_tv_alipay_add, "field 'recyclerView'", RecyclerView.class);
        // The submit button is stored in no activity field; only its click is bound.
        View uSubmit = Utils.findRequiredView(source, R.id.mine_account_mtv_frozen, "method 'onClick'");
        submitView = uSubmit;
        uSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Resources res = source.getContext().getResources();
        // Read from the source view's resources to fill the field marked with @BindArray.
        target.chooseImageStrs = res.getStringArray(R.array.agreement_titles2);
    }

    @Override
    public void unbind() {
        ProblemReportActivity t = target;
        // A second unbind throws, because the first call clears target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.llRoot = null;
        t.tvType = null;
        t.imgCar = null;
        t.imgCall = null;
        t.etDesc = null;
        t.tvDescNum = null;
        t.recyclerView = null;

        // Listeners and the watcher are removed so the views no longer hold the activity after
        // unbinding.
        typeView.setOnClickListener(null);
        typeView = null;
        ((TextView) descView).removeTextChangedListener(descWatcher);
        descWatcher = null;
        descView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
