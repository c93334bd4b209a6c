package com.beldario.app.records;

import static com.beldario.app.records.Phone.click;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.dialog.SafeTrainDialogActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.mine.notice.MessageListActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeDetailActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;
import push.PushHelper;

/** Notices and messages: a posted notice from its push to read, the message home, the safe-driving training. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The extra of the last push of this type. */
    static JSONObject lastPush(String type) throws Exception {
        List<String> pushes = TestApp.server().pushes();
        for (int i = pushes.size() - 1; i >= 0; i--) {
            JSONObject extra = new JSONObject(pushes.get(i)).getJSONObject("extra");
            if (extra.getString("type").equals(type) && extra.getString("uid").equals(AppSettings.getUid())) {
                return extra;
            }
        }
        throw new AssertionError("no " + type + " push");
    }

    @Test
    public void postedNoticeShowsUnreadThenRead() throws Exception {
        Phone phone = new Phone();
        TestApp.server().postNotice("暴雨预警", "今晚有暴雨，请谨慎驾驶。");
        JSONObject push = lastPush("notice_send");

        // The driver taps the notification: the notice list opens with the new notice unread.
        Map<String, String> extras = new HashMap<>();
        extras.put("uid", push.getString("uid"));
        extras.put("type", "notice_send");
        extras.put("notice_id", push.getString("notice_id"));
        PushHelper.routeMessage(TestApp.app(), extras);
        NoticeListActivity list = phone.next(NoticeListActivity.class);
        until("notices", () -> !list.notices.isEmpty());
        NoticeBean first = list.notices.get(0);
        assertEquals("暴雨预警", first.getTitle());
        assertEquals(View.VISIBLE, row(list.recyclerView, 0).findViewById(R.id.cv_red).getVisibility());

        click(row(list.recyclerView, 0));
        NoticeDetailActivity detail = phone.next(NoticeDetailActivity.class);
        until("detail", () -> shown(detail, R.id.tv_content).equals("今晚有暴雨，请谨慎驾驶。"));
        assertEquals("暴雨预警", shown(detail, R.id.tv_title));

        // Read on the server too: a fresh load keeps it read.
        list.refreshData();
        until("reloaded", () -> list.notices.get(0) != first);
        assertEquals(1, list.notices.get(0).getIs_read());
        assertEquals(View.GONE, row(list.recyclerView, 0).findViewById(R.id.cv_red).getVisibility());
    }

    @Test
    public void messageHomeOpensACategoryAndAMessage() throws Exception {
        Phone phone = new Phone();
        click(phone.main().findViewById(R.id.iv_left));
        MessageHomeActivity home = phone.next(MessageHomeActivity.class);
        until("categories", () -> home.topNotices != null && home.topNotices.size() == 4);
        until("messages", () -> home.notices.size() >= 2);
        View review = row(home.findViewById(R.id.rv_top), 1);
        assertEquals("审核消息", Phone.text(review, R.id.tv_type));
        assertEquals(View.VISIBLE, review.findViewById(R.id.view_point).getVisibility());

        click(review);
        MessageListActivity reviews = phone.next(MessageListActivity.class);
        until("review messages", () -> !reviews.notices.isEmpty());
        for (NoticeBean n : reviews.notices) {
            assertEquals(2, n.getCategory());
        }
        click(row(reviews.recyclerView, 0));
        NoticeDetailActivity detail = phone.next(NoticeDetailActivity.class);
        until("message", () -> shown(detail, R.id.tv_title).equals(reviews.notices.get(0).getTitle()));

        // Back home after reading: the list reports it, and home reloads the message as read.
        String read = reviews.notices.get(0).getId();
        reviews.finish();
        home.notices.clear();
        shadowOf(home).callOnActivityResult(5000, shadowOf(reviews).getResultCode(), null);
        until("reloaded", () -> !home.notices.isEmpty());
        assertTrue(home.notices.stream().anyMatch(n -> n.getId().equals(read) && n.getIs_read() == 1));
    }

    @Test
    public void safeTrainingCountsDownThenRecordsTheConfirm() throws Exception {
        Phone phone = new Phone();
        // The socket the home screen keeps open carries the push.
        ServiceController<WSService> socket = Robolectric.buildService(WSService.class).create().startCommand(0, 1);
        SafeTrainDialogActivity dialog;
        try {
            TestApp.idle(3000);
            TestApp.server().postSafeTraining(Phone.DRIVER, "雨天安全驾驶", "<p>雨天请降低车速，保持车距。</p>");
            dialog = phone.next(SafeTrainDialogActivity.class);
        } finally {
            socket.destroy();
        }
        until("content", () -> shown(dialog, R.id.tv_content).contains("雨天请降低车速"));
        View confirm = dialog.findViewById(R.id.btn_send);
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(confirm.isEnabled());
        click(confirm);
        until("confirmed", dialog::isFinishing);

        MessageListActivity system = phone.open(new android.content.Intent(TestApp.app(), MessageListActivity.class).putExtra("category", 3));
        until("system messages", () -> !system.notices.isEmpty());
        assertEquals("雨天安全驾驶", system.notices.get(0).getTitle());
        assertEquals(1, system.notices.get(0).getIs_read());
    }
}
