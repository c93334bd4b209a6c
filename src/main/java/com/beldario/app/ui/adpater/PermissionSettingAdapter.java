/*
 * Binds a list of AdapterBean rows into item_permission_setting. Each row shows a title, a
 * subtitle and one action button whose text, colour, background and enabled state follow the
 * item's status. Button taps go to one OnItemButtonClickListener set from outside. The listener
 * receives only the row position, so the caller must look up the item itself.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;

import app.listener.NoRepeatClickListener;

import java.util.List;

public class PermissionSettingAdapter extends BaseRecyclerAdapter<AdapterBean> {
    /**
     * Optional. When it is null, button taps are ignored. It is read at tap time, so setting it
     * after the rows are bound still takes effect.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public PermissionSettingAdapter(Context context, List<AdapterBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_permission_setting;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, AdapterBean item) {
        holder.setText(R.id.item_permission_tv_title, item.getTitle());
        holder.setText(R.id.item_permission_tv_subtitle, item.getSubtitle());
        Button btnSetting = holder.getButton(R.id.btnSetting);
        // Status 0 hides the button. Status 1 shows a white label on the filled drawable, status 2
        // an orange label with no background, and status 3 a dimmed, disabled label. Any other
        // value matches no case, so a recycled row keeps the button look from its previous bind.
        switch (item.getStatus()) {
            case 0:
                btnSetting.setVisibility(View.GONE);
                break;
            case 1:
                btnSetting.setVisibility(View.VISIBLE);
                btnSetting.setText("快速设置");
                btnSetting.setTextColor(getContext().getResources().getColor(R.color.white));
                btnSetting.setBackgroundResource(R.drawable.bg_btn_permission_setting);
                btnSetting.setEnabled(true);
                break;
            case 2:
                btnSetting.setVisibility(View.VISIBLE);
                btnSetting.setText("去设置");
                btnSetting.setTextColor(getContext().getResources().getColor(R.color.orange_middle));
                btnSetting.setBackground(null);
                btnSetting.setEnabled(true);
                break;
            case 3:
                btnSetting.setVisibility(View.VISIBLE);
                btnSetting.setText("已设置");
                btnSetting.setTextColor(getContext().getResources().getColor(R.color.color7F000000));
                btnSetting.setBackground(null);
                btnSetting.setEnabled(false);
                break;
        }

        // A new listener replaces the old one on every bind, so the captured position belongs to
        // the row now shown. In status 3 the button is disabled and gets no taps.
        btnSetting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                if (onItemButtonClickListener != null) {
                    onItemButtonClickListener.onItemButtonClickListener(position);
                }
            }
        });
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(int position);
    }
}
