/*
 * Shows one type of violation record as a paged, clickable list and opens a detail screen for a
 * tapped entry. The fragment asks ViolationListPresenter for pages of ViolationInfoBean, and the
 * results come back through showList, which replaces the list, appends to it, or shows the empty
 * state. Tapping an item asks the presenter for details, which come back through showDetail. The
 * type string is sent with every list request and also decides how the inner adapter labels each
 * row.
 */
package com.beldario.app.ui.fragment.violation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.ViolationDetailBean;
import com.beldario.app.bean.ViolationInfoBean;
import com.beldario.app.bean.ViolationPunishBean;
import com.beldario.app.ui.activity.mine.violation.ViolationDetailActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import contract.IViolationListView;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationListFragment extends BaseStateFragment<ViolationListPresenter> implements IViolationListView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * loadData resets this to 1 and loadMoreData asks for the page after it; it advances once that
     * page arrives.
     */
    public int page = 1;

    public String type;
    public ViolationAdapter adapter;
    public List<ViolationInfoBean> items;

    /**
     * Packs the type into the fragment's arguments under the key "type".
     */
    public static ViolationListFragment newInstance(String type) {
        final Bundle args = new Bundle();
        args.putString("type", type);

        final ViolationListFragment f = new ViolationListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public String getLogTag() {
        // Appending type gives each per-type instance its own tag, for example
        // "ViolationListFragmentPenaltySheet".
        return ViolationListFragment.class.getSimpleName() + type;
    }

    @Override
    public ViolationListPresenter createPresenter() {
        return new ViolationListPresenter(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMoreData() {

        // Asks for the next page without advancing page. If the request fails, showList is never
        // reached, so the next load-more asks for the same page again.
        getPresenter().loadList(type, page + 1);
    }

    @Override
    public void loadData() {

        // Resetting before the request makes a full reload start from page 1, even after earlier
        // load-more results have advanced it.
        page = 1;

        getPresenter().loadList(type, page);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        type = savedInstanceState.getString("type");

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

        // This is the list handed to the adapter, and it is the one onItemClick indexes into by
        // position.
        items = new ArrayList<>();
        adapter = new ViolationAdapter(getContext(), items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showList(List<ViolationInfoBean> itemList) {

        // A load-more result is appended, and only then does it count as a loaded page. For
        // example, with page at 2, load-more asks for 3, and its arrival bumps page to 3. A null
        // or empty load-more result still goes to loadMore and never shows the empty state.
        if (isLoadingMore()) {
            page++;
            adapter.loadMore(itemList);
        } else {
            // On a first-page load, a null or zero-size result shows the empty state instead of
            // refreshing the adapter.
            if (itemList == null || itemList.size() <= 0) {
                showEmptyState();
            } else {
                adapter.refresh(itemList);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // The detail request uses the row's own type and id rather than the fragment's type, while
        // showDetail forwards the fragment's type to the detail screen.
        ViolationInfoBean bean = items.get(position);

        getPresenter().loadDetail(bean.getType(), bean.getId());
    }

    @Override
    public void showDetail(ViolationDetailBean bean) {

        // A null detail is ignored, so nothing opens.
        if (bean != null) {
            ViolationDetailActivity.start(getActivity(), type, bean);
        }

    }

    /**
     * Binds each ViolationInfoBean into an item_violation row. The row's code and name come from
     * its punish bean, and the reason, dates and status come from the info bean itself.
     */
    public class ViolationAdapter extends BaseRecyclerAdapter<ViolationInfoBean> {

        public ViolationAdapter(Context context, List<ViolationInfoBean> data) {
            super(context, data);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ViolationInfoBean itemBean) {

            final TextView tvCode = holder.getTextView(R.id.tv_violation_code);
            final TextView tvStatus = holder.getTextView(R.id.tv_violation_status);
            final TextView tvName = holder.getTextView(R.id.tv_violation_name);
            final TextView tvReason = holder.getTextView(R.id.tv_violation_reason);
            final TextView tvCreate = holder.getTextView(R.id.tv_violation_create);
            final TextView tvDeadline = holder.getTextView(R.id.tv_violation_deadline);

            ViolationPunishBean punishBean = itemBean.getPunish();

            // Any type other than exactly "PenaltySheet", including null or blank, gets the
            // violation labels and a hidden status line. Only the penalty sheet shows a status,
            // computed from step and status.
            if (StringUtils.isBlank(type) || !type.equals("PenaltySheet")) {
                setItemText(tvCode, "违规编号", punishBean.getId());
                setItemText(tvReason, "违规原因", itemBean.getContent());
                setItemText(tvStatus, null, null);
            }else {
                setItemText(tvCode, "惩罚编号", punishBean.getId());
                setItemText(tvReason, "惩罚原因", itemBean.getContent());
                setItemText(tvStatus, null, getStatusText(itemBean.getStatus(), itemBean.getStep()));
            }

            setItemText(tvName, null, punishBean.getName());
            setItemText(tvCreate, "创建时间", itemBean.getCreated_at());
            setItemText(tvDeadline, "申诉截止", itemBean.getAppeal_deadline());

        }

        // Step 0 has no appeal yet, steps 1 and 2 show the appeal status, any other step is forbidden
        public final String getStatusText(int status, int step) {

            // This default stays as the result for any step outside 0 to 2.
            String text = "已禁止";

            switch (step) {
                case 0:
                    text = "未申诉";
                    break;
                case 1:
                case 2:
                    // Steps 1 and 2 start empty, so a status other than -1, 0 or 1 returns "",
                    // which setItemText then hides. For example, step 2 with status 1 gives "已通过".
                    text = "";
                    switch (status) {
                        case -1:
                            text = "已驳回";
                            break;
                        case 0:
                            text = "审核中";
                            break;
                        case 1:
                            text = "已通过";
                            break;
                    }
                    break;
            }

            return text;
        }

        public final void setItemText(TextView tv, String title, String text) {

            // A null view is ignored, and a blank value hides the view rather than showing an
            // empty label. A blank title shows the value alone; otherwise title and value are
            // joined by a full-width colon, as in "创建时间：" followed by the created_at value.
            if (tv != null) {
                if (StringUtils.isBlank(text)) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(title)) {
                        tv.setText(text);
                    } else {
                        tv.setText(title + "：" + text);
                    }
                }
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Every row uses the same layout, whatever the view type.
            return R.layout.item_violation;
        }
    }

}
