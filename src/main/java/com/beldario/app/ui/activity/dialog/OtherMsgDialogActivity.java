/*
 * Shows a full-screen notice chosen by type. It displays the title (with a trailing period when
 * form is 0), the content in a UrlTextView, a background picked in setIconImage and the default
 * notification sound. The close icon is visible only for im_notify. Confirm opens LoginActivity
 * for register_success, opens the chat for the order on im_notify, and otherwise just closes. The
 * ringtone is stopped and released in onDestroy, and the back key is consumed.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.widget.myview.UrlTextView;

import app.util.StringUtils;
import app.util.ClickThrottle;
import app.util.ImageLoader;

/**
 * 自定义通知栏弹出框Activity
 */
public class OtherMsgDialogActivity extends SimpleActivity {

    @BindView(R.id.other_msg_tv_title)
    TextView tvTitle;
    @BindView(R.id.other_msg_utv_content)
    UrlTextView utvContent;
    @BindView(R.id.other_msg_iv_close)
    ImageView ivClose;
    @BindView(R.id.other_msg_iv_bg)
    ImageView ivBg;

    public String type;
    public String orderId;//订单ID
    public int form;//为0时标题末尾追加句点
    /**
     * Fetched lazily in playRingtone and released in stopRingtone.
     */
    public Ringtone ringtone;

    /**
     * Unlike OrderMsgDialogActivity.start, this does not bring a background app to the front.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the dialog.
     */
    public static void start(Context context, String type, String orderId, int form, String title, String content) {
        Intent starter = new Intent(context, OtherMsgDialogActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("order_id", orderId);
        starter.putExtra("form", form);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_order;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        orderId = intent.getStringExtra("order_id");
        // A missing form defaults to 0, so the title gets a period unless a non-zero form is
        // passed, e.g. "Done" becomes "Done.".
        form = intent.getIntExtra("form", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        if (!StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(form == 0 ? (title + ".") : title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(content)) {
            utvContent.setVisibility(View.VISIBLE);
            utvContent.setText(content);
        } else {
            utvContent.setVisibility(View.GONE);
        }
        // type is compared directly here and in setIconImage and onClick, so start must pass a
        // non-null type. INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        if (type.equals("im_notify")) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.INVISIBLE);
        }
        setIconImage();
        playRingtone();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        Window win = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        win.getDecorView().setPadding(0, statusBarHeight, 0, navigationBarHeight);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.translucent_dialog_style);
    }

    /**
     * 设置背景图片
     */
    public final void setIconImage() {
        int drawable;
        // Unlisted types, im_notify included, use the generic notice background.
        switch (type) {
            case "deduction":
                drawable = R.drawable.dialog_bg_deduction;
                break;
            case "safe_driving":
                drawable = R.drawable.dialog_bg_safedriving;
                break;
            case "register_success":
                drawable = R.drawable.dialog_bg_success;
                break;
            case "register_fail":
                drawable = R.drawable.dialog_bg_fail;
                break;
            default:
                drawable = R.drawable.dialog_bg_notice;
                break;
        }
        ImageLoader.loadResImage(getContext(), drawable, ivBg);
    }

    /**
     * 播放提醒音频
     */
    public final void playRingtone() {
        // The default notification sound is fetched once per instance. getRingtone can return
        // null, and in that case nothing plays.
        if (ringtone == null) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(getContext(), notification);
        }
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * 停止提醒音频
     */
    public final void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            // Nulling the field lets a later playRingtone fetch a new Ringtone.
            ringtone = null;
        }
    }

    @OnClick({R.id.other_msg_iv_close, R.id.other_msg_btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_msg_iv_close:
                finish();
                break;
            case R.id.other_msg_btn_confirm:
                if (ClickThrottle.isFastClick()) return;
                // This branch opens LoginActivity through App.startActivityClearTask and, unlike
                // the others, does not call finish itself.
                if (type.equals("register_success")) {
                    App.getInstance().startActivityClearTask(getContext(), LoginActivity.class);
                } else if (type.equals("im_notify")) {
                    // The chat opens for the order id from the intent before the dialog closes.
                    ChatActivity.start(getContext(), orderId);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        stopRingtone();
        super.onDestroy();
    }

    // 屏蔽手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back consumed, any type other than im_notify, whose close icon is invisible, can
        // leave only through the confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String getLogTag() {
        return OtherMsgDialogActivity.class.getSimpleName();
    }
}
