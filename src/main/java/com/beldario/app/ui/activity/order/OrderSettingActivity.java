/*
 * Edits the driver's order-acceptance settings. initView sets up two four-column grids, each
 * backed by a ListeningTypeAdpater over a list that starts empty. loadData asks the presenter for
 * the saved settings, and the reply returns through showSetting, which sets the switches and
 * refreshes both grids. The save tap calls saveSetting, which turns switch states and grid
 * selections into a string map for the presenter; the outcome comes back to showSaveResult as a
 * toast. Two of the switches show or hide a child panel through OnCheckedChanged.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ListeningTypeBean;
import com.beldario.app.bean.SettingBean;
import com.beldario.app.ui.adpater.ListeningTypeAdpater;
import com.beldario.app.widget.decoration.MarginItemDecoration;

import common.support.core.contract.activity.order.OrderSettingView;
import common.support.core.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSettingActivity extends BaseActivity<OrderSettingPresenter> implements OrderSettingView {
    @BindView(R.id.switch_instant)
    public SwitchCompat switchInstant;

    @BindView(R.id.ll_instanta_child)
    public LinearLayout llInstantaChild;

    @BindView(R.id.switch_price)
    public SwitchCompat switchPrice;

    @BindView(R.id.ll_price_child)
    public LinearLayout llPriceChild;

    @BindView(R.id.switch_grab)
    public SwitchCompat switchGrab;

    @BindView(R.id.switch_assign)
    public SwitchCompat switchAssign;

    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    /**
     * This is the list handed to demotionAdapter in initView; saveSetting only sends its
     * selections while the list is non-empty.
     */
    public List<ListeningTypeBean> demotionTypes;
    public ListeningTypeAdpater demotionAdapter;

    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    public List<ListeningTypeBean> limitedTypes;
    public ListeningTypeAdpater limitedAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_charge;
    }

    @Override
    public void loadData() {
        getPresenter().loadSetting();
    }

    @Override
    public void initView() {
        setTitle("接单设置");

        //允许显示返回
        showBackButton(true);


        // Four items per row. The second grid below is set up the same way.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvType.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the grid does not scroll on its own inside the page.
        rvType.setNestedScrollingEnabled(false);
        MarginItemDecoration marginItemDecoration = new MarginItemDecoration(getContext(),
                R.dimen.dimen_tag_text_view_00a6,
                false,
                true
        );
        rvType.addItemDecoration(marginItemDecoration);

        demotionTypes = new ArrayList<>();
        // The two adapters differ only in the last boolean flag, false here and true for the
        // second grid.
        demotionAdapter = new ListeningTypeAdpater(getContext(), demotionTypes, false);
        rvType.setAdapter(demotionAdapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rvDate.setLayoutManager(gridLayoutManager2);
        rvDate.setNestedScrollingEnabled(false);
        MarginItemDecoration marginItemDecoration2 = new MarginItemDecoration(getContext(),
                R.dimen.dimen_tag_text_view_00a6,
                false,
                true
        );
        rvDate.addItemDecoration(marginItemDecoration2);

        limitedTypes = new ArrayList<>();
        limitedAdapter = new ListeningTypeAdpater(getContext(), limitedTypes, true);
        rvDate.setAdapter(limitedAdapter);
    }

    @OnCheckedChanged({R.id.switch_instant, R.id.switch_price})
    public void OnCheckedChanged(CompoundButton compoundButton, boolean checked) {


        // Both switches share this handler. The id picks which child panel to toggle, and GONE
        // also frees the hidden panel's space.
        switch (compoundButton.getId()) {
            case R.id.switch_instant:
                if (checked) {
                    //立即约
                    llInstantaChild.setVisibility(View.VISIBLE);
                } else {
                    llInstantaChild.setVisibility(View.GONE);
                }
                break;
            case R.id.switch_price:
                if (checked) {
                    //定时约
                    llPriceChild.setVisibility(View.VISIBLE);
                } else {
                    llPriceChild.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public OrderSettingPresenter createPresenter() {
        return new OrderSettingPresenter(this);
    }

    public void saveSetting() {
        // Every value is a string, and each switch is sent as "1" when checked and "0" when not.
        Map<String, String> query = new HashMap<>();
        query.put("uid", UserManager.getUserId());
        query.put("real_time_status", switchInstant.isChecked() ? "1" : "0");
        query.put("appointment_status", switchPrice.isChecked() ? "1" : "0");
        // grabbing is only included when switchPrice is on. For example, if switchPrice is off,
        // the map has uid and the two status keys but no grabbing key.
        if (switchPrice.isChecked()) {
            query.put("grabbing", switchGrab.isChecked() ? "1" : "0");
        }
        // The selection ids of each grid are added only when its list has items, so an empty grid
        // leaves its key out of the map.
        if (demotionTypes != null && demotionTypes.size() > 0) {
            query.put("is_demotion", demotionAdapter.getSelectIds());
        }
        if (limitedTypes != null && limitedTypes.size() > 0) {
            query.put("number_limited", limitedAdapter.getSelectIds());
        }

        getPresenter().saveSetting(query);
    }

    @Override
    public void showSetting(SettingBean entity) {
        // setChecked fires the bound listener only when the state actually changes, and then
        // OnCheckedChanged updates the child panel's visibility as well.
        switchInstant.setChecked(entity.getReal_time_status() == 1);
        switchPrice.setChecked(entity.getAppointment_status() == 1);
        switchGrab.setChecked(entity.getGrabbing() == 1);

        // These locals shadow the fields. refresh receives the server's list, while the field
        // still points to the list created in initView.
        List<ListeningTypeBean> demotionTypes = entity.getDemotion_car();
        // A null or empty list from the server leaves the grid as it was.
        if (demotionTypes != null && demotionTypes.size() > 0) {
            demotionAdapter.refresh(demotionTypes);
        }

        List<ListeningTypeBean> limitedTypes = entity.getNumber_limited();
        if (limitedTypes != null && limitedTypes.size() > 0) {
            limitedAdapter.refresh(limitedTypes);
        }
    }

    /**
     * The binding wraps this in a debouncing listener, so a quick double tap sends one save.
     */
    @OnClick({R.id.tv_save})
    public void onClick() {
        saveSetting();
    }

    @Override
    public void showSaveResult(boolean success) {
        // The toast keeps one prefix and picks its suffix from the success flag.
        showToast("保存接单设置" + (success ? "成功" : "失败"));
    }
}
