/*
 * Covers the mine hub and the pages it opens, with a logged-in Device: the profile text, each menu
 * row and three header views opening a page and returning, the driving data and service points,
 * the rank tabs, the split of points into current and expired by age, and two screens opened
 * directly by intent. opensAndGoesBack is the shared step: it waits for the page class, checks the
 * page's text, taps its back control, and requires the very same hub instance to be in front
 * again. Lists inside tabbed pages are looked up in fragments tagged "f" plus the tab position.
 */
package com.beldario.app.mine;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The "mine" hub and the pages it opens; the driving data, service points and rank. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The page of this class opened, showing the text; the driver goes back to the hub with its back arrow. */
    static void opensAndGoesBack(Device d, MineActivity mine, Class<? extends Activity> page, String shows) throws Exception {
        // Waits until an activity of this class is in front, then gives it half a second to load.
        Activity shown = d.app.until(page);
        d.app.run(500);
        assertTrue(page.getSimpleName() + " shows " + shows + ": " + texts(shown), texts(shown).contains(shows));
        // The image dialog closes with its close icon; every other page uses the title bar's back
        // arrow.
        tap(shown.findViewById(shown instanceof ImageDialogActivity ? R.id.ivClose : R.id.iv_left));
        // Comparing with the hub passed in proves the hub was not recreated; the page name is the
        // failure message.
        assertEquals(page.getSimpleName(), mine, d.app.until(MineActivity.class));
    }

    @Test
    public void hubShowsTheProfileAndEachRowOpensItsPage() throws Exception {
        Device d = new Device();
        MineActivity mine = d.app.mine();
        String shown = texts(mine);
        // Each expected profile string must appear somewhere in the hub's combined text.
        for (String s : new String[]{"周明", "星海车队", "已认证", "粤B20020", "卡罗拉（银色）舒适型"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        // The driver's photo, large.
        tap(mine.findViewById(R.id.iv_mine_head));
        // The photo's URL is the test server's base URL plus head/, the driver id 10020 and .png.
        assertEquals(TestApp.server().baseUrl() + "head/10020.png", d.app.until(ImageDialogActivity.class).getIntent().getStringExtra("url"));
        // Every text contains the empty string, so only the return to the hub is checked here.
        opensAndGoesBack(d, mine, ImageDialogActivity.class, "");

        // Each row gives the menu label, the page class it must open, and a text that page must
        // show; the rows are tapped in order on the same hub, each returning there before the
        // next.
        Object[][] rows = {{"行程", MineItineraryActivity.class, "我的行程"}, {"账户", MineAccountActivity.class, "我的账户"},
                {"数据看板", DriveDataActivity.class, "数据看板"}, {"服务分", ServicePointsActivity.class, "服务分"},
                {"一键报备", OrderSelectorActivity.class, "选择订单"}, {"听单监测", ListeningTestActivity.class, "听单检测"},
                {"热力图", HeatMapActivity.class, "热力图"}, {"司机课堂", ClassroomConfigActivity.class, "司机课堂"},
                {"合规认证", RegisterActivity.class, "资质信息"}, {"排行榜", RankActivity.class, "流水榜"},
                {"联系队长", ContactTeamActivity.class, "联系队长"}, {"常见问题", ProblemCommonActivity.class, "平台服务协议"},
                {"司机租车", RentalCarActivity.class, "司机租车"}, {"违规查询", ViolationActivity.class, "违规查询"},
                {"意见反馈", FeedbackActivity.class, "意见反馈"}, {"奖励活动", RewardActivity.class, "奖励活动"}};
        for (Object[] row : rows) {
            TestApp.tapMenu(mine, (String) row[0]);
            // The cast is unchecked because the Object table does not keep the class's type.
            @SuppressWarnings("unchecked") Class<? extends Activity> page = (Class<? extends Activity>) row[1];
            opensAndGoesBack(d, mine, page, (String) row[2]);
        }
        // These three header views are reached by id rather than by menu label.
        Object[][] views = {{R.id.iv_right, SettingActivity.class, "设置"}, {R.id.tv_mine_infor, RegisterActivity.class, "个人信息"},
                {R.id.tv_mine_vm, MineVehicleActivity.class, "车辆管理"}};
        for (Object[] view : views) {
            // The hub is awaited again, so the tap happens only once it is back in front.
            tap(d.app.until(MineActivity.class).findViewById((Integer) view[0]));
            @SuppressWarnings("unchecked") Class<? extends Activity> page = (Class<? extends Activity>) view[1];
            opensAndGoesBack(d, mine, page, (String) view[2]);
        }
    }

    @Test
    public void drivingDataServicePointsAndRankShow() throws Exception {
        Device d = new Device();
        MineActivity mine = d.app.mine();
        TestApp.tapMenu(mine, "数据看板");
        DriveDataActivity data = d.app.until(DriveDataActivity.class);
        d.app.run(1000);
        RecyclerView sections = data.findViewById(R.id.recyclerView);
        // rows joins the text of every row; removing each "›" followed by a newline leaves label
        // and value as in the checks below, such as 完成订单(单) then 1.
        String shown = Device.rows(sections).replace("›\n", "");
        // Three trips served, one of them today; a violation took 2 of the 12 points.
        for (String s : new String[]{"完成订单(单)\n1", "累计订单(单)\n3", "服务分(分)\n10", "0/480"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        // The row at position 1 holds its own nested list, whose first item's detail link leads to
        // the service points page.
        RecyclerView points = TestApp.row(sections, 1).findViewById(R.id.recyclerView);
        tap(points.getChildAt(0).findViewById(R.id.tv_detail));
        ServicePointsActivity service = d.app.until(ServicePointsActivity.class);
        d.app.run(1000);
        // 12 points minus the 2 taken by the violation leaves 10.
        assertEquals("10", ((TextView) service.findViewById(R.id.tv_points)).getText().toString());
        assertTrue(texts(service), texts(service.findViewById(R.id.recyclerView)).contains("最近减分项"));
        assertTrue(texts(service), texts(service).contains("违规扣分") && texts(service).contains("-2"));
        tap(service.findViewById(R.id.iv_left));
        tap(d.app.until(DriveDataActivity.class).findViewById(R.id.iv_left));
        assertEquals(mine, d.app.until(MineActivity.class));

        TestApp.tapMenu(mine, "排行榜");
        RankActivity rank = d.app.until(RankActivity.class);
        d.app.run(1500);
        // By income first: the three seeded top earners, then this driver, fourth.
        RecyclerView top = rank.findViewById(R.id.rv_top);
        RecyclerView list = rank.findViewById(R.id.rv_list);
        assertTrue(texts(top), texts(top).contains("粤B·A2001") && texts(top).contains("1288.50"));
        // The income tab must list this driver at rank 4, with the plate and then the income
        // label.
        assertTrue(texts(list), texts(list).startsWith("4\n粤B20020\n流水\n"));
        // Selects the tab at index 1, whose list is found next in the fragment tagged f1.
        TestApp.tap(rank.findViewById(R.id.tab_layout), 1);
        d.app.run(1500);
        list = ((FragmentActivity) rank).getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.rv_list);
        assertTrue(texts(list), texts(list).startsWith("4\n粤B20020\n单量\n"));
    }

    /**
     * The driver of the served orders has violations of 2, 5 and 400 days ago: the points each
     * took are listed on its own day, and the one older than a year among the expired points.
     */
    @Test
    public void servicePointsListEachOnItsDayAndExpireAfterAYear() throws Exception {
        // A different driver, whose violations are 2, 5 and 400 days old.
        Device d = new Device("13800000001", "10001");
        TestApp.tapMenu(d.app.mine(), "服务分");
        ServicePointsActivity service = d.app.until(ServicePointsActivity.class);
        d.app.run(1500);
        // The pattern has no year, so each day is matched by month and day only.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        String current = Device.rows(page(service, 0));
        assertTrue(current, current.contains(LocalDate.now().minusDays(2).format(day)) && current.contains(LocalDate.now().minusDays(5).format(day)));
        assertTrue(current, !current.contains(LocalDate.now().minusDays(400).format(day)));

        TestApp.tap(service.findViewById(R.id.tab_layout), 1);
        d.app.run(1000);
        String expired = Device.rows(page(service, 1));
        assertTrue(expired, expired.contains(LocalDate.now().minusDays(400).format(day)) && expired.contains("违规扣分") && expired.contains("-2"));
    }

    /** The list of the service points page at this position (0 the points, 1 the expired ones). */
    static RecyclerView page(ServicePointsActivity service, int position) {
        // Throws if no fragment carries the tag yet, for example before its tab has been selected.
        return service.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recycler_view);
    }

    /** Nothing in the app opens the turnovers and driving-time screens: their manifest entries are their only way in. */
    @Test
    public void turnoversAndDrivingTimeShowToday() throws Exception {
        Device d = new Device();
        // Opened by an explicit intent, the only way into these screens.
        Activity turnovers = d.app.open(new Intent(TestApp.app(), TurnoversActivity.class));
        d.app.run(1000);
        // Today's trip is all basic fare.
        assertTrue(texts(turnovers), texts(turnovers).matches("(?s).*今日流水\n¥[1-9][0-9.]*\n基础车费\n100.00％.*"));
        Activity time = d.app.open(new Intent(TestApp.app(), DrivingTimeActivity.class));
        d.app.run(1000);
        // The online time for today must read zero hours and zero minutes.
        assertTrue(texts(time), texts(time).contains("今日在线时长0小时0分钟"));
    }
}
