/*
 * Runs a step-by-step device and account check before the user takes orders, and shows fixes for
 * the checks that failed. buildTestItems makes one row per title in the resource array, and
 * onResume resets every row and asks ListeningTestPresenter to start. The presenter calls
 * onTestStarted, then onTestItemUpdated once per row, then onTestFinished. Each update marks a row
 * passed or failed and moves the "checking" marker to the next row. collectResults copies the
 * failed rows into the result list with status 4, which the shared TestItemAdapter draws as an
 * action row. The row statuses are 0 pending, 1 checking, 2 and 3 the two result icons, and 4
 * result row.
 */
package com.beldario.app.ui.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.hjq.toast.ToastUtils;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.widget.chartview.RadarChartView;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import contract.ListeningTestView;

public class ListeningTestActivity extends BaseActivity<ListeningTestPresenter> implements ListeningTestView {

    @BindArray(R.array.listening_test_titles)
    String[] titleStrs;

    @BindView(R.id.listening_test_radar)
    RadarChartView radarChartView;
    @BindView(R.id.listening_test_rv)
    RecyclerView rvTest;
    @BindView(R.id.listening_test_rv_result)
    RecyclerView rvResult;
    @BindView(R.id.listening_test_ll_result)
    LinearLayout llResult;

    /**
     * resultItems holds the same AdapterBean objects as testItems, so changing a status in one
     * list also changes it in the other.
     */
    public List<AdapterBean> testItems, resultItems;
    public TestItemAdapter testAdapter, resultAdapter;
    /**
     * This is the value reported for the last row, made by the presenter as real-time status plus
     * appointment status times ten. It stays 0 until that row arrives.
     */
    public int resultCode;

    @Override
    public int getLayoutId() {
        return R.layout.layout_listening_test_activity_0058;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("听单检测");
        setLeftIconVisible(true);

        // The rows must exist before onResume, because onResume reads testItems.size() and resets
        // the rows through testAdapter.
        buildTestItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvTest.setLayoutManager(layoutManager);
        rvTest.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        testAdapter = new TestItemAdapter(getContext(), testItems);
        rvTest.setAdapter(testAdapter);

        // The result list starts empty. collectResults refills it in place, so resultAdapter keeps
        // the same list instance.
        resultItems = new ArrayList<>();
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvResult.setLayoutManager(resultLayoutManager);
        rvResult.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        resultAdapter = new TestItemAdapter(getContext(), resultItems);
        rvResult.setAdapter(resultAdapter);
    }

    @Override
    public void onTestFinished(boolean success, String errorMsg) {
        // The animation is stopped on both success and failure, before any results are collected.
        radarChartView.stopAnimation();
        collectResults(success, errorMsg);
    }

    /**
     * On success, each failing row except the last is picked by status 3, and the last row is
     * picked by resultCode. On failure, only a network error yields a result row. The panel
     * changes only when at least one row is found.
     */
    public final void collectResults(boolean success, String errorMsg) {
        resultItems.clear();
        if (success) {
            for (int i = 0; i < testItems.size(); i++) {
                AdapterBean item = testItems.get(i);
                int status = item.getStatus();
                // The last row ignores its own pass or fail status and uses resultCode instead.
                // For example, 1 real-time plus 10 appointment gives 11, which means both are on,
                // so no row is added.
                if (i == testItems.size() - 1) {
                    if (resultCode != 11) {//11 表示实时单和预约单均已开启
                        item.setStatus(4);
                        // Codes other than 0, 1 and 10 add the row but keep the subtitle set in
                        // buildTestItems.
                        switch (resultCode) {
                            case 0:
                                item.setSubtitle("您均未开启实时单和预约单，建议开启实时单和预约单");
                                break;
                            case 1:
                                item.setSubtitle("您未开启预约单仅开启实时单，建议开启预约单");
                                break;
                            case 10:
                                item.setSubtitle("您未开启实时单仅开启预约单，建议开启实时单");
                                break;
                        }
                        resultItems.add(item);
                    }
                } else {
                    // Status 3 is what onTestItemUpdated sets when the reported value was 0.
                    if (status == 3) {
                        item.setStatus(4);
                        resultItems.add(item);
                    }
                }
            }
        } else {
            // The error text is searched for the word "网络" (network). Any other failure leaves
            // resultItems empty, so the test list stays on screen.
            if (errorMsg.contains("网络")) {
                AdapterBean networkItem = testItems.get(0);
                networkItem.setStatus(4);
                resultItems.add(networkItem);
            }
        }
        if (resultItems.size() > 0) {
            resultAdapter.notifyDataSetChanged();
            showResultPanel(true);
        }

    }

    /**
     * Rows 0 to 5 get a preset hint and button label. They are network, location, notifications,
     * account ban, off duty and order-listening mode. Rows past index 5 get only a title.
     */
    public final void buildTestItems() {
        testItems = new ArrayList<>();
        for (int i = 0; i < titleStrs.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(titleStrs[i]);
            item.setStatus(0);
            switch (i) {
                case 0:
                    item.setSubtitle("您的网络状态异常，请设置");
                    item.setAction("去设置");
                    break;
                case 1:
                    item.setSubtitle("您的定位服务已关闭，请开启");
                    item.setAction("去开启");
                    break;
                case 2:
                    item.setSubtitle("您的消息通知已关闭，请开启");
                    item.setAction("去开启");
                    break;
                case 3:
                    item.setSubtitle("您处于封禁状态，请联系车队解禁");
                    item.setAction("去解禁");
                    break;
                case 4:
                    item.setSubtitle("您已收车，请出车");
                    item.setAction("去出车");
                    break;
                case 5:
                    item.setSubtitle("听单模式");
                    item.setAction("去设置");
                    break;
            }
            testItems.add(item);
        }
    }


    @Override
    public ListeningTestPresenter createPresenter() {
        return new ListeningTestPresenter(this);
    }

    /**
     * The check runs again on every resume, for example after the user returns from a settings
     * screen opened by a result button.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The rows set to status 4 by the last run are reset to 0 here. Without this they would be
        // drawn with the result layout in the test list.
        showResultPanel(false);
        //开始检测
        getPresenter().startTesting(testItems.size());
    }

    /**
     * Showing the panel hides the test list, and hiding it shows the test list again. Only hiding
     * resets the statuses.
     */
    public final void showResultPanel(boolean show) {
        if (!show) {
            for (int i = 0; i < testItems.size(); i++) {
                AdapterBean item = testItems.get(i);
                item.setStatus(0);
            }
            testAdapter.notifyDataSetChanged();
        }
        rvTest.setVisibility(show ? View.GONE : View.VISIBLE);
        llResult.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onTestStarted() {
        radarChartView.startAnimation();
    }

    @Override
    public void onTestItemUpdated(int index, int status) {
        // Indices outside the list are ignored. This can happen if the presenter emits more ticks
        // than there are rows.
        if (index < 0 || index > testItems.size() - 1) {
            return;
        }
        // A reported 0 means failed (status 3) and any other value means passed (status 2). For
        // example, network value 1 becomes status 2.
        testItems.get(index).setStatus(status == 0 ? 3 : 2);
        // The last row also keeps the raw value as resultCode, and it has no next row to mark.
        if (index == testItems.size() - 1) {
            resultCode = status;
            testAdapter.notifyItemChanged(index);
        } else {
            // The next row is marked as checking, and the two-item range redraws the current and
            // next rows in one notify.
            testItems.get(index + 1).setStatus(1);
            testAdapter.notifyItemRangeChanged(index, 2);
        }
    }


    /**
     * The same adapter class serves both lists. The layout is chosen per row from its status, not
     * from which list it belongs to.
     */
    public class TestItemAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public TestItemAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return viewType == 1 ? R.layout.layout_listening_test_activity_0145 : R.layout.layout_listening_test_activity_0144;
        }

        @Override
        public int getItemViewType(int position) {
            AdapterBean item = getData().get(position);
            // Only status 4 rows use the result layout with an action button, and every other
            // status uses the progress layout.
            return item.getStatus() == 4 ? 1 : 0;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            if (getItemViewType(position) == 0) {
                holder.setText(R.id.item_listening_test_tv_title, item.getTitle());
                // Status 4 never reaches this switch, because such rows take the other branch.
                switch (item.getStatus()) {
                    case 0:
                        holder.setVisibility(R.id.item_listening_test_tv_subtitle, View.VISIBLE);
                        holder.setVisibility(R.id.item_listening_test_iv, View.GONE);
                        holder.setText(R.id.item_listening_test_tv_subtitle, "待检测");
                        break;
                    case 1:
                        holder.setVisibility(R.id.item_listening_test_tv_subtitle, View.VISIBLE);
                        holder.setVisibility(R.id.item_listening_test_iv, View.GONE);
                        holder.setText(R.id.item_listening_test_tv_subtitle, "检测中");
                        break;
                    case 2:
                        holder.setVisibility(R.id.item_listening_test_tv_subtitle, View.GONE);
                        holder.setVisibility(R.id.item_listening_test_iv, View.VISIBLE);
                        holder.setImageResource(R.id.item_listening_test_iv, R.mipmap.mipmap_listening_test_activity_00f6);
                        break;
                    case 3:
                        holder.setVisibility(R.id.item_listening_test_tv_subtitle, View.GONE);
                        holder.setVisibility(R.id.item_listening_test_iv, View.VISIBLE);
                        holder.setImageResource(R.id.item_listening_test_iv, R.mipmap.mipmap_listening_test_activity_00f5);
                        break;
                }
            } else {
                holder.setText(R.id.item_listening_test_tv_title, item.getTitle());
                holder.setText(R.id.item_listening_test_tv_subtitle, item.getSubtitle());
                holder.setText(R.id.item_listening_test_btn, item.getAction());
                holder.setClickListener(R.id.item_listening_test_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen by matching the row title exactly. A title from the
                        // resource array that matches none of these strings makes the button do
                        // nothing.
                        switch (item.getTitle()) {
                            case "网络状态":
                                DeviceUtils.openWirelessSettings(getContext());
                                break;
                            case "定位服务":
                                DeviceUtils.openLocationSettings(getContext());
                                break;
                            case "消息通知":
                                DeviceUtils.openNotificationSettings(getContext());
                                break;
                            // If no service phone number is set, a toast is shown instead of a
                            // call.
                            case "账户状态": {
                                String servicePhone = AppSettings.getServicePhone();
                                if (StringUtils.isBlank(servicePhone)) {
                                    ToastUtils.show(R.string.string_listening_test_activity_008b);
                                } else {
                                    requestCallPhone(servicePhone);
                                }
                                break;
                            }
                            // This sets RESULT_OK and closes the screen so the caller can act. No
                            // row built here has this title unless the resource array supplies it.
                            case "听单状态":
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case "听单模式":
                                jumpTo(OrderSettingActivity.class);
                                break;
                        }
                    }
                });
            }
        }
    }
}
