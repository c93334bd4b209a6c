/*
 * Shows the appeal center screen as a vertical list built from the appeal_data string array, one
 * row per entry, with the entry as the title and one fixed subtitle. initListener sets up the
 * title bar and calls loadItems to fill items. It then hands that list to a CenterAppealAdapter,
 * which binds the title and subtitle into each row layout. Row clicks are routed to onItemClick
 * through the adapter's listener.
 */
package com.beldario.app.ui.activity.mine.center;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CenterAppealActivity extends SimpleActivity implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled from resources by the view binding; loadItems reads its length, so it has to be set
     * before loadItems runs.
     */
    @BindArray(com.beldario.app.R.array.appeal_data)
    String[] strings;
    /**
     * Filled by loadItems and passed to the adapter in initListener.
     */
    public List<AdapterBean> items;

    @Override
    public int getLayoutId() {
        return R.layout.layout_center_appeal_activity_004d;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("申诉中心");
        setLeftIconVisible(true);
        // Must run before the adapter is created, because the adapter is given items; an empty
        // array gives a list with no rows.
        loadItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        CenterAppealAdapter centerAppealAdapter = new CenterAppealAdapter(getContext(), items);
        centerAppealAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(centerAppealAdapter);

    }

    public final void loadItems() {
        // Each call creates a new list, so rows from an earlier call are not kept. It makes one
        // AdapterBean per array entry, in array order, and gives every bean the same subtitle
        // about appeals for reassigned orders with fee or point deductions in the last 7 days.
        items = new ArrayList<>();
        for (int i=0;i<strings.length;i++){
            AdapterBean bean = new AdapterBean();
            bean.setTitle(strings[i]);
            bean.setSubtitle("可对近7天内改派扣费/扣分的订单进行申诉");
            items.add(bean);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Declared as an inner class so it can use the activity's context; convert copies each bean's
     * title and subtitle into tv_title and tv_subtitle of the row layout.
     */
    public class CenterAppealAdapter extends BaseRecyclerAdapter<AdapterBean>{

        public CenterAppealAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_center_appeal_activity_011e;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean bean) {
            holder.setText(R.id.tv_title,bean.getTitle());
            holder.setText(R.id.tv_subtitle,bean.getSubtitle());
        }
    }

}
