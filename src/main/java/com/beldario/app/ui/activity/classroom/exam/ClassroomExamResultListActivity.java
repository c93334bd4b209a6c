/*
 * Lists a user's past attempts at one exam page by page under a header row, and reopens any
 * attempt in the exam screen in review mode. Refresh resets to page 1 and replaces the list, while
 * load-more asks the presenter for the next page and appends it. A tapped row asks the presenter
 * for that attempt's questions, and onExamItemsLoaded opens them with null exam info. Row 0 is
 * always a placeholder bean used only to draw column titles.
 */
package com.beldario.app.ui.activity.classroom.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ClassroomExamItemBean;
import com.beldario.app.bean.ClassroomExamResultBean;
import contract.ExamResultListView;
import app.util.DateUtils;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassroomExamResultListActivity extends BaseStateActivity<ClassroomExamResultListPresenter> implements ExamResultListView, BaseRecyclerAdapter.OnItemClickListener {
    public static void start(Activity activity, String examId) {
        Intent intent = new Intent(activity, ClassroomExamResultListActivity.class);
        intent.putExtra("exam_id", examId);
        activity.startActivity(intent);
    }

    public List<ClassroomExamResultBean> results;
    public ResultAdapter adapter;
    public String examId;
    /**
     * The last page that has been loaded; loadMoreData asks for the next one but only
     * onResultsLoaded advances this.
     */
    public int pageNo = 1;

    @Override
    public void onExamItemsLoaded(List<ClassroomExamItemBean> items) {
        // A null or empty list, including the null sent after a failed request, opens nothing.
        if (items != null && items.size() > 0) {
            // Passing null exam info makes the exam screen read-only with no submit footer.
            ClassroomExamActivity.startExam(this, items, null);
        }
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("司机课堂考试结果列表");
        setLeftIconVisible(true);

        Intent intent = getIntent();

        examId = intent.getStringExtra("exam_id");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_height, true, true, true, true));
        results = new ArrayList<>();
        adapter = new ResultAdapter(getContext(), results);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMoreData() {
        // pageNo is not advanced here, so a failed load-more leaves it unchanged and the same page
        // is requested again.
        getPresenter().loadResults(pageNo + 1, examId);
    }

    @Override
    public void refreshData() {
        pageNo = 1;
        getPresenter().loadResults(pageNo, examId);
    }

    @Override
    public void onResultsLoaded(List<ClassroomExamResultBean> results) {
        // While loading more, the page counter moves forward and rows are appended; otherwise the
        // list is replaced, or the empty state is shown when the first page is empty.
        if (isLoadingMore()) {
            pageNo++;
            adapter.loadMore(results);
        } else {
            if (results != null && results.size() > 0) {
                adapter.refresh(results);
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position 0 is the header row
        if (position > 0) {
            // Only data rows load an attempt; the header placeholder has no id.
            getPresenter().loadExamItems(results.get(position).getId());
        }
    }

    @Override
    public ClassroomExamResultListPresenter createPresenter() {
        return new ClassroomExamResultListPresenter(this);
    }

    public class ResultAdapter extends BaseRecyclerAdapter<ClassroomExamResultBean> {
        public ResultAdapter(Context context, List<ClassroomExamResultBean> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // View type 0 is used only for position 0, the column-title row.
            return viewType == 0 ? R.layout.item_classroom_exam_result_title : R.layout.item_classroom_exam_result;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ClassroomExamResultBean item) {
            // The header row fills the same three columns with fixed titles instead of bean data.
            if (position == 0) {
                holder.setText(R.id.tvCreateAt, "考试时间");
                holder.setText(R.id.tvScore, "分数");
                holder.setText(R.id.tvTest, "是否合格");
            } else {
                // The stored timestamp is reformatted to minute precision, dropping the seconds.
                holder.setText(R.id.tvCreateAt, DateUtils.convertDateFormat(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tvScore, "" + item.getScores());

                TagTextView tagTextView = (TagTextView) holder.getView(R.id.tagPass);
                // An is_pass of 0 means not passed with the muted colour; any other value shows as
                // passed in the main colour.
                tagTextView.setText(item.getIs_pass() == 0 ? "未合格" : "合格");
                tagTextView.setColor(item.getIs_pass() == 0 ? getContext().getResources().getColor(R.color.textColorInvalid) : getContext().getResources().getColor(R.color.mainColor));
            }
        }

        // keeps an empty bean at position 0 for the header row
        @Override
        public void refresh(List<ClassroomExamResultBean> datas) {
            // Clearing and re-adding the placeholder first keeps the header at position 0 after
            // every refresh.
            getData().clear();
            getData().add(new ClassroomExamResultBean());
            getData().addAll(datas);
            notifyDataSetChanged();
        }
    }
}
