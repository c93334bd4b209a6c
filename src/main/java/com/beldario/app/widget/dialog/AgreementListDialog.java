/*
 * Shows a list of agreement titles with an agreement checkbox and cancel and confirm buttons.
 * Tapping a title opens its URL in WebActivity, titled with the agreement's name. Cancel dismisses
 * the dialog and then reports onCancel. Confirm only reports onConfirm when the checkbox is ticked
 * and otherwise shows a toast. Confirm does not call dismiss itself. The dialog is its own click
 * listener for both the buttons and the list items.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.base.BaseDialog;

import java.util.List;

import app.util.StringUtils;

public class AgreementListDialog extends BaseDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    public List<AgreementBean> agreements;
    public CheckBox agreeCheckBox;
    public AgreementAdapter adapter;

    public AgreementListDialog(Context context, List<AgreementBean> agreements) {
        super(context);
        this.agreements = agreements;
    }

    @Override
    public String getName() {
        return AgreementListDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public int getWindowMode() {
        return 10039;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_agreement_list;
    }

    @Override
    public void initView() {
        RecyclerView agreement_lv = (RecyclerView) findViewById(R.id.agreement_lv);
        Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
        Button confirm_btn = (Button) findViewById(R.id.confirm_btn);
        CheckBox agree_cb = (CheckBox) findViewById(R.id.agree_cb);
        this.agreeCheckBox = agree_cb;

        cancel_btn.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);

        // A vertical list with nested scrolling turned off, so the list does not hand its scroll
        // gestures on to scrolling parents.
        agreement_lv.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        agreement_lv.setNestedScrollingEnabled(false);
        // The adapter and onItemClick share the same agreements list, so a tapped position indexes
        // straight into it.
        adapter = new AgreementAdapter(this.getContext(), agreements);
        adapter.setOnItemClickListener(this);
        agreement_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancel_btn:
                // Dismisses before calling onCancel, and the callback is skipped when none is set.
                dismiss();
                if (null != getCallback()) {
                    getCallback().onCancel();
                }
                break;
            case R.id.confirm_btn:
                // If the box is unticked, the method returns early and the dialog stays open with
                // a toast asking the user to read and agree.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.show(R.string.please_read_and_agree);
                    return;
                }
                // Unlike cancel, this branch leaves the dialog showing.
                if (null != getCallback()) {
                    getCallback().onConfirm();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        AgreementBean bean = agreements.get(position);
        // The stored URL is passed through StringUtils.toFullUrl before it is opened, and the
        // agreement name becomes the page title.
        WebActivity.start(getContext(), bean.getName(), StringUtils.toFullUrl(bean.getUrl()));
    }

    /**
     * 协议列表适配器
     */
    public class AgreementAdapter extends BaseRecyclerAdapter<AgreementBean> {

        public AgreementAdapter(Context context, List<AgreementBean> dataList) {
            super(context, dataList);
        }

        /**
         * Each row shows the agreement name in main_color2 and hides the row's top line view.
         */
        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AgreementBean bean) {
            TextView text_tv = holder.getTextView(R.id.item_dialog_agreement_list_tv_title);
            text_tv.setTextColor(getContext().getResources().getColor(R.color.main_color2));
            text_tv.setText(bean.getName());

            holder.setVisibility(R.id.top_line_view, View.GONE);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.layout_agreement_list_dialog_0130;
        }
    }
}
