/*
 * Asks the user to restart once a new version is ready. onCreate shows a non-cancelable
 * AlertDialog whose positive button runs restartApp and whose negative button simply closes the
 * screen. restartApp starts SplashActivity in a fresh task and kills the current process, so the
 * app comes back up from its entry screen. The back key is consumed, and onDestroy dismisses the
 * dialog if it is still on screen.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.beldario.app.ui.activity.splash.SplashActivity;

import app.util.LogUtils;

/**
 * 新版本就绪后提示重启的弹窗Activity
 * <p>
 * 用户点击"立即重启"后调用 Process.killProcess 完成重启闭环
 */
public class RFixRestartDialogActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    public AlertDialog restartDialog;

    /**
     * 提示用户新版本已准备就绪，可立即重启应用
     */
    public final void showUpdateDialog() {
        restartDialog = new AlertDialog.Builder(this)
                .setTitle("新版本已准备就绪")
                .setMessage("检测到新版本已下载完成，重启应用后即可生效，无需等待安装")
                .setCancelable(false)
                .setPositiveButton("立即重启", this::onRestartConfirmed)
                .setNegativeButton("稍后", this::onRestartCancelled)
                .create();
        restartDialog.show();
    }

    /**
     * 用户确认立即重启
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        restartApp();
    }

    /**
     * 用户选择稍后，本次取消
     */
    private void onRestartCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * 重启闭环：清除任务栈 -> 启动入口/启动页 -> 杀进程
     */
    public final void restartApp() {
        try {
            Intent intent = new Intent(this, SplashActivity.class); // 入口
            // CLEAR_TASK together with NEW_TASK drops the old activity stack, leaving only the
            // splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // 退出进程，完成"重启"
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            // Reached only if starting the splash screen or killing the process throws; the user
            // is then told to restart by hand.
            LogUtils.logErrorWithTag("RFixRestartDialog", "App.restart异常，走fallback流程: " + e.getMessage());
            ToastUtils.show("重启失败，请手动重启");
        }
        // Reached after the fallback path; after a successful killProcess the process is already
        // gone.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUpdateDialog();
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes avoids leaking its
        // window.
        if (restartDialog != null && restartDialog.isShowing()) {
            restartDialog.dismiss();
            restartDialog = null;
        }
        super.onDestroy();
    }

    // 屏蔽手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
