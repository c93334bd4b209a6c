/*
 * Shows and saves a screen of order-taking settings. initData and refreshData ask the presenter to
 * load settings, and the presenter hands the result back through showOrderSetting. That method
 * shows or hides each section by its display flag, checks switches from status flags, and fills
 * the option grids and pickers. Edits are held in the switches, the four grid adapters, and a few
 * fields: route address, selected waiting time and airport, and the start and end time text. The
 * foot button runs submitOrderSetting, which validates, builds an OrderSettingRequestBean for the
 * presenter's updateSettings, and setOptionEnabled then reports the outcome and closes the screen.
 */
package com.beldario.app.ui.activity.order.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import callback.DialogCallback;
import app.setting.OrderSettingView;
import app.util.AppSettings;
import app.util.StringUtils;
import app.util.TimeOptionsPicker;
import app.util2.AppConstants;
import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AddressHistoryItemBean;
import com.beldario.app.bean.ListeningTypeBean;
import com.beldario.app.bean.OrderSettingBean;
import com.beldario.app.bean.OrderSettingRequestBean;
import com.beldario.app.ui.activity.map.search.SearchAddressActivity;
import com.beldario.app.ui.activity.mine.reward.rules.RewardRulesActivity;
import com.beldario.app.ui.adpater.ListeningTypeAdpater;
import com.beldario.app.widget.decoration.DividerItemDecoration;
import com.beldario.app.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderSettingActivity extends BaseStateActivity<OrderSettingPresenter> implements OrderSettingView {
    @BindView(R.id.rootRealTimeParent)
    View rootRealTimeParent;
    @BindView(R.id.switchRealTime)
    SwitchCompat switchRealTime;
    @BindView(R.id.rootRealTimeChild)
    View rootRealTimeChild;
    @BindView(R.id.rvRealTimeType)
    RecyclerView rvRealTimeType;
    /**
     * Backing list handed to realTimeTypeAdapter; showOrderSetting gives new data to the adapter's
     * refresh and never reassigns this field.
     */
    public List<ListeningTypeBean> realTimeTypeList;
    public ListeningTypeAdpater realTimeTypeAdapter;
    @BindView(R.id.rvRealTimeDate)
    RecyclerView rvRealTimeDate;
    public List<ListeningTypeBean> realTimeDateList;
    public ListeningTypeAdpater realTimeDateAdapter;
    @BindView(R.id.rootRealTimeRelay)
    View rootRealTimeRelay;
    @BindView(R.id.switchRealTimeRelay)
    SwitchCompat switchRealTimeRelay;
    @BindView(R.id.rootRealTimeRoute)
    View rootRealTimeRoute;
    @BindView(R.id.tvRealTimeRouteNum)
    TextView tvRealTimeRouteNum;
    @BindView(R.id.tvRealTimeRouteAddress)
    TextView tvRealTimeRouteAddress;
    @BindView(R.id.ivRealTimeRouteClear)
    ImageView ivRealTimeRouteClear;
    @BindView(R.id.rootAppointmentParent)
    View rootAppointmentParent;
    @BindView(R.id.switchAppointment)
    SwitchCompat switchAppointment;
    @BindView(R.id.rootAppointmentChild)
    LinearLayout rootAppointmentChild;
    @BindView(R.id.rvAppointmentType)
    RecyclerView rvAppointmentType;
    @BindView(R.id.switchAppointmentTransfer)
    SwitchCompat switchAppointmentTransfer;
    @BindView(R.id.switchAppointmentCharter)
    SwitchCompat switchAppointmentCharter;
    public List<ListeningTypeBean> appointmentTypeList;
    public ListeningTypeAdpater appointmentTypeAdapter;
    @BindView(R.id.rootCarpoolParent)
    View rootCarpoolParent;
    @BindView(R.id.switchCarpool)
    SwitchCompat switchCarpool;
    @BindView(R.id.rootCarpoolChild)
    LinearLayout rootCarpoolChild;
    @BindView(R.id.rvCarpoolRoute)
    RecyclerView rvCarpoolRoute;
    @BindView(R.id.rootWayParent)
    View rootWayParent;
    @BindView(R.id.switchWay)
    SwitchCompat switchWay;
    @BindView(R.id.tvWaySubtitle)
    TextView tvWaySubtitle;
    @BindView(R.id.rootWayChild)
    LinearLayout rootWayChild;
    @BindView(R.id.tvWayWaitingTime)
    TextView tvWayWaitingTime;
    @BindView(R.id.rootWayAutoParent)
    View rootWayAutoParent;
    @BindView(R.id.switchWayAuto)
    SwitchCompat switchWayAuto;
    @BindView(R.id.tvWayAutoSubtitle)
    TextView tvWayAutoSubtitle;
    @BindView(R.id.rootWayAutoChild)
    LinearLayout rootWayAutoChild;
    @BindView(R.id.tvWayAutoAirport)
    TextView tvWayAutoAirport;
    @BindView(R.id.tvWayAutoStartTime)
    TextView tvWayAutoStartTime;
    @BindView(R.id.tvWayAutoEndTime)
    TextView tvWayAutoEndTime;
    @BindView(R.id.rootSpecial)
    View rootSpecial;
    @BindView(R.id.switchSpecial)
    SwitchCompat switchSpecial;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Rules text from the loaded settings, stored only when non-blank and passed to the rules
     * screen opened from the title bar's right text.
     */
    public String tip;
    /**
     * Confirmation messages shown when the way or the autonomous way switch is turned on;
     * showWayTip and showWayAutoTip store them.
     */
    public String wayTip;
    public String wayAutoTip;
    /**
     * When true, the next switch-on of the matching section goes through the confirmation dialog;
     * when false, the switch-on is accepted at once and the flag becomes true. showOrderSetting
     * sets each flag to the opposite of the loaded status.
     */
    public boolean wayTipShown;
    public boolean wayAutoTipShown;
    /**
     * Route address for real-time orders; null means none, which refreshRealTimeRoute shows as
     * empty text with a hidden clear icon.
     */
    public AddressHistoryItemBean realTimeRouteAddress;
    public List<ListeningTypeBean> carpoolRouteList;
    public ListeningTypeAdpater carpoolRouteAdapter;
    public List<ListeningTypeBean> waitingTimeList;
    /**
     * Stays null until an item is chosen, and submitOrderSetting refuses to save while the way
     * switch is on and this is still null.
     */
    public ListeningTypeBean selectedWaitingTime;
    public OptionsPickerView<ListeningTypeBean> waitingTimePicker;
    /**
     * Position of selectedWaitingTime in waitingTimeList, used to preselect the picker row; starts
     * at 0.
     */
    public int selectedWaitingIndex;
    public List<ListeningTypeBean> airportList;
    public ListeningTypeBean selectedAirport;
    public OptionsPickerView<ListeningTypeBean> airportPicker;
    public int selectedAirportIndex;
    /**
     * Created with the activity; their listeners write the chosen time into the start or end text
     * view.
     */
    public final TimeOptionsPicker startTimePicker = new TimeOptionsPicker(new StartTimeListener());
    public final TimeOptionsPicker endTimePicker = new TimeOptionsPicker(new EndTimeListener());

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_setting;
    }

    @Override
    public OrderSettingPresenter createPresenter() {
        return new OrderSettingPresenter(this);
    }

    @Override
    public void initData() {
        // Loading goes through the presenter; the result arrives later in showOrderSetting.
        getPresenter().loadSettings();
    }

    /**
     * Sets up the title bar and foot button, then creates the four option grids, each backed by an
     * empty list and adapter. showOrderSetting calls refresh on these adapters directly, so they
     * must exist before a result is shown.
     */
    @Override
    public void initListener() {
        setTitle(R.string.appoint_order_setting);
        setLeftIconVisible(true);
        setFootVisible(true);
        setFootTextRes(R.string.on_set_appoint_order);
        GridLayoutManager gvmRealTimeType = new GridLayoutManager(getContext(), 4);
        rvRealTimeType.setLayoutManager(gvmRealTimeType);
        rvRealTimeType.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.ic_divider_listening_type,
                false, true));
        realTimeTypeList = new ArrayList<>();
        realTimeTypeAdapter = new ListeningTypeAdpater(getContext(), realTimeTypeList, false);
        rvRealTimeType.setAdapter(realTimeTypeAdapter);

        GridLayoutManager gvmRealTimeDate = new GridLayoutManager(getContext(), 4);
        rvRealTimeDate.setLayoutManager(gvmRealTimeDate);
        rvRealTimeDate.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.ic_divider_listening_type,
                false, true));
        realTimeDateList = new ArrayList<>();
        // This adapter is created with true as its third argument, unlike the other three grids.
        realTimeDateAdapter = new ListeningTypeAdpater(getContext(), realTimeDateList, true);
        rvRealTimeDate.setAdapter(realTimeDateAdapter);

        GridLayoutManager gvmAppointmentType = new GridLayoutManager(getContext(), 4);
        rvAppointmentType.setLayoutManager(gvmAppointmentType);
        rvAppointmentType.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.ic_divider_listening_type,
                false, true));
        appointmentTypeList = new ArrayList<>();
        appointmentTypeAdapter = new ListeningTypeAdpater(getContext(), appointmentTypeList, false);
        rvAppointmentType.setAdapter(appointmentTypeAdapter);

        // Carpool routes use two columns where the other grids use four.
        GridLayoutManager gvmCarpool = new GridLayoutManager(getContext(), 2);
        rvCarpoolRoute.setLayoutManager(gvmCarpool);
        rvCarpoolRoute.addItemDecoration(new DividerItemDecoration(getContext(), R.dimen.ic_divider_listening_type,
                false, true));
        carpoolRouteList = new ArrayList<>();
        carpoolRouteAdapter = new ListeningTypeAdpater(getContext(), carpoolRouteList, false);
        rvCarpoolRoute.setAdapter(carpoolRouteAdapter);
    }

    /**
     * Each case shows or hides its section's child panel to match the switch. The two way cases
     * also make their sections exclusive: turning one on unchecks the other, which re-enters this
     * handler with false and hides that other panel.
     */
    @OnCheckedChanged({R.id.switchRealTime, R.id.switchAppointment, R.id.switchCarpool, R.id.switchWay,
            R.id.switchWayAuto})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_real_time:
                rootRealTimeChild.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.switch_appointment:
                rootAppointmentChild.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.switch_carpool:
                rootCarpoolChild.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.switch_way:
                // With wayTipShown set, the panel opens only after the dialog is confirmed;
                // otherwise it opens at once and the flag is set, so the next switch-on asks
                // first.
                if (isChecked) {
                    if (wayTipShown) {
                        CommonDialog dialog = new CommonDialog(getContext());
                        dialog.setMessage(wayTip);
                        dialog.setCallback(new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                rootWayChild.setVisibility(View.VISIBLE);
                                switchWayAuto.setChecked(false);
                                // The scroll is posted so it runs after the newly shown panel has
                                // been laid out, letting it reach the new bottom.
                                nsv.post(new Runnable() {
                                    public void run() {
                                        nsv.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling reverts the switch, which re-enters this handler with
                                // false and keeps the panel hidden.
                                switchWay.setChecked(false);
                            }
                        });
                        showDialog(dialog);
                    } else {
                        wayTipShown = true;
                        rootWayChild.setVisibility(View.VISIBLE);
                        // Turning this section on turns the autonomous section off.
                        switchWayAuto.setChecked(false);
                    }
                } else {
                    rootWayChild.setVisibility(View.GONE);
                }
                break;
            case R.id.switch_way_auto:
                if (isChecked) {
                    // Same flow as the way case, with the roles of the two sections swapped.
                    if (wayAutoTipShown) {
                        CommonDialog dialog = new CommonDialog(getContext());
                        dialog.setMessage(wayAutoTip);
                        dialog.setCallback(new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                rootWayAutoChild.setVisibility(View.VISIBLE);
                                switchWay.setChecked(false);
                                nsv.post(new Runnable() {
                                    public void run() {
                                        nsv.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                switchWayAuto.setChecked(false);
                            }
                        });
                        showDialog(dialog);
                    } else {
                        wayAutoTipShown = true;
                        rootWayAutoChild.setVisibility(View.VISIBLE);
                        switchWay.setChecked(false);
                    }
                } else {
                    rootWayAutoChild.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void refreshData() {
        getPresenter().loadSettings();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts the result of the address search started in onClick with request code 5555;
        // a cancelled search or missing data keeps the current address.
        if (resultCode == RESULT_OK && requestCode == 5555 && data != null) {
            realTimeRouteAddress = (AddressHistoryItemBean)
                    data.getSerializableExtra("addressHistoryItemBean");
            refreshRealTimeRoute();
        }
    }

    @OnClick({R.id.tvRealTimeRouteAddress, R.id.ivRealTimeRouteClear, R.id.tvWayWaitingTime, R.id.tvWayAutoAirport,
            R.id.tvWayAutoStartTime, R.id.tvWayAutoEndTime})
    public void onClick(View v) {
        // The address text starts the address search for a result, and the clear icon drops the
        // address; the other four targets open pickers.
        switch (v.getId()) {
            case R.id.tv_real_time_route_address:
                startActivityForResult(new Intent(this, SearchAddressActivity.class), 5555);
                break;
            case R.id.iv_real_time_route_clear:
                realTimeRouteAddress = null;
                refreshRealTimeRoute();
                break;
            case R.id.tv_way_waiting_time:
                showWaitingTimePicker();
                break;
            case R.id.tv_way_auto_airport:
                showAirportPicker();
                break;
            case R.id.tv_way_auto_start_time:
                showStartTimePicker();
                break;
            case R.id.tv_way_auto_end_time:
                showEndTimePicker();
                break;
        }
    }

    /**
     * The foot button is the save action.
     */
    @Override
    public void onClickBtnFoot() {
        submitOrderSetting();
    }

    /**
     * The right text that leads here is set only when showOrderSetting received a non-blank tip.
     */
    @Override
    public void onClickTextRight() {
        RewardRulesActivity.start(this, 1, tip);
    }

    @Override
    public void onDestroy() {
        // Open pickers are dismissed before the activity is torn down, so no picker window
        // outlives it.
        releasePickers();
        super.onDestroy();
    }

    /**
     * Applies a loaded result to the screen. Each main switch is checked only when both its
     * display flag and its status flag are 1, so a hidden section never reads as on. List data and
     * saved selections are applied only when the result supplies non-empty lists.
     */
    @Override
    public void showOrderSetting(OrderSettingBean result) {
        String tip = result.getTip();
        if (!StringUtils.isBlank(tip)) {
            this.tip = tip;
            setRightTextResource(R.string.appoint_order_rules);
        }

        showWayTip(result.getIncidentally_tip_one(), result.getIncidentally_tip_two());
        showWayAutoTip(result.getIncidentally_autonomously_tip_one(), result.getIncidentally_autonomously_tip_two());

        int realTimeDisplay = result.getReal_time_display();
        int appointmentDisplay = result.getAppointment_display();
        int carpoolingDisplay = result.getCarpooling_display();
        int wayDisplay = result.getIncidentally_display();
        int wayAutoDisplay = result.getIncidentally_autonomously_display();
        int specialDisplay = result.getSpecial_display();
        // With all six display flags at 0, the empty state is shown and nothing else is applied.
        // The relay and route display flags are not part of this check.
        if (realTimeDisplay == 0 && appointmentDisplay == 0 && carpoolingDisplay == 0 && wayDisplay == 0 &&
                wayAutoDisplay == 0 && specialDisplay == 0) {
            showEmptyRes(R.string.no_order_setting);
            return;
        }

        // 实时接单
        rootRealTimeParent.setVisibility(realTimeDisplay == 1 ? View.VISIBLE : View.GONE);
        switchRealTime.setChecked(realTimeDisplay == 1 && result.getReal_time_status() == 1);
        int realTimeRelayDisplay = result.getReal_time_relay_display();
        rootRealTimeRelay.setVisibility(realTimeRelayDisplay == 1 ? View.VISIBLE : View.GONE);
        switchRealTimeRelay.setChecked(realTimeRelayDisplay == 1 && result.getReal_time_relay_status() == 1);
        int realTimeRouteDisplay = result.getReal_time_route_display();
        rootRealTimeRoute.setVisibility(realTimeRouteDisplay == 1 ? View.VISIBLE : View.GONE);
        int realTimeRouteNum = result.getReal_time_route_num();
        // The route count fills the format string; with a count of 0 the address text is disabled
        // and cannot be clicked to pick an address.
        tvRealTimeRouteNum.setText(getResources().getString(R.string.order_long_route, realTimeRouteNum));
        tvRealTimeRouteAddress.setEnabled(realTimeRouteNum > 0);
        // A blank address means no route. Otherwise a bean is rebuilt from the name and an
        // optional "longitude,latitude" pair: "116.40,39.90" gives longitude 116.40 and latitude
        // 39.90. A value that does not split into exactly two parts leaves both unset.
        String realTimeRouteAddressString = result.getReal_time_route_address();
        if (StringUtils.isBlank(realTimeRouteAddressString)) {
            realTimeRouteAddress = null;
        } else {
            realTimeRouteAddress = new AddressHistoryItemBean();
            realTimeRouteAddress.setName(realTimeRouteAddressString);
            String realTimeRouteLonLat = result.getReal_time_route_lonlat();
            if (!StringUtils.isBlank(realTimeRouteLonLat)) {
                String[] array = realTimeRouteLonLat.split(",");
                if (array.length == 2) {
                    realTimeRouteAddress.setLongitude(array[0]);
                    realTimeRouteAddress.setLatitude(array[1]);
                }
            }
        }
        refreshRealTimeRoute();
        // 预约接单
        rootAppointmentParent.setVisibility(appointmentDisplay == 1 ? View.VISIBLE : View.GONE);
        switchAppointment.setChecked(appointmentDisplay == 1 && result.getAppointment_status() == 1);
        // The transfer and charter grabbing switches follow their flags without any display flag.
        switchAppointmentTransfer.setChecked(result.getAppointment_transfer_grabbing() == 1);
        switchAppointmentCharter.setChecked(result.getAppointment_charter_grabbing() == 1);
        // 拼车
        rootCarpoolParent.setVisibility(carpoolingDisplay == 1 ? View.VISIBLE : View.GONE);
        switchCarpool.setChecked(carpoolingDisplay == 1 && result.getCarpooling_status() == 1);
        // 顺路接单
        rootWayParent.setVisibility(wayDisplay == 1 ? View.VISIBLE : View.GONE);
        // wayTipShown is set before setChecked. When the loaded status is on, the switch-on caused
        // by loading takes the no-dialog path if the check handler runs; when it is off, the
        // user's first switch-on will ask.
        boolean wayOn = wayDisplay == 1 && result.getIncidentally_status() == 1;
        wayTipShown = !wayOn;
        switchWay.setChecked(wayOn);
        rootWayAutoParent.setVisibility(wayAutoDisplay == 1 ? View.VISIBLE : View.GONE);
        boolean wayAutoOn = wayAutoDisplay == 1 && result.getIncidentally_autonomously_status() == 1;
        wayAutoTipShown = !wayAutoOn;
        switchWayAuto.setChecked(wayAutoOn);
        rootSpecial.setVisibility(specialDisplay == 1 ? View.VISIBLE : View.GONE);
        switchSpecial.setChecked(specialDisplay == 1 && result.getSpecial_status() == 1);

        // These locals shadow the fields of the same name; the adapters get the new data through
        // refresh, and the fields keep the lists created in initListener.
        List<ListeningTypeBean> realTimeTypeList = result.getReal_time_demotion_car();
        if (realTimeTypeList != null && realTimeTypeList.size() > 0) {
            realTimeTypeAdapter.refresh(realTimeTypeList);
        }
        List<ListeningTypeBean> realTimeDateList = result.getReal_time_number_limited();
        if (realTimeDateList != null && realTimeDateList.size() > 0) {
            realTimeDateAdapter.refresh(realTimeDateList);
        }
        List<ListeningTypeBean> appointmentTypeList = result.getAppointment_demotion_car();
        if (appointmentTypeList != null && appointmentTypeList.size() > 0) {
            appointmentTypeAdapter.refresh(appointmentTypeList);
        }
        List<ListeningTypeBean> carpoolRouteList = result.getCarpooling_route_list();
        if (carpoolRouteList != null && carpoolRouteList.size() > 0) {
            carpoolRouteAdapter.refresh(carpoolRouteList);
        }
        // The waiting-time list replaces the field, and a saved value above 0 is matched against
        // item ids. For example, a saved 10 that equals the id at index 2 selects index 2. With no
        // match, the previous selection stays.
        List<ListeningTypeBean> waitingTimeList = result.getIncidentally_waiting_time_list();
        if (waitingTimeList != null && waitingTimeList.size() > 0) {
            this.waitingTimeList = waitingTimeList;
            int waitingTime = result.getIncidentally_waiting_time();
            if (waitingTime > 0) {
                for (int i = 0; i < this.waitingTimeList.size(); i++) {
                    if (waitingTime == this.waitingTimeList.get(i).getId()) {
                        selectWaitingTime(i);
                        break;
                    }
                }
            }
        }
        String startTime = result.getIncidentally_autonomously_start_time();
        String endTime = result.getIncidentally_autonomously_end_time();
        // Start and end times are shown as given; the time pickers and submitOrderSetting read
        // them back from these views.
        tvWayAutoStartTime.setText(startTime);
        tvWayAutoEndTime.setText(endTime);
        List<ListeningTypeBean> airportList = result.getIncidentally_autonomously_airport_list();
        if (airportList != null && airportList.size() > 0) {
            this.airportList = airportList;
            // The saved airport is matched by code, not by id.
            String airport = result.getIncidentally_autonomously_airport();
            if (!StringUtils.isBlank(airport)) {
                for (int i = 0; i < this.airportList.size(); i++) {
                    if (airport.equals(this.airportList.get(i).getCode())) {
                        selectAirport(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives the save outcome, toasts "save order settings succeeded" or "failed", and closes
     * the screen in both cases.
     */
    @Override
    public void setOptionEnabled(boolean isOpen) {
        showToast("保存接单设置" + (isOpen ? "成功" : "失败"));
        finish();
    }

    /**
     * The first text becomes the section subtitle, hidden when blank; the second is only stored as
     * the message for the confirmation dialog.
     */
    public final void showWayTip(String tip, String wayTip) {
        this.wayTip = wayTip;
        if (!StringUtils.isBlank(tip)) {
            tvWaySubtitle.setVisibility(View.VISIBLE);
            tvWaySubtitle.setText(tip);
        } else {
            tvWaySubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showWayTip, but for the autonomous section.
     */
    public final void showWayAutoTip(String tip, String wayAutoTip) {
        this.wayAutoTip = wayAutoTip;
        if (!StringUtils.isBlank(tip)) {
            tvWayAutoSubtitle.setVisibility(View.VISIBLE);
            tvWayAutoSubtitle.setText(tip);
        } else {
            tvWayAutoSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新实时接单路线地址
     */
    public final void refreshRealTimeRoute() {
        // The clear icon becomes INVISIBLE rather than GONE, so it keeps its space and the row
        // does not shift.
        if (realTimeRouteAddress == null) {
            tvRealTimeRouteAddress.setText("");
            ivRealTimeRouteClear.setVisibility(View.INVISIBLE);
        } else {
            tvRealTimeRouteAddress.setText(realTimeRouteAddress.getName());
            ivRealTimeRouteClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示等待时间
     */
    public final void showWaitingTimePicker() {
        // Builds a fresh picker on each open, titled with the field's hint and preselected at
        // selectedWaitingIndex. Nothing opens until showOrderSetting has supplied a non-empty
        // list.
        if (waitingTimeList != null && waitingTimeList.size() > 0) {
            waitingTimePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the chosen row's index in waitingTimeList.
                    selectWaitingTime(options1);
                }
            }).setTitleText(tvWayWaitingTime.getHint().toString()).setOutSideCancelable(true).setItemVisibleCount(5).setLineSpacingMultiplier(3.0f).isDialog(false).build();
            waitingTimePicker.setPicker(waitingTimeList);
            waitingTimePicker.setSelectOptions(selectedWaitingIndex);
            waitingTimePicker.show();
        }
    }

    /**
     * 选择等待时间
     */
    public final void selectWaitingTime(int pos) {
        // Negative positions are ignored. Otherwise the index, the item and the shown name change
        // together, so picker preselection and the submitted id agree.
        if (pos >= 0) {
            selectedWaitingIndex = pos;
            selectedWaitingTime = waitingTimeList.get(pos);
            tvWayWaitingTime.setText(selectedWaitingTime.getName());
        }
    }

    /**
     * 显示机场地址
     */
    public final void showAirportPicker() {
        // Same flow as the waiting-time picker, over airportList and selectedAirportIndex.
        if (airportList != null && airportList.size() > 0) {
            airportPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    selectAirport(options1);
                }
            }).setTitleText(tvWayAutoAirport.getHint().toString()).setOutSideCancelable(true).setItemVisibleCount(5).setLineSpacingMultiplier(3.0f).isDialog(false).build();
            airportPicker.setPicker(airportList);
            airportPicker.setSelectOptions(selectedAirportIndex);
            airportPicker.show();
        }
    }

    /**
     * 选择机场地址
     */
    public final void selectAirport(int pos) {
        // Keeps index, item and shown name in step, like selectWaitingTime.
        if (pos >= 0) {
            selectedAirportIndex = pos;
            selectedAirport = airportList.get(pos);
            tvWayAutoAirport.setText(selectedAirport.getName());
        }
    }

    /**
     * 显示开始时间
     */
    public final void showStartTimePicker() {
        String h = "";
        String m = "";
        // The current text, expected as "h:m", is split on the colon and each part is passed
        // through StringUtils.padString with width 2 to preselect the picker; blank text leaves
        // both parts empty.
        String startTime = tvWayAutoStartTime.getText().toString();
        if (!StringUtils.isBlank(startTime)) {
            String[] array = startTime.split(":");
            h = StringUtils.padString(array[0], 2);
            m = StringUtils.padString(array[1], 2);
        }
        // Called the same way as the end picker, except that this argument is true.
        startTimePicker.showPicker(getContext(), 30,
                30, 0, true, tvWayAutoStartTime.getHint().toString(), h, m);
    }

    /**
     * 显示结束时间
     */
    public final void showEndTimePicker() {
        String h = "";
        String m = "";
        String endTime = tvWayAutoEndTime.getText().toString();
        if (!StringUtils.isBlank(endTime)) {
            String[] array = endTime.split(":");
            h = StringUtils.padString(array[0], 2);
            m = StringUtils.padString(array[1], 2);
        }
        endTimePicker.showPicker(getContext(), 30, 30, 0, false,
                tvWayAutoEndTime.getHint().toString(), h, m);
    }

    public class StartTimeListener implements TimeOptionsPicker.OptionsSelectListener {
        @Override
        public void onOptionsSelect(String h, String m) {
            // Choosing a new start clears the end time, so an end must be picked again after any
            // change to the start.
            String startTime = h + ":" + m;
            tvWayAutoStartTime.setText(startTime);
            tvWayAutoEndTime.setText("");
        }
    }

    public class EndTimeListener implements TimeOptionsPicker.OptionsSelectListener {
        @Override
        public void onOptionsSelect(String h, String m) {
            String startTime;
            startTime = tvWayAutoStartTime.getText().toString();
            String endTime = h + ":" + m;
            // An end equal to the start, such as both "08:30", is rejected with a toast that end
            // may not equal start, and the end text stays as it was. Any other end, earlier or
            // later, is accepted.
            if (!StringUtils.isBlank(startTime) && startTime.equals(endTime)) {
                showToast("结束时间不能等于开始时间");
                return;
            }
            tvWayAutoEndTime.setText(endTime);
        }
    }

    /**
     * 释放资源
     */
    public final void releasePickers() {
        // A list picker is dismissed and dropped only while it is showing; a closed one stays
        // referenced until the next open replaces it.
        if (waitingTimePicker != null && waitingTimePicker.isShowing()) {
            waitingTimePicker.dismiss();
            waitingTimePicker = null;
        }
        if (airportPicker != null && airportPicker.isShowing()) {
            airportPicker.dismiss();
            airportPicker = null;
        }
        // Both time pickers are final fields created with the activity, and each is told to
        // dismiss.
        if (startTimePicker != null) {
            startTimePicker.dismissPicker();
        }
        if (endTimePicker != null) {
            endTimePicker.dismissPicker();
        }
    }

    /**
     * 保存接单设置
     */
    public void submitOrderSetting() {
        // Checks run in order and stop at the first gap, toasting that field's hint: waiting time
        // for the way section, then airport, start time and end time for the autonomous section.
        // Sections that are switched off are not checked.
        if (switchWay.isChecked() && selectedWaitingTime == null) {
            showToast(tvWayWaitingTime.getHint().toString());
            return;
        }
        String autoStartTime = tvWayAutoStartTime.getText().toString();
        String autoEndTime = tvWayAutoEndTime.getText().toString();
        if (switchWayAuto.isChecked()) {
            if (selectedAirport == null) {
                showToast(tvWayAutoAirport.getHint().toString());
                return;
            }
            if (StringUtils.isBlank(autoStartTime)) {
                showToast(tvWayAutoStartTime.getHint().toString());
                return;
            }
            if (StringUtils.isBlank(autoEndTime)) {
                showToast(tvWayAutoEndTime.getHint().toString());
                return;
            }
        }

        // Switch states go out as 1 or 0, and the grid adapters contribute their selected ids.
        OrderSettingRequestBean bean = new OrderSettingRequestBean();
        // 公共参数
        bean.setSign(AppConstants.getSignSecret());
        bean.setUid(AppSettings.getUid());
        // 实时接单
        bean.setReal_time_status(switchRealTime.isChecked() ? 1 : 0);
        bean.setIs_demotion(realTimeTypeAdapter.getSelectIds());
        bean.setNumber_limited(realTimeDateAdapter.getSelectIds());
        bean.setRelay_status(switchRealTimeRelay.isChecked() ? 1 : 0);
        // No route address is sent as two empty strings. Otherwise the coordinates are rejoined as
        // "longitude,latitude", the same form that showOrderSetting parses.
        if (realTimeRouteAddress == null) {
            bean.setReal_time_route_address("");
            bean.setReal_time_route_lonlat("");
        } else {
            bean.setReal_time_route_address(realTimeRouteAddress.getName());
            bean.setReal_time_route_lonlat(realTimeRouteAddress.getLongitude() + "," + realTimeRouteAddress.getLatitude());
        }
        // 预约接单
        bean.setAppointment_status(switchAppointment.isChecked() ? 1 : 0);
        bean.setTransfer_demotion(appointmentTypeAdapter.getSelectIds());
        bean.setTransfer_grabbing(switchAppointmentTransfer.isChecked() ? 1 : 0);
        bean.setGrabbing(switchAppointmentCharter.isChecked() ? 1 : 0);
        // 拼车
        bean.setCarpooling_status(switchCarpool.isChecked() ? 1 : 0);
        bean.setCarpooling_route_list(carpoolRouteList);
        // 顺路接单
        bean.setIncidentally_status(switchWay.isChecked() ? 1 : 0);
        // Unselected values fall back to 0 for the waiting time and an empty code for the airport;
        // validation lets that through only while the matching section is off.
        bean.setWaiting_time(selectedWaitingTime == null ? 0 : selectedWaitingTime.getId());
        bean.setIncidentally_autonomously_status(switchWayAuto.isChecked() ? 1 : 0);
        bean.setIncidentally_autonomously_airport(selectedAirport == null ? "" : selectedAirport.getCode());
        bean.setIncidentally_autonomously_start_time(autoStartTime);
        bean.setIncidentally_autonomously_end_time(autoEndTime);
        bean.setSpecial_status(switchSpecial.isChecked() ? 1 : 0);

        // The outcome comes back through setOptionEnabled.
        getPresenter().updateSettings(bean);
    }
}
