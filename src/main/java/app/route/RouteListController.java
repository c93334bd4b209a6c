/*
 * Drives two linked lists: a row of route dates and the attractions for the selected date.
 * populate builds the date labels and selects the entry whose date matches today's month-day text,
 * or the first entry otherwise. It then shows that entry's attractions, and clicking another date
 * swaps in that day's attractions. The routes list is kept by reference, and its order fixes the
 * label positions.
 */
package app.route;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.bean.RouteInfoBean;
import com.beldario.app.ui.activity.order.serve.didi.NodeAddressAdapter;
import com.beldario.app.ui.activity.order.serve.didi.NodeAddressDayAdapter;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteListController {
    public final RecyclerView dayRecycler;
    public final RecyclerView addressRecycler;
    public NodeAddressAdapter addressAdapter;
    public NodeAddressDayAdapter dayAdapter;
    public final List<String> dayLabels;
    public final List<RouteInfoBean> routes;

    public RouteListController(RecyclerView dayRecycler, RecyclerView addressRecycler, List<RouteInfoBean> routes) {
        this.dayRecycler = dayRecycler;
        this.addressRecycler = addressRecycler;
        this.routes = routes;
        this.dayLabels = new ArrayList<>();
    }

    /**
     * 日期选择后刷新景点列表。
     */
    private void onDayClicked(View view, int index) {
        // A click on the date that is already selected does nothing.
        if (index == dayAdapter.getSelectedIndex()) {
            return;
        }
        dayAdapter.setSelectedIndex(index);
        dayAdapter.notifyDataSetChanged();
        // The index maps straight into routes because the labels were added in route order.
        addressAdapter.refresh(routes.get(index).getAttractions());
        dayRecycler.scrollToPosition(index);
    }

    /**
     * 初始化数据，默认选中今天的日期。
     */
    public void populate() {
        dayLabels.clear();
        int index = 0;
        int selectIndex = 0;
        // With no routes, the method returns before changing visibility or setting adapters, and
        // dayLabels stays empty.
        if (routes.isEmpty()) {
            return;
        }
        dayRecycler.setVisibility(RecyclerView.VISIBLE);
        addressRecycler.setVisibility(RecyclerView.VISIBLE);
        // Today's date in the same MM月dd日 form the route dates are compared with. With no match
        // selectIndex stays 0, and with several matches the last one wins.
        String todayHint = DateUtils.formatNow("MM月dd日");
        for (RouteInfoBean r : routes) {
            if (r.getPackage_date().equals(todayHint)) {
                selectIndex = index;
            }
            index++;
            dayLabels.add(r.getPackage_date());
        }
        if (dayAdapter == null) {
            dayAdapter = new NodeAddressDayAdapter(dayRecycler.getContext(), dayLabels, selectIndex);
            dayRecycler.setAdapter(dayAdapter);
        } else {
            dayAdapter.notifyDataSetChanged();
        }
        if (addressAdapter == null) {
            addressAdapter = new NodeAddressAdapter(addressRecycler.getContext(), null);
            addressRecycler.setAdapter(addressAdapter);
        }
        dayAdapter.setOnItemClickListener((v, position) -> RouteListController.this.onDayClicked(v, position));
        if (addressAdapter != null) {
            addressAdapter.refresh(routes.get(selectIndex).getAttractions());
        }
    }
}
