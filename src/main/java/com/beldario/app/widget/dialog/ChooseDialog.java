/*
 * Shows a list of text choices with a cancel button, in the same dialog_choose layout as the phone
 * dialog. Tapping a choice dismisses the dialog and passes its position to the ChooseCallback in
 * callback3. Cancel dismisses and reports onCancel through the base dialog's callback. setCallback
 * and setOnChooseCallback both set callback3.
 */
package com.beldario.app.widget.dialog;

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

public class ChooseDialog extends BaseDialog implements View.OnClickListener {
    public List<String> choices;
    public ChooseAdapter adapter;
    /**
     * Only item taps use this callback; cancel reports through getCallback().
     */
    public ChooseCallback callback3;

    public ChooseDialog(Context context, List<String> choices) {
        super(context);
        this.choices = choices;
    }

    @Override
    public String getName() {
        return ChooseDialog.class.getSimpleName();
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
        // Both edge flags are false, so lines appear only between choices.
        listView.addItemDecoration(new LinearDividerItemDecoration(getContext(), R.color.gray_middle, R.dimen.dimen_linear_divider_item_decoration_00ba, false, false));
        adapter = new ChooseAdapter(getContext(), choices);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismisses before reporting; the position indexes into choices, and a null
                // callback3 means nothing is reported.
                dismiss();
                if (null != callback3) {
                    callback3.onChoose(position);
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
            if (null != getCallback()) {
                getCallback().onCancel();
            }
        }
    }

    /**
     * 选择结果回调
     */
    public void setCallback(ChooseCallback callback) {
        // Replaces any callback set earlier through either setter.
        this.callback3 = callback;
    }

    public void setOnChooseCallback(ChooseCallback callback) {
        // Another name for setCallback.
        setCallback(callback);
    }

    /**
     * 选择器的适配器
     */
    public class ChooseAdapter extends BaseRecyclerAdapter<String> {

        public ChooseAdapter(Context context, List<String> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_text_view;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String s) {
            // Each row shows its string unchanged in the item_text_view layout.
            holder.setText(R.id.item_dialog_choose_tv, s);
        }
    }
}
