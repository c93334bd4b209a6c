package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.texts;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.ui.activity.dialog.QRCodeDialogActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.activity.mine.reward.detail.duration.RewardDetailPrizeDurationActivity;
import com.beldario.app.ui.activity.mine.reward.detail.invite.RewardDetailInviteActivity;
import com.beldario.app.ui.activity.mine.reward.detail.single.RewardDetailPrizeSingleActivity;
import com.beldario.app.ui.activity.mine.reward.main.RewardActivity;
import com.beldario.app.ui.activity.mine.reward.order.RewardOrderListActivity;
import com.beldario.app.ui.activity.mine.reward.record.RewardRecordListActivity;
import com.beldario.app.ui.activity.mine.reward.rules.RewardRulesActivity;
import com.beldario.app.ui.fragment.reward.RewardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rewards: the activity lists by status, each type's detail, the orders and payouts of a prize. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** Position of the activity with this name in the list. */
    static int indexOf(RewardListFragment page, String name) {
        for (int i = 0; i < page.list.size(); i++) {
            if (page.list.get(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static RecyclerView list(RewardListFragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void prizeReachedShowsItsOrdersAndPayout() throws Exception {
        Phone phone = new Phone();
        Phone.tapMenu(phone.mine(), R.id.rv_mine_tools, "奖励活动");
        RewardActivity rewards = phone.next(RewardActivity.class);
        RewardListFragment running = (RewardListFragment) rewards.fragments.get(0);
        until("running activities", () -> running.list.size() == 3);
        assertEquals(3, ((TabLayout) rewards.findViewById(R.id.tabLayout)).getTabCount());

        // 冲单奖: five paid trips reach its target of five orders, so the 50 yuan are paid.
        click(row(list(running), indexOf(running, "冲单奖")));
        RewardDetailPrizeSingleActivity detail = phone.next(RewardDetailPrizeSingleActivity.class);
        until("detail", () -> shown(detail, R.id.tv_name).equals("冲单奖"));
        assertEquals("已获得奖励金额50.00元", shown(detail, R.id.tv_progress));
        assertEquals("完成5单", shown(detail, R.id.tv_condition_content));

        click(detail.findViewById(R.id.tv_order));
        RewardOrderListActivity orders = phone.next(RewardOrderListActivity.class);
        until("orders", () -> orders.orders.size() == 5);

        click(detail.findViewById(R.id.tv_record));
        RewardRecordListActivity records = phone.next(RewardRecordListActivity.class);
        until("payout", () -> records.accountList.size() == 1);
        assertTrue(texts(row(records.recyclerView, 0)), texts(row(records.recyclerView, 0)).contains("+50.00"));
        click(row(records.recyclerView, 0));
        Intent statement = Phone.started(MineAccountDetailActivity.class);
        AccountDetailBean payout = (AccountDetailBean) statement.getSerializableExtra("accountDetail");
        assertEquals("冲单奖奖励", payout.getTransaction_category());
        assertEquals("50.00", payout.getMoney());
    }

    @Test
    public void eachTypeOpensItsDetail() throws Exception {
        Phone phone = new Phone();
        RewardActivity rewards = phone.open(RewardActivity.class);
        RewardListFragment running = (RewardListFragment) rewards.fragments.get(0);
        until("running activities", () -> running.list.size() == 3);

        // The invitation: its QR code holds the driver's invitation page, and its rules show.
        click(row(list(running), indexOf(running, "邀请有奖")));
        RewardDetailInviteActivity invite = phone.next(RewardDetailInviteActivity.class);
        until("invite", () -> invite.qrCode != null);
        assertTrue(invite.qrCode, invite.qrCode.startsWith(TestApp.server().baseUrl() + "invite/10010"));
        click(invite.findViewById(R.id.btn_invite));
        QRCodeDialogActivity qr = phone.next(QRCodeDialogActivity.class);
        until("QR code", () -> ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable() != null);
        invite.onClickTextRight();
        RewardRulesActivity rules = phone.next(RewardRulesActivity.class);
        assertEquals("邀请新司机完成首单，每人奖励100元", shown(rules, R.id.text_view));

        // Online time: today's minutes on duty against the target.
        click(row(list(running), indexOf(running, "在线时长奖")));
        RewardDetailPrizeDurationActivity duration = phone.next(RewardDetailPrizeDurationActivity.class);
        until("duration", () -> shown(duration, R.id.tv_content).equals("0/480"));

        // The ended tab lists the ended activity; nothing is upcoming.
        ((ViewPager2) rewards.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestApp.idle(1500);
        RewardListFragment ended = (RewardListFragment) rewards.fragments.get(2);
        until("ended", () -> ended.list.size() == 1);
        assertEquals("春节冲单奖", ended.list.get(0).getName());
        ((ViewPager2) rewards.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestApp.idle(1500);
        RewardListFragment upcoming = (RewardListFragment) rewards.fragments.get(1);
        until("upcoming empty", () -> upcoming.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(rewards.getString(R.string.reward_list_empty1), Phone.text(upcoming.getView(), R.id.tvEmpty));
    }
}
