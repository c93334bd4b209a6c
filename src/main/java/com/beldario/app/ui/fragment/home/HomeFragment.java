/*
 * Builds the home tab from one HomeBean per load: initView wires six list adapters and the banner
 * once, loadData asks HomePresenter for home data, and showHomeData fills each section and hides
 * any section whose data is empty. Taps on rows, tiles, the banner and the notice bars go through
 * serveOrder, openReward, openShortcut and openAdvertisement, while results from the order screens
 * and setRefreshing(true) trigger a reload. Besides the view, showHomeData sends the duty state
 * and the serving order id over RxBus and queues the agreement dialog, whose agreements field
 * later drives onPayPasswordInput.
 */
package com.beldario.app.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateFragment;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.HomeBean;
import com.beldario.app.bean.HomePrimaryBean;
import com.beldario.app.bean.HomeRemindBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.HomeTopBean;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.RewardBean;
import com.beldario.app.bean.RewardListBean;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.classroom.PaintActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.home.DriveDataActivity;
import com.beldario.app.ui.activity.mine.home.ServicePointsActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeDetailActivity;
import com.beldario.app.ui.activity.mine.reward.detail.duration.RewardDetailPrizeDurationActivity;
import com.beldario.app.ui.activity.mine.reward.detail.invite.RewardDetailInviteActivity;
import com.beldario.app.ui.activity.mine.reward.detail.single.RewardDetailPrizeSingleActivity;
import com.beldario.app.ui.activity.mine.reward.main.RewardActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeCharterActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeRealActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.adpater.AdvertisementListAdapter;
import com.beldario.app.ui.adpater.HomePaymentAdapter;
import com.beldario.app.ui.adpater.HomeRemindAdapter;
import com.beldario.app.ui.adpater.HomeTopAdpater;
import com.beldario.app.ui.adpater.OrderListAdapter;
import com.beldario.app.ui.adpater.RewardListAdapter;
import com.beldario.app.widget.banner.Banner;
import com.beldario.app.widget.banner.IndicatorView;
import com.beldario.app.widget.dialog.AdvertisementListDialog;
import com.beldario.app.widget.dialog.AgreementListDialog;
import com.beldario.app.widget.dialog.CommonDialog;

import app.util.ClickThrottle;
import app.util.RxBus;
import app.util.StringUtils;
import app.util2.AppConstants;

import callback.DialogCallback;

import home.HomeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main's first tab: the driver's figures and shortcuts, the advertisement banner, the latest
 * notice, reminders, payment notices, orders not yet served, unfinished trips and reward
 * activities. Unsigned agreements are signed on PaintActivity, whose picture comes back through
 * the presenter's "paintAgreement" event.
 */
public class HomeFragment extends BaseStateFragment<HomePresenter> implements HomeView {

    public View containerTop;
    public View containerTopTxt;
    public RecyclerView rvTopTxt;
    public RecyclerView rvTopImg;
    public View containerBanner;
    public Banner banner;
    public View containerNotice;
    public TextView tvNoticeTitle;
    public TextView tvNoticeSubTitle;
    public RecyclerView rvRemind;
    public View containerPayment;
    public RecyclerView rvPayment;
    public View containerOrderNotice;
    public TextView tvOrderNoticeTitle;
    public TextView tvOrderNoticeSubTitle;
    public View containerOrder;
    public TextView tvOrderTitle;
    public RecyclerView rvOrder;
    public View cntainerReward;
    public TextView tvRewardTip;
    public RecyclerView rvReward;
    /**
     * The lengths of these arrays set the grid column counts, and for the cards also how many
     * figures are shown.
     */
    public String[] topTxtTitles;
    public String[] topImgTitles;

    public HomeTopAdpater topTxtAdapter;
    public HomeTopAdpater topImgAdapter;
    public HomeRemindAdapter remindAdapter;
    public HomePaymentAdapter paymentAdapter;
    public OrderListAdapter orderAdapter;
    public RewardListAdapter rewardAdapter;

    /**
     * The latest notice, the first unfinished trip's first order and the agreements still to
     * sign; null or empty when the home data has none.
     */
    public NoticeBean notice;
    public OrderBean unfinishedOrder;
    /**
     * Starts empty, so a signature arriving before any home load sends no logs.
     */
    public List<AgreementBean> agreements = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public String getLogTag() {
        return HomeFragment.class.getSimpleName();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        topTxtAdapter = new HomeTopAdpater(getContext(), new ArrayList<>());
        topTxtAdapter.setOnArrowClickListener(() -> jumpTo(DriveDataActivity.class));
        // Math.max keeps the span count at least 1, as GridLayoutManager rejects zero; with four
        // titles the cards sit in one row of four columns.
        setupList(rvTopTxt, new GridLayoutManager(getContext(), Math.max(1, topTxtTitles.length)), topTxtAdapter);

        // The shortcut tiles are fixed: one per title, matched by title on tap.
        List<HomeTopBean> tiles = new ArrayList<>();
        for (String title : topImgTitles) {
            // Tiles are built with 1 and no figure, while the figure cards in showHomeData are
            // built with 0 and a value.
            tiles.add(new HomeTopBean(1, title, null, 0));
        }
        topImgAdapter = new HomeTopAdpater(getContext(), tiles);
        // The listener holds this fixed list, so a position always maps back to the tile's own
        // title.
        topImgAdapter.setOnItemClickListener((view, position) -> openShortcut(tiles.get(position).getTitle()));
        setupList(rvTopImg, new GridLayoutManager(getContext(), Math.max(1, tiles.size())), topImgAdapter);

        remindAdapter = new HomeRemindAdapter(getContext(), new ArrayList<>());
        setupList(rvRemind, new LinearLayoutManager(getContext()), remindAdapter);

        paymentAdapter = new HomePaymentAdapter(getContext(), new ArrayList<>());
        // Paying a notice marks it read; onPaymentItemRemoved then drops its row.
        paymentAdapter.setOnPaymentItemClickListener(position ->
                getPresenter().markNoticeRead(position, paymentAdapter.getData().get(position).getId()));
        setupList(rvPayment, new LinearLayoutManager(getContext()), paymentAdapter);

        orderAdapter = new OrderListAdapter(getContext(), new ArrayList<>());
        orderAdapter.setOnItemClickListener((view, position) -> serveOrder(orderAdapter.getData().get(position)));
        // alert_fee picks the price rules as on the serve screen: 1 real-time, 3 charter.
        orderAdapter.setOnPriceClickListener((position, orderNo) -> {
            OrderBean order = orderAdapter.getData().get(position);
            // A missing menu_info counts as 0, so the tap does nothing; so does any type other
            // than 1 or 3.
            int chargeType = order.getMenu_info() == null ? 0 : order.getMenu_info().getAlert_fee();
            if (chargeType == 1) {
                getPresenter().loadOrderChargeReal(orderNo);
            } else if (chargeType == 3) {
                getPresenter().loadOrderChargeCharter(orderNo);
            }
        });
        setupList(rvOrder, new LinearLayoutManager(getContext()), orderAdapter);

        rewardAdapter = new RewardListAdapter(getContext(), new ArrayList<>());
        rewardAdapter.setOnItemClickListener((view, position) -> openReward(rewardAdapter.getData().get(position)));
        setupList(rvReward, new LinearLayoutManager(getContext()), rewardAdapter);

        banner.setIndicator(new IndicatorView(getContext()));
        // Paired with unregisterEvents in onDestroyView, so each created view holds one set of
        // subscriptions.
        getPresenter().registerEvents();
    }

    public final void setupList(RecyclerView list, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(layoutManager);
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The pop-up advertisement is asked for once per view, not on every pull to refresh.
        getPresenter().loadAdvertisement();
    }

    @Override
    public void loadData() {
        getPresenter().loadHomeData();
    }

    @Override
    public void onDestroyView() {
        getPresenter().unregisterEvents();
        super.onDestroyView();
    }

    @Override
    public void showHomeData(HomeBean homeBean) {
        // The loaded state is shown first and every section is then filled or hidden below.
        showSuccess();
        HomePrimaryBean primary = homeBean.getHomePrimaryBean();
        HomeSecondaryBean secondary = homeBean.getHomeSecondaryBean();

        // Today's figures, one card per title in this order.
        String[] figures = {primary.getTurnovers_today(), primary.getReceiving_total(),
                primary.getDriving_time(), primary.getService_points()};
        List<HomeTopBean> cards = new ArrayList<>();
        // Bounded by both arrays: with three titles only the first three figures appear, with five
        // titles still only four.
        for (int i = 0; i < topTxtTitles.length && i < figures.length; i++) {
            cards.add(new HomeTopBean(0, topTxtTitles[i], figures[i], 0));
        }
        topTxtAdapter.refresh(cards);
        containerTopTxt.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);

        showBanner(primary.getAdvertisement_list());

        List<NoticeBean> notices = primary.getNotice_list();
        // Only the first notice is shown; the field keeps it for the tap in onClick.
        notice = isEmpty(notices) ? null : notices.get(0);
        if (notice != null) {
            tvNoticeTitle.setText(notice.getTitle());
            tvNoticeSubTitle.setText(notice.getSubtitle());
        }
        containerNotice.setVisibility(notice == null ? View.GONE : View.VISIBLE);

        List<HomeRemindBean> reminds = primary.getRemind_list();
        // A fresh empty list stands in for null, so the adapter never receives null.
        remindAdapter.refresh(isEmpty(reminds) ? new ArrayList<>() : reminds);
        rvRemind.setVisibility(isEmpty(reminds) ? View.GONE : View.VISIBLE);

        List<NoticeBean> payments = primary.getPayment_list();
        paymentAdapter.refresh(isEmpty(payments) ? new ArrayList<>() : payments);
        containerPayment.setVisibility(isEmpty(payments) ? View.GONE : View.VISIBLE);

        List<OrderBean> orders = primary.getNot_service_order_list();
        orderAdapter.refresh(isEmpty(orders) ? new ArrayList<>() : orders);
        // The count text is set even when the section ends up hidden.
        tvOrderTitle.setText(primary.getNot_service_total());
        containerOrder.setVisibility(isEmpty(orders) ? View.GONE : View.VISIBLE);

        RewardListBean rewards = primary.getReward_list();
        // With no rewards the adapter keeps its old rows but the whole section is hidden.
        boolean hasRewards = rewards != null && !isEmpty(rewards.getList());
        if (hasRewards) {
            tvRewardTip.setText(rewards.getTip());
            rewardAdapter.refresh(rewards.getList());
        }
        cntainerReward.setVisibility(hasRewards ? View.VISIBLE : View.GONE);

        List<ItineraryBean> trips = secondary.getIncomplete_itinerary_List();
        // Only the first trip's first order is used; trips with an empty first list count as none.
        unfinishedOrder = isEmpty(trips) || isEmpty(trips.get(0).getList()) ? null : trips.get(0).getList().get(0);
        if (unfinishedOrder != null) {
            OrderInfoBean info = unfinishedOrder.getOrder_info();
            tvOrderNoticeTitle.setText(trips.get(0).getDate());
            // With no order info the subtitle is set to null, leaving it empty.
            tvOrderNoticeSubTitle.setText(info == null ? null : info.getStart_add());
        }
        containerOrderNotice.setVisibility(unfinishedOrder == null ? View.GONE : View.VISIBLE);

        // Main follows the duty state the server holds (0 resting, 1 on duty, 2 or 3 a face or
        // vehicle check due) and tracks the order in service, if any.
        RxBus.getDefault().send("drivingCurrent", primary.getIs_online());
        OrderInfoBean serving = unfinishedOrder == null ? null : unfinishedOrder.getOrder_info();
        // Sends "" rather than null when nothing is being served, so listeners always get a
        // string.
        RxBus.getDefault().send("requestPermission", serving == null || serving.getOrder_id() == null ? "" : serving.getOrder_id());

        showAgreements(secondary.getUnsigned_agreement_List());
    }

    /**
     * Treats null and empty alike, which every section above relies on.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public final void showBanner(List<AdvertisementBean> advertisements) {
        if (isEmpty(advertisements)) {
            containerBanner.setVisibility(View.GONE);
            return;
        }
        containerBanner.setVisibility(View.VISIBLE);
        // A new adapter is built on every load, and its listener holds this load's list.
        AdvertisementListAdapter adapter = new AdvertisementListAdapter(getContext(), advertisements);
        adapter.setOnItemClickListener((view, position) -> openAdvertisement(advertisements.get(position)));
        banner.setAdapter(adapter);
    }

    /**
     * As on the splash screen: the click is recorded, and an advertisement with a link opens it.
     */
    public final void openAdvertisement(AdvertisementBean advertisement) {
        // The click is recorded even when the advertisement has no link to open.
        getPresenter().confirmOrder(advertisement.getId());
        if (!StringUtils.isBlank(advertisement.getUrl())) {
            WebActivity.start(getContext(), advertisement.getTitle(), advertisement.getUrl());
        }
    }

    @Override
    public void showAdvertisements(AdvertisementBean advertisement) {
        // Without a picture nothing is shown, since the dialog only displays images.
        if (advertisement == null || StringUtils.isBlank(advertisement.getPic())) return;
        AdvertisementListDialog dialog = new AdvertisementListDialog(getContext(), Collections.singletonList(advertisement));
        dialog.setItemClickListener((view, position) -> {
            dialog.dismiss();
            openAdvertisement(advertisement);
        });
        showDialog(dialog);
    }

    /**
     * Asked for after an advertisement click is recorded.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) loadData();
    }

    @Override
    public void showClassroomConfig(List<ClassroomConfigBean> configs) {
        // Same as the classroom entry on the mine screen.
        if (!isEmpty(configs)) {
            ClassroomConfigActivity.start(getContext(), configs);
        } else {
            showMessage("您已完成所有学习课程！");
        }
    }

    /**
     * Confirming opens the signature pad; the agreements are logged once the signature is
     * uploaded (onPayPasswordInput). Each home load replaces the dialog it queued before.
     */
    public final void showAgreements(List<AgreementBean> unsigned) {
        // Replacing the field means a later signature logs the agreements of the latest load only.
        agreements = isEmpty(unsigned) ? new ArrayList<>() : unsigned;
        if (agreements.isEmpty()) return;
        AgreementListDialog dialog = new AgreementListDialog(getContext(), agreements);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                PaintActivity.start(getActivity(), "paintAgreement");
            }

            @Override
            public void onCancel() {
            }
        });
        clearWindow(dialog.getName());
        showDialog(dialog);
    }

    /**
     * url is the uploaded signature; one log is sent per agreement to sign.
     */
    @Override
    public void onPayPasswordInput(String url) {
        for (AgreementBean agreement : agreements) {
            // With three agreements this makes three calls, all with the same signature url.
            getPresenter().submitAction(String.valueOf(agreement.getId()), url);
        }
    }

    /**
     * Called with true once an agreement log is stored: the agreements are signed and their
     * dialog goes.
     */
    @Override
    public void onAgreementDialogVisible(boolean signed) {
        // false leaves the dialog as it is.
        if (signed) clearWindow(AgreementListDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentItemRemoved(int position) {
        // Ignores a position no longer in range, for example after a reload shortened the list.
        if (position < 0 || position >= paymentAdapter.getDataCount()) return;
        paymentAdapter.delete(position);
        // Removing the last notice hides the section, as an empty load would.
        if (paymentAdapter.getDataCount() == 0) containerPayment.setVisibility(View.GONE);
    }

    /**
     * As on the serve screen: a prompt, if any, is confirmed before the charter charges open.
     */
    @Override
    public void showCharterCharge(String orderNo, OrderChargeCharterBean charge) {
        // A null charge is ignored; with no prompt the charges screen opens directly.
        if (charge == null) return;
        if (StringUtils.isBlank(charge.getPrompt())) {
            OrderChargeCharterActivity.startFromFragment(this, orderNo, charge);
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(charge.getPrompt());
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                OrderChargeCharterActivity.startFromFragment(HomeFragment.this, orderNo, charge);
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(dialog);
    }

    @Override
    public void showRealCharge(String orderNo, OrderChargeRealBean charge) {
        if (charge == null) return;
        // No prompt is checked here, unlike the charter charges.
        OrderChargeRealActivity.startFromFragment(this, orderNo, charge);
    }

    /**
     * As on the itinerary list: blocked in production, order type "26" is a carpool.
     */
    public final void serveOrder(OrderBean order) {
        OrderInfoBean info = order.getOrder_info();
        // The production check comes first, so there no order opens, whatever its data.
        if (AppConstants.isProductionEnv()) {
            showToast(R.string.not_support_tips);
        } else if (info == null || StringUtils.isBlank(info.getOrder_id())) {
            showToast(R.string.order_id_error);
        } else if ("26".equals(info.getOrder_type())) {
            OrderServeCarPoolActivity.startFromFragment(this, info.getOrder_id());
        } else {
            OrderServeActivity.startForResult(this, info.getOrder_id());
        }
    }

    /**
     * As on the reward list: the reward type picks the detail screen.
     */
    public final void openReward(RewardBean reward) {
        // Any other type matches no case and nothing opens.
        switch (reward.getType()) {
            case 1:
            case 3:
                RewardDetailInviteActivity.start(getContext(), reward);
                break;
            case 2:
            case 5:
                RewardDetailPrizeSingleActivity.start(getContext(), reward);
                break;
            case 4:
                RewardDetailPrizeDurationActivity.start(getContext(), reward);
                break;
        }
    }

    /**
     * The shortcuts of the mine screen's first menu, matched by title.
     */
    public final void openShortcut(String title) {
        // A title matching no case opens nothing.
        switch (title) {
            case "行程":
                jumpTo(MineItineraryActivity.class);
                break;
            case "账户":
                jumpTo(MineAccountActivity.class);
                break;
            case "数据看板":
                jumpTo(DriveDataActivity.class);
                break;
            case "服务分":
                jumpTo(ServicePointsActivity.class);
                break;
        }
    }

    public void onClick(View view) {
        // Taps arriving too quickly after the previous one are dropped before any screen opens.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.container_notice:
                // Needs the notice kept by showHomeData; with none the tap does nothing.
                if (notice != null) NoticeDetailActivity.startDetail(getActivity(), 0, notice.getId());
                break;
            case R.id.container_order_notice:
                // Goes through the same checks as a tap on an order row.
                if (unfinishedOrder != null) serveOrder(unfinishedOrder);
                break;
            case R.id.iv_payment_more:
                jumpTo(MessageHomeActivity.class);
                break;
            case R.id.iv_order_more:
                jumpTo(MineItineraryActivity.class);
                break;
            case R.id.iv_reward_more:
                jumpTo(RewardActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Serving (666), charter (9996) and real-time charges (9998) change the orders shown.
        if (resultCode == Activity.RESULT_OK && (requestCode == 666 || requestCode == 9996 || requestCode == 9998)) {
            loadData();
        }
    }
}
