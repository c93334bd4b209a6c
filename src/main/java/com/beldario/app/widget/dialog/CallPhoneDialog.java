/*
 * Shows a list of phone numbers to choose from, with a cancel button. Tapping a number dismisses
 * the dialog and passes its list position to the ChooseCallback held in callback2. Cancel
 * dismisses the dialog and reports through the base dialog's callback instead. Each show also sets
 * the app's start-phone state to false through AppSettings.
 */
package com.beldario.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.dialog.base.BaseDialog;

import java.util.List;

import callback.ChooseCallback;
import app.util.AppSettings;

public class CallPhoneDialog extends BaseDialog implements View.OnClickListener {
    public List<String> phones;
    public CallPhoneAdapter adapter;
    /**
     * Kept apart from the base dialog's callback: only item taps report to it, and the cancel
     * button does not.
     */
    public ChooseCallback callback2;

    public CallPhoneDialog(Context context, List<String> phones) {
        super(context);
        this.phones = phones;
    }

    @Override
    public void show(Activity activity) {
        // The base show runs first, then the phone state is set to false on every show.
        super.show(activity);
        AppSettings.setStartPhoneState(false);//设置为false
    }

    @Override
    public String getName() {
        return CallPhoneDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose;
    }

    @Override
    public void initView() {
        TextView cancelView = (TextView) findViewById(R.id.cancel_tv);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        cancelView.setOnClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Both edge flags are false, so lines appear only between numbers, not above the first or
        // below the last.
        listView.addItemDecoration(new LinearDividerItemDecoration(getContext(), R.color.gray_middle, R.dimen.dimen_linear_divider_item_decoration_00ba, false, false));
        adapter = new CallPhoneAdapter(getContext(), phones);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismisses first and then reports the tapped position, which indexes into phones;
                // a null callback2 means nothing is reported.
                dismiss();
                if (null != callback2) {
                    callback2.onChoose(position);
                }
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.cancel_tv) {
            dismiss();
            // Cancel reports through getCallback() rather than callback2.
            if (null != getCallback()) {
                getCallback().onCancel();
            }
        }
    }

    /**
     * 选择结果回调
     */
    public void setCallback(ChooseCallback callback) {
        // Only replaces callback2; the callback that cancel uses is not changed.
        this.callback2 = callback;
    }

    /**
     * 号码适配器
     */
    public class CallPhoneAdapter extends BaseRecyclerAdapter<String> {

        public CallPhoneAdapter(Context context, List<String> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.layout_call_phone_dialog_0131;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String phone) {
            // Each row shows its number after the Chinese word for "call".
            holder.setText(R.id.item_dialog_call_phone_tv, "呼叫 " + phone);
        }
    }
}
