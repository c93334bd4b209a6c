/*
 * Full-screen safety-training dialog that fetches a message's content, keeps its confirm button
 * disabled through a ten-second countdown, and closes once the confirmation has been logged.
 * launch passes message_id, form and title as extras. initData reads them, disables the button,
 * creates the CountdownHandler and asks the presenter to load the content. showMessage renders the
 * returned HTML and seeds the handler, which re-posts itself each second until it enables the
 * button. A confirm click sends the log request, and the presenter's success callback calls
 * setLoading(true), which finishes the activity; the back key is swallowed throughout.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;

import app.order.OrderDetailView;

import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 安全培训弹窗
 */

public class SafeTrainDialogActivity extends BaseActivity<SafeTrainDialogPresenter> implements OrderDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_send)
    Button btnConfirm;

    @BindString(R.string.dialog_yes)
    String confirmText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_dialog;
    }

    @Override
    public String getLogTag() {
        return SafeTrainDialogActivity.class.getSimpleName();
    }

    public String messageId;
    public int form;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from any Context, including a non-activity
     * context such as a service or the application context.
     */
    public static void launch(Context context, String messageId, int from, String title) {
        Intent i = new Intent(context, SafeTrainDialogActivity.class);
        i.putExtra("message_id", messageId);
        i.putExtra("form", from);
        i.putExtra("title", title);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        messageId = i.getStringExtra("message_id");
        form = i.getIntExtra("form", 0);
        String title = i.getStringExtra("title");

        // Without a message id there is nothing to load or confirm, so the dialog closes before
        // any view is changed or any request is made.
        if (StringUtils.isBlank(messageId)) {
            finish();
            return;
        }
        // form 0 appends a period, so "Fire drill" is shown as "Fire drill."; any other value
        // shows the title unchanged.
        tvTitle.setText(form == 0 ? (title + ".") : title);
        // The button stays disabled until the countdown reaches zero. The handler is created
        // before loadContent because showMessage posts to it as soon as the content arrives.
        btnConfirm.setEnabled(false);
        handler = new CountdownHandler(this);
        getPresenter().loadContent(messageId);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.transparent_60)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initListener() {
        // The status bar is made transparent in initImmersionBar, so padding the decor view by its
        // height keeps the content below it while the window still covers the whole screen.
        Window window = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.anim_translucent);
    }

    @Override
    public SafeTrainDialogPresenter createPresenter() {
        return new SafeTrainDialogPresenter(this);
    }

    @OnClick({R.id.btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                // Only the success path of this request closes the dialog, through
                // setLoading(true).
                getPresenter().confirm(messageId);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Removing queued ticks stops a pending delayed message from reaching handleMessage after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        switch (keyCode) {
            // Returning true consumes the back press, so the dialog cannot be dismissed this way.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setLoading(boolean showLoading) {
        // Only true has an effect: the presenter passes true after the confirmation log succeeds,
        // which closes the dialog, and false is ignored.
        if (showLoading) {
            finish();
        }
    }

    @Override
    public void showMessage(String content) {
        // The content is parsed as HTML, so markup in the returned string is rendered rather than
        // shown as text.
        tvContent.setText(Html.fromHtml(content));
        Message msg = handler.obtainMessage();
        msg.what = MSG_TAG;
        // Seeding 10 makes the handler show 10s, 9s … 1s one second apart and then enable the
        // button at 0, about ten seconds after the content appears.
        msg.obj = 10;
        handler.sendMessage(msg);
    }

    private static final int MSG_TAG = 100;

    public CountdownHandler handler;

    /**
     * 倒计时结束后才允许点击确认按钮
     */
    public static class CountdownHandler extends Handler {

        /**
         * A weak reference keeps queued delayed messages from holding a destroyed activity in
         * memory; handleMessage drops the message once the reference is cleared.
         */
        public WeakReference<SafeTrainDialogActivity> activityRef;

        public CountdownHandler(SafeTrainDialogActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            SafeTrainDialogActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_TAG: {
                    // Trace: value 3 sets the label to confirmText + "(3s)" and posts 2 after 1000
                    // ms. Value 0 restores the plain text and enables the button, and posts
                    // nothing further, so the chain stops.
                    int value = (int) msg.obj;
                    if (value == 0) {
                        activity.btnConfirm.setText(activity.confirmText);
                        activity.btnConfirm.setEnabled(true);
                    } else {
                        activity.btnConfirm.setText(String.format(Locale.CHINA, "%s(%ds)", activity.confirmText, value));
                        // The next tick is posted through the activity's handler field, the same
                        // instance that initData created.
                        Message message = getHandler(activity).obtainMessage();
                        message.what = msg.what;
                        message.obj = value - 1;
                        getHandler(activity).sendMessageDelayed(message, 1000);
                    }
                }
                break;
            }
        }
    }

    /**
     * Static accessor for the handler field, used by CountdownHandler to post each following tick.
     */
    public static CountdownHandler getHandler(SafeTrainDialogActivity activity) {
        return activity.handler;
    }
}
