/*
 * Lists notice messages in a RecyclerView, showing each message's creation time and title in an
 * item_notice row. setData swaps in the caller's list and redraws all rows. onBindViewHolder
 * writes the two texts. A tap on the detail text passes the message at that position to the
 * listener from setListener, if one is set.
 */
package com.beldario.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.ui.activity.notice.NoticeView;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyHodler> {


    /**
     * Null until setData runs; getItemCount returns zero meanwhile.
     */
    private List<NoticeBean.GetMessageBean> lists;

    private NoticeView.OnClickView listener;

    @Override
    public NoticeAdapter.MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice, parent, false);
        return new MyHodler(v);
    }

    @Override
    public void onBindViewHolder(MyHodler holder, int position) {

        // Only created_at and title reach the row. The title goes into noticeTvContent, and
        // created_at is shown as received, without date formatting.
        NoticeBean.GetMessageBean getMessageBean = lists.get(position);
        //时间
        String created_at = getMessageBean.getCreated_at();
        //内容
        String title = getMessageBean.getTitle();
        //消息类别
        getMessageBean.getType();
        //消息等级
        getMessageBean.getLevel();
        //消息内容
        getMessageBean.getContent();

        holder.noticeTvTime.setText(created_at);
        holder.noticeTvContent.setText(title);

        // The listener is checked when the text is tapped, so one set after binding still works.
        // With no listener set, the tap is ignored.
        holder.noticeTvDetail.setOnClickListener(v -> {
            if (listener != null) {
                NoticeBean.GetMessageBean bean = lists.get(position);
                listener.onclick(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    /**
     * 设置数据
     */
    public void setData(List<NoticeBean.GetMessageBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * 监听
     */
    public void setListener(NoticeView.OnClickView listener) {
        this.listener = listener;
    }


    class MyHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_tv_time)
        TextView noticeTvTime;
        @Bind(R.id.notice_tv_content)
        TextView noticeTvContent;
        @Bind(R.id.notice_tv_detail)
        TextView noticeTvDetail;

        public MyHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
