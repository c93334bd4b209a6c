package com.beldario.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.classroom.ClassroomConfigActivity;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.main.RankActivity;
import com.beldario.app.ui.activity.map.heat.HeatMapActivity;
import com.beldario.app.ui.activity.map.rental.RentalCarActivity;
import com.beldario.app.ui.activity.mine.ContactTeamActivity;
import com.beldario.app.ui.activity.mine.ListeningTestActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.home.DriveDataActivity;
import com.beldario.app.ui.activity.mine.home.DrivingTimeActivity;
import com.beldario.app.ui.activity.mine.home.ServicePointsActivity;
import com.beldario.app.ui.activity.mine.home.TurnoversActivity;
import com.beldario.app.ui.activity.mine.itinerary.MineItineraryActivity;
import com.beldario.app.ui.activity.mine.reward.main.RewardActivity;
import com.beldario.app.ui.activity.mine.vehicle.MineVehicleActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationActivity;
import com.beldario.app.ui.activity.order.selector.OrderSelectorActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;
import com.beldario.app.ui.activity.register.problem.ProblemCommonActivity;
import com.beldario.app.ui.activity.setting.FeedbackActivity;
import com.beldario.app.ui.activity.setting.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "mine" hub, and the driving data, service points and rank it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    static final String PHONE = "13800000020";

    static MineActivity openMine(Device d) throws Exception {
        Device.login(PHONE, "10020");
        Activity main = d.launch();
        Device.tap(main.findViewById(R.id.iv_right));
        return d.until(MineActivity.class);
    }

    @Test
    public void hubShowsTheProfileAndEachRowOpensItsPage() throws Exception {
        Device d = new Device();
        MineActivity mine = openMine(d);
        String shown = Device.texts(mine);
        for (String s : new String[]{"周明", "星海车队", "已认证", "粤B20020", "卡罗拉（银色）舒适型"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        Device.tap(mine.findViewById(R.id.iv_mine_head));
        Intent head = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(ImageDialogActivity.class.getName(), head.getComponent().getClassName());
        assertEquals(TestApp.server().baseUrl() + "head/10020.png", head.getStringExtra("url"));

        Object[][] rows = {{R.id.rv_mine_home, "行程", MineItineraryActivity.class}, {R.id.rv_mine_home, "账户", MineAccountActivity.class},
                {R.id.rv_mine_home, "数据看板", DriveDataActivity.class}, {R.id.rv_mine_home, "服务分", ServicePointsActivity.class},
                {R.id.rv_mine_tools, "一键报备", OrderSelectorActivity.class}, {R.id.rv_mine_tools, "听单监测", ListeningTestActivity.class},
                {R.id.rv_mine_tools, "热力图", HeatMapActivity.class}, {R.id.rv_mine_tools, "司机课堂", ClassroomConfigActivity.class},
                {R.id.rv_mine_tools, "合规认证", RegisterActivity.class}, {R.id.rv_mine_tools, "排行榜", RankActivity.class},
                {R.id.rv_mine_tools, "联系队长", ContactTeamActivity.class}, {R.id.rv_mine_tools, "常见问题", ProblemCommonActivity.class},
                {R.id.rv_mine_tools, "司机租车", RentalCarActivity.class}, {R.id.rv_mine_tools, "违规查询", ViolationActivity.class},
                {R.id.rv_mine_tools, "意见反馈", FeedbackActivity.class}, {R.id.rv_mine_tools, "奖励活动", RewardActivity.class}};
        for (Object[] row : rows) {
            Device.tapRow(mine.findViewById((Integer) row[0]), (String) row[1]);
            TestApp.idle(300); // the classroom row asks the backend first
            assertEquals((String) row[1], ((Class<?>) row[2]).getName(), Device.started());
        }
        Object[][] views = {{R.id.iv_right, SettingActivity.class}, {R.id.tv_mine_infor, RegisterActivity.class},
                {R.id.tv_mine_vm, MineVehicleActivity.class}};
        for (Object[] view : views) {
            Device.tap(mine.findViewById((Integer) view[0]));
            assertEquals(((Class<?>) view[1]).getName(), Device.started());
        }
    }

    @Test
    public void drivingDataServicePointsAndRankShow() throws Exception {
        Device d = new Device();
        MineActivity mine = openMine(d);
        Device.tapRow(mine.findViewById(R.id.rv_mine_home), "数据看板");
        DriveDataActivity data = d.until(DriveDataActivity.class);
        RecyclerView sections = data.findViewById(R.id.recyclerView);
        String shown = Device.rows(sections).replace("›\n", "");
        // Three trips served, one of them today; a violation took 2 of the 12 points.
        for (String s : new String[]{"完成订单(单)\n1", "累计订单(单)\n3", "服务分(分)\n10", "0/480"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        RecyclerView points = Device.row(sections, 1).findViewById(R.id.recyclerView);
        Device.tap(points.getChildAt(0).findViewById(R.id.tv_detail));
        ServicePointsActivity service = d.until(ServicePointsActivity.class);
        shown = Device.texts(service);
        assertEquals("10", ((TextView) service.findViewById(R.id.tv_points)).getText().toString());
        assertTrue(shown, Device.texts(service.findViewById(R.id.recyclerView)).contains("最近减分项"));
        assertTrue(shown, shown.contains("违规扣分") && shown.contains("-2"));
        ((TabLayout) service.findViewById(R.id.tab_layout)).getTabAt(1).select(); // the expired points
        Device.tap(service.findViewById(R.id.iv_left));
        Device.tap(data.findViewById(R.id.iv_left));
        assertEquals(mine, d.run(300));

        Device.tapRow(mine.findViewById(R.id.rv_mine_tools), "排行榜");
        RankActivity rank = d.until(RankActivity.class);
        d.run(1500);
        // By income first: the three seeded top earners, then this driver, fourth.
        RecyclerView top = rank.findViewById(R.id.rv_top);
        RecyclerView list = rank.findViewById(R.id.rv_list);
        assertTrue(Device.texts(top), Device.texts(top).contains("粤B·A2001") && Device.texts(top).contains("1288.50"));
        assertTrue(Device.texts(list), Device.texts(list).startsWith("4\n粤B20020\n流水\n"));
        TabLayout tabs = rank.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        d.run(1500);
        list = ((FragmentActivity) rank).getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.rv_list);
        assertTrue(Device.texts(list), Device.texts(list).startsWith("4\n粤B20020\n单量\n"));
    }

    /** The turnovers and driving-time screens have no caller: opened directly, they show today's figures. */
    @Test
    public void turnoversAndDrivingTimeShowToday() throws Exception {
        Device.login(PHONE, "10020");
        Device d = new Device();
        Activity turnovers = d.open(TurnoversActivity.class);
        d.run(1000);
        String shown = Device.texts(turnovers);
        // Today's trip is all basic fare.
        assertTrue(shown, shown.matches("(?s).*今日流水\n¥[1-9][0-9.]*\n基础车费\n100.00％.*"));
        Activity time = d.open(DrivingTimeActivity.class);
        d.run(1000);
        assertTrue(Device.texts(time), Device.texts(time).contains("今日在线时长0小时0分钟"));
    }
}
