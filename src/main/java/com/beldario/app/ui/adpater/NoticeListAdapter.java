/*
 * Binds notice rows: the title, subtitle and time are hidden when blank, and a red dot marks
 * unread notices.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.NoticeBean;

import app.util.StringUtils;

import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeBean> {

    public NoticeListAdapter(Context context, List<NoticeBean> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_notice_item;
    }

    private void setTvText(TextView textView, String text) {
        // Blank text hides the view rather than showing an empty line, and the view is shown again
        // when a later bind has text.
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, NoticeBean noticeBean) {
        setTvText(holder.getTextView(R.id.tv_title), noticeBean.getTitle());
        setTvText(holder.getTextView(R.id.tv_subtitle), noticeBean.getSubtitle());
        setTvText(holder.getTextView(R.id.tv_time), noticeBean.getCreated_at());
        // An is_read value of 0 shows the unread dot; any other value hides it.
        holder.setVisibility(R.id.cv_red, noticeBean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
    }


}
