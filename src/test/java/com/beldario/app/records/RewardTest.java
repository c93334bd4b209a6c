/*
 * Robolectric tests of the rewards screens, entered through the mine hub. rewards() opens them and
 * waits until tab 0 lists its three running activities, and list() reaches any tab's RecyclerView.
 * Tests log in different seeded drivers whose paid trips set the order prize's progress: five
 * trips reach it, three are two short and none are five short. Other tests follow detail screens
 * back to the rewards list, inspect the timeline decoration through a recording Canvas, and open
 * the recommendation by intent.
 */
package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.dialog.QRCodeDialogActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.activity.mine.reward.detail.duration.RewardDetailPrizeDurationActivity;
import com.beldario.app.ui.activity.mine.reward.detail.invite.RewardDetailInviteActivity;
import com.beldario.app.ui.activity.mine.reward.detail.single.RewardDetailPrizeSingleActivity;
import com.beldario.app.ui.activity.mine.reward.main.RewardActivity;
import com.beldario.app.ui.activity.mine.reward.order.RewardOrderListActivity;
import com.beldario.app.ui.activity.mine.reward.recommend.RewardRecommendActivity;
import com.beldario.app.ui.activity.mine.reward.record.RewardRecordListActivity;
import com.beldario.app.ui.activity.mine.reward.rules.RewardRulesActivity;
import com.beldario.app.ui.fragment.reward.RewardListFragment;
import com.beldario.app.widget.decoration.TimelineItemDecoration;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rewards: the activity lists by status, each type's detail, the orders and payouts of a prize, the recommendation. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * Runs after each test, passed or failed, so every test ends with TestApp.shutdown.
     */
    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The mine hub's 奖励活动 row: the rewards, the running ones loaded. */
    static RewardActivity rewards(Phone phone) throws Exception {
        TestApp.tapMenu(phone.app.mine(), "奖励活动");
        RewardActivity rewards = phone.app.until(RewardActivity.class);
        RewardListFragment running = (RewardListFragment) rewards.fragments.get(0);
        // Three entries are the three running activities the tests tap in tab 0: 冲单奖, 邀请有奖 and
        // 在线时长奖.
        phone.until("running activities", () -> running.list.size() == 3);
        return rewards;
    }

    /** The list of the tab at this position. */
    static RecyclerView list(RewardActivity rewards, int tab) {
        // getView() is used without a null check, so call this only for a tab whose page has been
        // created.
        return ((RewardListFragment) rewards.fragments.get(tab)).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void prizeReachedShowsItsOrdersAndPayout() throws Exception {
        Phone phone = new Phone();
        RewardActivity rewards = rewards(phone);
        // The three tabs are running at 0, upcoming at 1 and ended at 2.
        assertEquals(3, ((TabLayout) rewards.findViewById(R.id.tabLayout)).getTabCount());

        // 冲单奖: five paid trips reach its target of five orders, so the 50 yuan are paid.
        tap(row(list(rewards, 0), "冲单奖"));
        RewardDetailPrizeSingleActivity detail = phone.app.until(RewardDetailPrizeSingleActivity.class);
        phone.until("detail", () -> text(detail, R.id.tv_name).equals("冲单奖"));
        // With five paid trips against a target of five orders, the detail shows the full 50.00 as
        // earned, the condition and the reached state.
        assertEquals("已获得奖励金额50.00元", text(detail, R.id.tv_progress));
        assertEquals("完成5单", text(detail, R.id.tv_condition_content));
        assertEquals("已达成", text(detail, R.id.tv_tip));

        tap(detail.findViewById(R.id.tv_order));
        RewardOrderListActivity orders = phone.app.until(RewardOrderListActivity.class);
        // One order per paid trip: five.
        phone.until("orders", () -> orders.orders.size() == 5);
        tap(orders.findViewById(R.id.iv_left));

        // Back from the orders returns to the prize detail, and its record link lists the payouts.
        tap(phone.app.until(RewardDetailPrizeSingleActivity.class).findViewById(R.id.tv_record));
        RewardRecordListActivity records = phone.app.until(RewardRecordListActivity.class);
        // Reaching the prize gives exactly one payout record, +50.00, whose account detail shows
        // ¥50.00.
        phone.until("payout", () -> records.accountList.size() == 1);
        assertTrue(texts(row(records.recyclerView, 0)), texts(row(records.recyclerView, 0)).contains("+50.00"));
        tap(row(records.recyclerView, 0));
        MineAccountDetailActivity payout = phone.app.until(MineAccountDetailActivity.class);
        assertEquals("¥50.00", text(payout, R.id.tvPrice));
        assertTrue(texts(payout), texts(payout).contains("冲单奖奖励"));
    }

    /** The driver of the mine tests: three paid trips, two short of the prize. */
    @Test
    public void eachTypeOpensItsDetail() throws Exception {
        // This driver has three paid trips.
        Phone phone = new Phone("13800000020", "10020");
        RewardActivity rewards = rewards(phone);

        // The order prize not reached yet: how many orders are missing.
        tap(row(list(rewards, 0), "冲单奖"));
        RewardDetailPrizeSingleActivity prize = phone.app.until(RewardDetailPrizeSingleActivity.class);
        phone.until("prize", () -> text(prize, R.id.tv_name).equals("冲单奖"));
        assertTrue(prize.findViewById(R.id.tv_tip).isShown());
        // 5 orders needed minus 3 done gives "还差2单".
        assertEquals("还差2单", text(prize, R.id.tv_tip));
        tap(prize.findViewById(R.id.iv_left));

        // The invitation: its rules, and its QR code holding the driver's invitation page.
        tap(row(list(phone.app.until(RewardActivity.class), 0), "邀请有奖"));
        RewardDetailInviteActivity invite = phone.app.until(RewardDetailInviteActivity.class);
        phone.until("invite", () -> invite.qrCode != null);
        // The invitation URL starts with the server's base URL, then "invite/", then the driver id
        // given to this Phone (10020).
        assertTrue(invite.qrCode, invite.qrCode.startsWith(TestApp.server().baseUrl() + "invite/10020"));
        tap(invite.findViewById(R.id.tv_right));
        RewardRulesActivity rules = phone.app.until(RewardRulesActivity.class);
        assertEquals("邀请新司机完成首单，每人奖励100元", text(rules, R.id.text_view));
        tap(rules.findViewById(R.id.iv_left));
        tap(phone.app.until(RewardDetailInviteActivity.class).findViewById(R.id.btn_invite));
        QRCodeDialogActivity qr = phone.app.until(QRCodeDialogActivity.class);
        // The code image has a drawable once the QR code has been rendered.
        phone.until("QR code", () -> ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable() != null);
        tap(qr.findViewById(R.id.iv_close));
        tap(phone.app.until(RewardDetailInviteActivity.class).findViewById(R.id.iv_left));

        // Online time: today's minutes on duty against the target.
        tap(row(list(phone.app.until(RewardActivity.class), 0), "在线时长奖"));
        RewardDetailPrizeDurationActivity duration = phone.app.until(RewardDetailPrizeDurationActivity.class);
        // "0/480" is zero minutes on duty against a target of 480.
        phone.until("duration", () -> text(duration, R.id.tv_content).equals("0/480"));
        tap(duration.findViewById(R.id.iv_left));

        // The ended tab lists the ended activity; nothing is upcoming.
        phone.app.until(RewardActivity.class);
        // The tab is tapped on the rewards instance captured at the start, so the test expects
        // back navigation to have kept it.
        TestApp.tap(rewards.findViewById(R.id.tabLayout), 2);
        phone.until("ended", () -> ((RewardListFragment) rewards.fragments.get(2)).list.size() == 1);
        assertTrue(texts(list(rewards, 2)), texts(list(rewards, 2)).contains("春节冲单奖"));
        TestApp.tap(rewards.findViewById(R.id.tabLayout), 1);
        RewardListFragment upcoming = (RewardListFragment) rewards.fragments.get(1);
        // The upcoming fragment's view may not exist until its tab is shown, hence the null check
        // before looking for the empty view.
        phone.until("upcoming empty", () -> upcoming.getView() != null && upcoming.getView().findViewById(R.id.emptyView).isShown());
        assertEquals("暂无活动", text(upcoming.getView(), R.id.tvEmpty));
    }

    /** A driver without trips: the order prize's timeline marks none of its steps done. */
    @Test
    public void noStepOfAPrizeIsDoneBeforeItsFirstOrder() throws Exception {
        // A driver with no trips, so the prize is the full five orders short.
        Phone phone = new Phone("13800000031", "10031");
        tap(row(list(rewards(phone), 0), "冲单奖"));
        RewardDetailPrizeSingleActivity prize = phone.app.until(RewardDetailPrizeSingleActivity.class);
        phone.until("prize", () -> text(prize, R.id.tv_tip).equals("还差5单"));
        RecyclerView steps = prize.findViewById(R.id.rv_progress);
        // The first item decoration is taken to be the timeline; its onDraw is called by hand on a
        // fresh RecyclerView.State.
        TimelineItemDecoration timeline = (TimelineItemDecoration) steps.getItemDecorationAt(0);
        List<Integer> circles = new ArrayList<>();
        // The anonymous Canvas draws nothing and only records the paint colour of each circle, so
        // the list holds every circle the timeline drew, in order.
        timeline.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(paint.getColor());
            }
        }, steps, new RecyclerView.State());
        // The recorded colours must equal Arrays.asList(timeline.pendingColor), so no step is
        // drawn in a colour other than pending.
        assertEquals(Arrays.asList(timeline.pendingColor), circles);
    }

    /** Nothing in the app opens the recommendation: its manifest entry is its only way in. */
    @Test
    public void recommendationShowsItsRewardAndCells() throws Exception {
        Phone phone = new Phone();
        // The activity is opened by an explicit intent, since no view leads to it.
        RewardRecommendActivity recommend = (RewardRecommendActivity) phone.app.open(new Intent(TestApp.app(), RewardRecommendActivity.class));
        // llYes showing marks the recommendation's content as loaded.
        phone.until("recommendation", () -> recommend.findViewById(R.id.llYes).isShown());
        assertEquals("邀请好友成功注册，奖励100元", text(recommend, R.id.tvMoney));
        String cells = texts(recommend.findViewById(R.id.rvMoney));
        // The cells must hold all three labels: credited, pending and successful invitations.
        assertTrue(cells, cells.contains("已入账") && cells.contains("待入账") && cells.contains("成功邀请"));
    }
}
