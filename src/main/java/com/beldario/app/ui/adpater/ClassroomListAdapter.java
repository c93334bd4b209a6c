/*
 * Binds a list of classroom groups, each row showing its subtype label and a nested vertical list
 * of classroom entries. Every bind builds a fresh inner adapter over that group's entries. Taps on
 * an inner entry go up to a single listener held by the outer adapter, carrying that entry's id.
 * The inner adapter fills in the title, subtitle and a status tag whose colour and label come from
 * a numeric status. It also shows a cover image, or hides it when the URL is blank.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ClassroomBean;
import com.beldario.app.bean.ClassroomListBean;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.myview.TagTextView;

import app.util.StringUtils;
import app.util.ImageLoader;

import java.util.List;

public class ClassroomListAdapter extends BaseRecyclerAdapter<ClassroomListBean> {
    public ClassroomListAdapter(Context context, List<ClassroomListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) { return R.layout.item_classroom_list; }

    /**
     * Null until set, and clicks are dropped while it is null. It is read when a tap happens, not
     * when a row is bound, so setting it later still reaches rows that are already on screen.
     */
    private ClassroomListAdapter.OnClassroomItemClickListener onClassroomItemClickListener;
    public interface OnClassroomItemClickListener {
        void OnClassroomItemClick(String classroomId);
    }
    public void setOnClassroomItemClickListener(ClassroomListAdapter.OnClassroomItemClickListener onClassroomItemClickListener) { this.onClassroomItemClickListener = onClassroomItemClickListener; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ClassroomListBean item) {
        // 类别
        holder.setText(R.id.tv_classroom_item_list_type, item.getSubtype());

        // 课程列表
        RecyclerView recyclerView = holder.getView(R.id.rv_classroom_item_list_subject);
        // Rows are recycled, so each bind replaces the nested list's layout manager and adapter
        // with new ones for the current group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A recycled row's RecyclerView keeps its decorations between binds. Without this check
        // every rebind would add one more divider, and the 8dp gaps would stack up.
        if (recyclerView.getItemDecorationCount() == 0) {
            LinearDividerItemDecoration dividerItemDecoration = new LinearDividerItemDecoration(getContext(), R.color.base_white, R.dimen.base_8dp_size, false, false);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        // The callback below captures this exact list, so the position it gets from the inner
        // adapter indexes the entries of the group bound here.
        List<ClassroomBean> list = item.getList();
        ClassroomAdapter classroomAdapter = new ClassroomAdapter(getContext(), list);
        // 课程点击，回调课程id
        classroomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, taps on inner entries do nothing.
                if (onClassroomItemClickListener != null) {
                    ClassroomBean classroomBean = list.get(position);
                    onClassroomItemClickListener.OnClassroomItemClick(classroomBean.getId());
                }
            }
        });
        recyclerView.setAdapter(classroomAdapter);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the outer adapter. It is
     * created inside the outer convert, where that enclosing instance is implicit.
     */
    public class ClassroomAdapter extends BaseRecyclerAdapter<ClassroomBean> {
        public ClassroomAdapter(Context context, List<ClassroomBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_classroom_list_subject;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ClassroomBean item) {
            // 标题，副标题，状态
            holder.setText(R.id.tv_classroom_subject_item_title, item.getTitle());
            holder.setText(R.id.tv_classroom_subject_item_subtitle, item.getSubtitle());
            TagTextView tagTextView = holder.getView(R.id.ttv_classroom_subject_item_status);
            int status = item.getStatus();
            // Status 0 to 3 each set a colour and a label. Any other value sets nothing, so a
            // recycled tag keeps the colour and text it last showed.
            switch (status) {
                case 0:
                    tagTextView.setColor(getContext().getResources().getColor(R.color.base_text_grey1));
                    tagTextView.setText("未学习");
                    break;
                case 1:
                    tagTextView.setColor(getContext().getResources().getColor(R.color.base_text_grey2));
                    tagTextView.setText("未考试");
                    break;
                case 2:
                    tagTextView.setColor(getContext().getResources().getColor(R.color.base_text_red));
                    tagTextView.setText("考试未合格");
                    break;
                case 3:
                    tagTextView.setColor(getContext().getResources().getColor(R.color.base_text_grey3));
                    tagTextView.setText("已完成");
                    break;
            }

            // 标题图片
            ImageView imageView = holder.getImageView(R.id.imageview_classroom_subject_item_cover);
            String imageUrl = item.getImage();
            // A blank URL hides the cover with GONE so it takes no space. The else branch sets
            // VISIBLE again because a recycled view may have been hidden by an earlier item.
            if (StringUtils.isBlank(imageUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // 4.0F is passed as the corner radius for the loaded image.
                ImageLoader.loadUrlImageWithRadius(getContext(), imageUrl, imageView, 4.0F);
            }
        }
    }
}
