/*
 * Shows a full-screen dialog-style screen with an optional title and body text, and plays the
 * default notification sound while it is open. The static start method packs the three strings
 * into the launch intent. The base class is expected to call initData, which reads them back,
 * fills or hides the text views and starts the sound. The ringtone field is shared state between
 * playRingtone, stopRingtone and onDestroy, so the sound keeps playing until the screen is
 * destroyed. The Back key is swallowed, so the close image is the only shown way to leave.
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
import com.beldario.app.base.SimpleActivity;

import app.util.ImageLoader;
import app.util.StringUtils;

public class ResetMsgDialogActivity extends SimpleActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.imageView)
    public ImageView imageView;

    public String type;
    public String title;
    public String content;

    /**
     * Created lazily by playRingtone and set back to null by stopRingtone, so a later play creates
     * a fresh instance.
     */
    public Ringtone ringtone;

    /**
     * The type extra is passed along but only stored by initData; title and content decide what is
     * shown.
     */
    public static void start(Context context, String type, String title, String content) {
        Intent starter = new Intent(context, ResetMsgDialogActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        // Needed because the caller may pass a non-Activity context, such as the application
        // context, and Android requires a new task for such launches.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        // An empty or null extra hides the view with GONE rather than showing blank text, so the
        // layout collapses around the missing part.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(getContext(), R.drawable.dialog_bg, imageView);
        // Sound starts as soon as the data is bound and keeps playing until stopRingtone runs from
        // onDestroy.
        playRingtone();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    public void initListener() {
        android.view.Window window = getWindow();
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the content below the bar after
        // initImmersionBar made it transparent.
        window.getDecorView().setPadding(0, statusHeight, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT on both axes makes the dialog-themed window cover the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.FullScreenDialog);
    }

    public final void playRingtone() {
        // Only builds a new Ringtone when none is held, so repeated calls replay the same one
        // instead of stacking several sounds.
        if (ringtone == null) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(getContext(), uri);
        }
        // getRingtone can return null when no ringtone can be resolved for the URI, and in that
        // case nothing is played.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public final void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            // Clearing the field makes a second stop call a no-op and lets playRingtone build a
            // new instance.
            ringtone = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reset_msg_dialog;
    }

    @Override
    public String getLogTag() {
        return ResetMsgDialogActivity.class.getSimpleName();
    }

    @OnClick(R.id.imageClose)
    public void onClick(View view) {
        if (view.getId() == R.id.imageClose) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy so the sound cannot outlive the screen.
        stopRingtone();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the dialog cannot be dismissed that way; any
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
