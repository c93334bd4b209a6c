/*
 * Checks the shared request and utility layer on a Robolectric Android runtime: how BaseObserver
 * turns replies and errors into screen calls, how RetryWithDelay spaces its retries, how request
 * params are sealed with AES-GCM, and how money and dates are formatted. Screen records every view
 * call as a string, so each test can assert both which calls happened and their order. The
 * observer and reply helpers build the inputs, and open() reverses AesGcmEncryptor with the same
 * test key. Tests change the static encryptor key and the RxJava computation scheduler, and
 * restore() puts both back after each test so the changes don't leak into later tests.
 */
package com.beldario.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.bean.base.BaseResponse;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.google.gson.JsonParseException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.mvp.BaseView;
import app.request.AesGcmEncryptor;
import app.request.BaseObserver;
import app.request.RetryWithDelay;
import app.util.AppSettings;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.RelativeDateFormat;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import net.interceptor.EncryptParamsInterceptor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.HttpException;

/** The shared layer the app's requests and screens rest on: reply handling, retries, sealed params, formats. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    /**
     * Base64 of 16 ASCII bytes, which gives a 128-bit AES key that both the encryptor and open()
     * decode.
     */
    private static final String KEY = Base64.getEncoder().encodeToString("0123456789abcdef".getBytes(StandardCharsets.UTF_8));
    /**
     * Captured when the test instance is built, before any test assigns KEY, so restore() can
     * return the static field to the value it held at that point.
     */
    private final String placeholderKey = AesGcmEncryptor.keyBase64;

    @After
    public void restore() {
        AesGcmEncryptor.keyBase64 = placeholderKey;
        // Passing null drops the virtual clock installed by the retry test, so later subscriptions
        // use the normal computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** A screen as BaseObserver sees it: each call it gets, in order. */
    static final class Screen implements BaseView {
        final List<String> calls = new ArrayList<>();
        public Context getContext() { return TestApp.app(); }
        public void showMessage(String m) { calls.add("message " + m); }
        public void showToast(String m) { calls.add("toast " + m); }
        public void onEmpty() { calls.add("empty"); }
        public void showTipDialog(String m) { calls.add("tip " + m); }
        public void showLoading() { calls.add("loading"); }
        public void hideLoading(boolean success) { calls.add("hideLoading " + success); }
        public void showError(String m) { calls.add("error " + m); }
        public void hideError() { calls.add("hideError"); }
    }

    /**
     * The third argument picks how a failure message is shown: true sends it to showError, false
     * to showToast, as the assertions below show.
     */
    static BaseObserver<String> observer(Screen screen, boolean errorDialog, List<String> got) {
        return new BaseObserver<String>(screen, true, errorDialog) {
            public void onSuccess(String s) { got.add(s); }
        };
    }

    static BaseResponse<String> reply(String code, String message, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.setCode(code); r.setMessage(message); r.setData(data);
        return r;
    }

    @Test
    public void onlyCodeOkHandsOnTheDataAndOtherCodesShowTheirMessage() {
        Screen screen = new Screen();
        List<String> got = new ArrayList<>();
        // An OK reply hands its data to onSuccess and only clears any error state, with no loading
        // or message calls.
        observer(screen, true, got).onNext(reply("OK", "", "order-1"));
        assertEquals(List.of("order-1"), got);
        assertEquals(List.of("hideError"), screen.calls);

        screen.calls.clear();
        // The code match is case-sensitive, so "ok" counts as a failure: loading is hidden, the
        // message is shown, and the data is dropped.
        observer(screen, true, got).onNext(reply("ok", "订单已被取消", "order-2"));
        assertEquals(List.of("hideLoading false", "error 订单已被取消"), screen.calls);
        assertEquals("the data of a non-OK reply isn't handed on", 1, got.size());

        screen.calls.clear();
        observer(screen, false, got).onNext(reply("FAIL", "余额不足", null));
        assertEquals("without the error state the message is a toast", List.of("hideLoading false", "toast 余额不足"), screen.calls);

        screen.calls.clear();
        observer(screen, true, got).onNext(reply("FAIL", " ", null));
        assertEquals("a blank message falls back to a generic one", List.of("hideLoading false", "error 请求失败"), screen.calls);

        screen.calls.clear();
        // This one server message is not shown as sent; instead a tip dialog shows the app's
        // string resource.
        observer(screen, true, got).onNext(reply("FAIL", "未做核酸检查", null));
        assertEquals(List.of("hideLoading false", "tip " + TestApp.app().getString(R.string.home_do_heji)), screen.calls);
    }

    @Test
    public void driverNotFoundEndsTheLogin() {
        TestApp.server(); // the logout notice goes to the backend stand-in
        AppSettings.setUid("4711");
        Screen screen = new Screen();
        observer(screen, true, new ArrayList<>()).onNext(reply("FAIL", "未找到司机信息", null));

        // Either null or empty is accepted, because the test only needs to know that the stored
        // uid no longer holds a login.
        assertTrue("the stored login is cleared", AppSettings.getUid() == null || AppSettings.getUid().isEmpty());
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK, Android clears the existing task before the login screen
        // starts, so Back can't return to a logged-in screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("no error is shown over the logout", List.of("hideLoading false"), screen.calls);
    }

    @Test
    public void offlineAndTransportErrorsGoToTheErrorPath() {
        Screen screen = new Screen();
        // While a network is active, subscribing only shows the loading state.
        observer(screen, true, new ArrayList<>()).onSubscribe(Disposable.empty());
        assertEquals(List.of("loading"), screen.calls);

        screen.calls.clear();
        ConnectivityManager cm = (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null active network makes the device look offline to the observer's
        // connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Disposable upstream = Disposable.empty();
        observer(screen, true, new ArrayList<>()).onSubscribe(upstream);
        assertTrue("offline, the request is dropped", upstream.isDisposed());
        assertEquals(List.of("hideLoading false", "error 网络连接异常"), screen.calls);

        BaseObserver<String> o = observer(screen, true, new ArrayList<>());
        screen.calls.clear();
        o.onError(new SocketTimeoutException("timeout"));
        // For an HTTP failure the status code is placed in the message, so a 502 reads as server
        // error (502).
        o.onError(new HttpException(retrofit2.Response.error(502, ResponseBody.create("", null))));
        o.onError(new JsonParseException("bad"));
        // A blank exception message falls back to the generic unknown-error text. Each onError
        // call above yields a hideLoading false and then an error call.
        o.onError(new IllegalStateException(" "));
        assertEquals(List.of("hideLoading false", "error 网络连接超时，请稍后重试",
                "hideLoading false", "error 服务器异常(502)",
                "hideLoading false", "error 数据解析错误",
                "hideLoading false", "error 未知错误"), screen.calls);
    }

    @Test
    public void ioErrorsAreRetriedThreeTimesWithGrowingDelaysOthersNot() throws Exception {
        TestScheduler time = new TestScheduler();
        // RetryWithDelay schedules its waits on the computation scheduler, so swapping in a
        // TestScheduler lets the test advance virtual time by exact milliseconds.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        AtomicInteger tries = new AtomicInteger();
        TestObserver<Object> failing = Observable.defer(() -> {
            tries.incrementAndGet();
            return Observable.error(new IOException("reset"));
        }).retryWhen(new RetryWithDelay(3)).test();
        // Each wait is 500 ms longer than the one before, starting at 1000 ms.
        int[] waits = {1000, 1500, 2000};
        for (int i = 0; i < waits.length; i++) {
            // Advancing 1 ms short of the wait shows that no retry has happened yet; the final
            // millisecond then triggers exactly one new subscription.
            time.advanceTimeBy(waits[i] - 1, TimeUnit.MILLISECONDS);
            assertEquals("before retry " + (i + 1), i + 1, tries.get());
            time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            assertEquals(i + 2, tries.get());
        }
        // After three retries, the fourth failure is passed on, and its message carries both the
        // retry count and the original cause.
        failing.assertError(e -> e.getMessage().contains("= 3") && e.getMessage().contains("reset"));

        tries.set(0);
        IllegalStateException notIo = new IllegalStateException("parse");
        Observable.defer(() -> {
            tries.incrementAndGet();
            return Observable.error(notIo);
        }).retryWhen(new RetryWithDelay(3)).test().assertError(notIo);
        assertEquals(1, tries.get());

        tries.set(0);
        // With a limit of 0 the retries are unlimited and immediate: tries 1 to 5 fail, and the
        // sixth emits "sent".
        Observable.defer(() -> tries.incrementAndGet() < 6 ? Observable.<String>error(new IOException("reset")) : Observable.just("sent"))
                .retryWhen(new RetryWithDelay(0)).test().assertValue("sent");
        assertEquals("0 retries without limit and at once", 6, tries.get());
    }

    /**
     * Decrypts a sealed JSON string with KEY, so the tests can check the plaintext that the
     * encryptor produced.
     */
    static String open(String sealed) throws Exception {
        JSONObject json = new JSONObject(sealed);
        byte[] data = Base64.getDecoder().decode(json.getString("data"));
        byte[] tag = Base64.getDecoder().decode(json.getString("tag"));
        // Java's GCM decryption expects the tag appended to the ciphertext, while the sealed JSON
        // carries them in separate fields, so they are joined here.
        byte[] both = new byte[data.length + tag.length];
        System.arraycopy(data, 0, both, 0, data.length);
        System.arraycopy(tag, 0, both, data.length, tag.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128 here is the GCM tag length in bits, and the iv field supplies the nonce.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(KEY), "AES"),
                new GCMParameterSpec(128, Base64.getDecoder().decode(json.getString("iv"))));
        return new String(cipher.doFinal(both), StandardCharsets.UTF_8);
    }

    @Test
    public void paramsAreSealedWithAesGcmAndAnMd5Check() throws Exception {
        // While the key is still the one captured at construction, encrypt returns a fixed mask
        // instead of a sealed JSON string.
        assertEquals("the placeholder key seals nothing", "***", AesGcmEncryptor.encrypt("abc"));

        AesGcmEncryptor.keyBase64 = KEY;
        String sealed = AesGcmEncryptor.encrypt("abc");
        assertEquals("abc", open(sealed));
        // The ver field is compared with a constant for the plaintext abc, so it depends only on
        // the input and carries no nonce.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", new JSONObject(sealed).getString("ver"));
        // Sealing the same text twice must give different ivs; a repeated GCM nonce under one key
        // would break the cipher's guarantees.
        assertNotEquals("a fresh nonce each time", new JSONObject(sealed).getString("iv"),
                new JSONObject(AesGcmEncryptor.encrypt("abc")).getString("iv"));
    }

    @Test
    public void theInterceptorSealsQueryAndFormParamsAndLeavesOtherRequestsAlone() throws Exception {
        AesGcmEncryptor.keyBase64 = KEY;
        // Only the interceptor is added, so whatever header reaches MockWebServer comes from it
        // alone.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncryptParamsInterceptor()).build();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());
            client.newCall(new Request.Builder().url(server.url("/drive-order?uid=7"))
                    .post(new FormBody.Builder().add("content", "堵车").build()).build()).execute().close();
            client.newCall(new Request.Builder().url(server.url("/drive-setting")).build()).execute().close();

            // MockWebServer returns requests in the order they were sent, so this is the POST. Its
            // query param uid and its form field content both end up in one sealed header.
            JSONObject params = new JSONObject(open(server.takeRequest().getHeader(EncryptParamsInterceptor.HEADER)));
            assertEquals("7", params.getString("uid"));
            assertEquals("堵车", params.getString("content"));
            // The GET has neither query nor form params, so no sealed header is added.
            assertNull(server.takeRequest().getHeader(EncryptParamsInterceptor.HEADER));
        }
    }

    @Test
    public void moneyIsRoundedHalfUpExceptTruncatedUnits() {
        // Rounding is half-up: the third decimal 5 turns 2.345 into 2.35.
        assertEquals("2.35", DecimalUtils.scale("2.345", 2));
        assertEquals("a blank amount is zero", "0.00", DecimalUtils.add2("", "0", 2));
        // 100.5 × 0.6 = 60.30, then divided by 100 gives 0.603, which rounds to 0.60.
        assertEquals("withdrawal fee: 0.6 % of 100.5", "0.60", DecimalUtils.divide2(DecimalUtils.multiply2("100.5", "0.6", 2), "100", 2));
        assertEquals("3", DecimalUtils.divide2("25", "10", 0));
        // 25 / 10 = 2.5 rounds half-up to 3 in divide2, but divideTruncated drops the fraction and
        // gives 2.
        assertEquals("2", DecimalUtils.divideTruncated("25", "10", 0));
        // The comparison is by numeric value and ignores scale, so 2 and 2.00 are equal.
        assertEquals(0, DecimalUtils.compareDecimal("2", "2.00"));
        assertEquals(-1, DecimalUtils.compareDecimal("9.99", "10"));
        // A delta of 0 requires an exact match: 116.3974835 rounds up at the seventh decimal to
        // 116.397484.
        assertEquals(116.397484, DecimalUtils.roundDouble(116.3974835, 6), 0);
    }

    @Test
    public void serverTimesAreReadAndShownAsTheScreensExpect() {
        assertEquals("03月05日 08:07", DateUtils.convertDateFormat("2024-03-05 08:07:09", "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        // Text that can't be parsed in the input pattern yields the current date in the output
        // pattern instead of an error.
        assertEquals("unreadable shows today", DateUtils.formatNow("yyyy-MM-dd"), DateUtils.convertDateFormat("--", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        Calendar month = DateUtils.parseCalendar("2024年03月", "yyyy年MM月");
        assertEquals(2024, month.get(Calendar.YEAR));
        // Calendar months are zero-based, so March is checked against Calendar.MARCH and not the
        // number 3.
        assertEquals(Calendar.MARCH, month.get(Calendar.MONTH));

        assertTrue(DateUtils.isToday(DateUtils.nowDateTime()));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertFalse(DateUtils.isToday(DateUtils.formatDate(yesterday.getTime(), "yyyy-MM-dd HH:mm:ss")));

        assertEquals("03-05", com.beldario.app.utils.DateUtils.getmonthdays(com.beldario.app.utils.DateUtils.dataOne("2024-03-05 08:07:09")));
        // dataOne yields 0 for text it cannot read as a server time, while a readable time formats
        // back to MM-dd through getmonthdays.
        assertEquals(0, com.beldario.app.utils.DateUtils.dataOne("yesterday"));

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 14);
        today.set(Calendar.MINUTE, 5);
        RelativeDateFormat refreshed = new RelativeDateFormat("更新于 %s");
        // The time goes into the template's %s slot with a period-of-day label; 14:05 is labelled
        // afternoon.
        assertEquals("更新于 下午 14:05", refreshed.format(today.getTime()));
        today.set(Calendar.HOUR_OF_DAY, 12);
        // Hour 12 gets its own noon label and is not counted as afternoon.
        assertEquals("更新于 中午 12:05", refreshed.format(today.getTime()));
    }
}
