/*
 * Robolectric tests of notices and messages, driven partly by pushes the test server records.
 * lastPush() finds the newest recorded push of a type addressed to the logged-in driver.
 * tapNotification() hands that push to the app's receiver the way a tapped notification would, and
 * messages() opens the message home from Main. The tests check three things: a posted notice goes
 * from unread to read, reading a message in a category comes back to the home as read, and the
 * safe-driving training allows its confirm only after a countdown.
 */
package com.beldario.app.records;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.row;
import static com.beldario.app.records.Phone.row;
import static com.beldario.app.records.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.receiver.JiguangPushMessageReceiver;
import com.beldario.app.ui.activity.dialog.SafeTrainDialogActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.mine.notice.MessageListActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeDetailActivity;
import com.beldario.app.ui.activity.mine.notice.NoticeListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.util.AppSettings;
import cn.jpush.android.api.NotificationMessage;

/** Notices and messages: a posted notice from its notification to read, the message home, the safe-driving training. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** The extra of the last push of this type to the driver. */
    static JSONObject lastPush(String type) throws Exception {
        // Scans from the end, so the most recent matching push wins when several have been sent.
        List<String> pushes = TestApp.server().pushes();
        for (int i = pushes.size() - 1; i >= 0; i--) {
            JSONObject extra = new JSONObject(pushes.get(i)).getJSONObject("extra");
            // Matching the uid as well skips pushes sent to other seeded drivers. Each push is a
            // JSON object whose "extra" holds the type and the uid.
            if (extra.getString("type").equals(type) && extra.getString("uid").equals(AppSettings.getUid())) {
                return extra;
            }
        }
        // Fails the test rather than returning null, for example when it is called before the
        // server has posted anything of this type.
        throw new AssertionError("no " + type + " push");
    }

    /** The driver taps the push's notification: the push service hands the click to the app's receiver. */
    static void tapNotification(JSONObject push) {
        // The receiver is called directly, with the push's extra serialised as notificationExtras,
        // in place of a click coming from the push service.
        NotificationMessage click = new NotificationMessage();
        click.notificationExtras = push.toString();
        new JiguangPushMessageReceiver().onNotifyMessageOpened(TestApp.app(), click);
    }

    /** The message home, from Main's left-hand button, with its categories and messages loaded. */
    static MessageHomeActivity messages(Phone phone, MainActivity main) throws Exception {
        tap(main.findViewById(R.id.iv_left));
        MessageHomeActivity home = phone.app.until(MessageHomeActivity.class);
        // topNotices is null until the categories load, so it is null-checked before the size; the
        // home counts as ready once four categories are present.
        phone.until("categories", () -> home.topNotices != null && home.topNotices.size() == 4);
        return home;
    }

    @Test
    public void postedNoticeShowsUnreadThenRead() throws Exception {
        Phone phone = new Phone();
        phone.app.main();
        TestApp.server().postNotice("暴雨预警", "今晚有暴雨，请谨慎驾驶。");
        // Posting the notice makes the server record a push, which is read back here so the test
        // can replay its click later.
        JSONObject push = lastPush("notice_send");

        // The notice list opens with the new notice unread.
        tapNotification(push);
        NoticeListActivity list = phone.app.until(NoticeListActivity.class);
        phone.until("notices", () -> !list.notices.isEmpty());
        assertEquals("暴雨预警", text(row(list.recyclerView, 0), R.id.tv_title));
        // cv_red is the unread marker on the notice row.
        assertTrue(row(list.recyclerView, 0).findViewById(R.id.cv_red).isShown());

        tap(row(list.recyclerView, 0));
        NoticeDetailActivity detail = phone.app.until(NoticeDetailActivity.class);
        phone.until("detail", () -> text(detail, R.id.tv_content).equals("今晚有暴雨，请谨慎驾驶。"));
        assertEquals("暴雨预警", text(detail, R.id.tv_title));

        // Read on the server too: the notification tapped again lists it read.
        tap(detail.findViewById(R.id.iv_left));
        // The same recorded push is clicked a second time; a newly opened list has to reload the
        // notice from the server, so a read flag held only in the app would not pass.
        tapNotification(push);
        phone.app.run(500);
        NoticeListActivity again = phone.app.until(NoticeListActivity.class);
        phone.until("reloaded", () -> !again.notices.isEmpty());
        assertEquals("暴雨预警", text(row(again.recyclerView, 0), R.id.tv_title));
        // The marker now hidden shows the server kept the notice as read.
        assertFalse(row(again.recyclerView, 0).findViewById(R.id.cv_red).isShown());
    }

    @Test
    public void messageHomeOpensACategoryAndAMessage() throws Exception {
        Phone phone = new Phone();
        MessageHomeActivity home = messages(phone, phone.app.main());
        phone.until("messages", () -> home.notices.size() >= 2);
        View review = row(home.findViewById(R.id.rv_top), "审核消息");
        // view_point is the unread dot on the review category.
        assertTrue(review.findViewById(R.id.view_point).isShown());

        tap(review);
        MessageListActivity reviews = phone.app.until(MessageListActivity.class);
        phone.until("review messages", () -> !reviews.notices.isEmpty());
        // Every message in the review list must carry category 2, which shows the list is filtered
        // by the category tapped.
        for (NoticeBean n : reviews.notices) {
            assertEquals(2, n.getCategory());
        }
        // The id is kept so the message can be found in the home list after the trip back.
        String read = reviews.notices.get(0).getId();
        tap(row(reviews.recyclerView, 0));
        NoticeDetailActivity detail = phone.app.until(NoticeDetailActivity.class);
        phone.until("message", () -> text(detail, R.id.tv_title).equals(reviews.notices.get(0).getTitle()));

        // Back home after reading: the list reports it, and home reloads the message as read.
        tap(detail.findViewById(R.id.iv_left));
        tap(phone.app.until(MessageListActivity.class).findViewById(R.id.iv_left));
        // Back twice must land on the same home instance, whose list is then watched for the read
        // flag.
        assertEquals(home, phone.app.until(MessageHomeActivity.class));
        // Passes once the home's reloaded list holds the remembered id with is_read equal to 1.
        phone.until("reloaded read", () -> home.notices.stream().anyMatch(n -> n.getId().equals(read) && n.getIs_read() == 1));
    }

    @Test
    public void safeTrainingCountsDownThenRecordsTheConfirm() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.app.main();
        // The socket Main keeps open carries the push.
        TestApp.server().postSafeTraining(Phone.DRIVER, "雨天安全驾驶", "<p>雨天请降低车速，保持车距。</p>");
        // No tap opens this dialog: it appears from the server's post alone.
        SafeTrainDialogActivity dialog = phone.app.until(SafeTrainDialogActivity.class);
        phone.until("content", () -> text(dialog, R.id.tv_content).contains("雨天请降低车速"));
        View confirm = dialog.findViewById(R.id.btn_send);
        // The confirm starts disabled. Idling the main looper for 11 seconds lets the countdown
        // run out, after which it must be enabled.
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(confirm.isEnabled());
        tap(confirm);
        // A confirmed dialog finishes itself.
        phone.until("confirmed", dialog::isFinishing);

        // The system messages hold the training, read.
        tap(row(messages(phone, main).findViewById(R.id.rv_top), "系统消息"));
        MessageListActivity system = phone.app.until(MessageListActivity.class);
        phone.until("system messages", () -> !system.notices.isEmpty());
        // The training must come first in the system messages, already read because it was
        // confirmed.
        assertEquals("雨天安全驾驶", system.notices.get(0).getTitle());
        assertEquals(1, system.notices.get(0).getIs_read());
    }
}
