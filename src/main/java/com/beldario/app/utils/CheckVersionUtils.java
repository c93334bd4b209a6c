/*
 * Asks a backend for the latest app version, compares it with the installed version name, and when
 * the remote one is greater hands the download URL to AllenVersionChecker. The library then shows
 * a custom confirm dialog, a downloading dialog with progress, and a notification. setUpData is
 * the entry point, and play runs only from its response callback. The static flags
 * isShowUpDataDialog and isUpdata are shared by all instances, and the download listener resets
 * both when the download succeeds or fails. The fields tv_progress and dialogPg are filled by
 * updateUI and read later by onDownloading to show progress.
 */
package com.beldario.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.beldario.app.R;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.view.UpdataDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class CheckVersionUtils {

    /**
     * Static, so every instance sees it. It is set true when the custom version dialog is built
     * and cleared on download success or failure, and play starts nothing while it is true.
     */
    public static boolean isShowUpDataDialog=false;
    /**
     * Set true on the first progress callback and cleared when the download ends either way;
     * nothing in this class reads it.
     */
    public static boolean isUpdata=false;
    private Activity context;
    private String localVersionName;
    /**
     * Filled by updateUI from the downloading dialog's layout and read by onDownloading; it stays
     * null until the library has asked for that dialog to be updated.
     */
    private TextView tv_progress;
    private ProgressBar dialogPg;

    /**
     * The installed version name is read once here, so every later comparison in this instance
     * uses this value.
     */
    public CheckVersionUtils(Activity context) {
        this.context=context;
        this.localVersionName = CommonUtil.getLocalVersionName(context);
    }

    /**
     * Fires an asynchronous POST with no body. The outcome is handled only in onResponse, and a
     * network error is dropped in onError, so no update prompt appears.
     */
    public void setUpData() {
        OkhttpJsonUtils.post()
                .seturl("http://backend.example/api/app/version")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty reply, JSON that parses to null, or a result code other than 1
                        // all end here with nothing shown.
                        if (!TextUtils.isEmpty(response)) {
                            VersionBean versionBean = JsonUtil.parseJsonToBean(response, VersionBean.class);
                            if (versionBean != null && versionBean.getResult().getCode() == 1) {
                                String version = versionBean.getVersion();
                                final String url = versionBean.getUrl();
                                // Versions are compared as integers after removing every dot. For
                                // example, local "1.2.3" becomes 123 and remote "1.2.4" becomes
                                // 124, so 124 > 123 starts the update. parseInt throws
                                // NumberFormatException on any non-digit character left after the
                                // dots are removed.
                                int localVersion = Integer.parseInt(localVersionName.replace(".", ""));
                                int newVersion = Integer.parseInt(version.replace(".", ""));
                                if (newVersion>localVersion) {
                                    try {
                                        play(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }


                });
    }

    /**
     * Builds and starts a download-only mission. Nothing happens if the URL is empty, the update
     * dialog has already been shown, or the activity is null. Exceptions from building the mission
     * are caught and printed inside this method.
     */
    private void play(final String url) throws Exception {
        try {

            if (!TextUtils.isEmpty(url)) {
                if (!isShowUpDataDialog) {
                    if (context != null) {
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(UIData.create().setDownloadUrl(url).setTitle(CommonUtil.getString(R.string.updata_title)).setContent(CommonUtil.getString(R.string.updata_message)))
                                .setCustomVersionDialogListener((Context versionContext, UIData versionBundle) -> {
                                    // Supplies the app's own dialog in place of the library's
                                    // default confirm dialog and marks the static flag so later
                                    // calls to play are skipped. If construction throws, null is
                                    // returned to the library.
                                    UpdataDialog updataDialog = null;
                                    try {
                                        updataDialog = new UpdataDialog(versionContext);
                                        // The flag is only ever set here; only the download
                                        // listener clears it.
                                        if (!isShowUpDataDialog) {
                                            isShowUpDataDialog = true;
                                        }
                                        updataDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return updataDialog;
                                })
                                .setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                                    @Override
                                    public Dialog getCustomDownloadingDialog(Context versionContext, int progress, UIData versionBundle) {
                                        // The downloading dialog is a fresh UpdataDialog with the
                                        // same layout as the confirm dialog; updateUI then
                                        // reshapes it into a progress view.
                                        UpdataDialog updataDialog = null;
                                        try {
                                            updataDialog = new UpdataDialog(versionContext);
                                            updataDialog.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return updataDialog;
                                    }

                                    @Override
                                    public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                                        // The library calls this with the dialog returned above.
                                        // It hides the confirm button, reveals the progress text
                                        // and bar, and caches those two views in fields for
                                        // onDownloading. If findViewById finds no matching view,
                                        // the resulting NullPointerException is caught below and
                                        // the dialog is left as it was.
                                        try {
                                            TextView tv_title = dialog.findViewById(R.id.dialog_tv_title);
                                            TextView tv_message = dialog.findViewById(R.id.dialog_tv_message);
                                            TextView tv_sure = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
                                            tv_progress = dialog.findViewById(R.id.dialog_tv_progress);
                                            dialogPg = dialog.findViewById(R.id.dialog_pg);
                                            tv_sure.setVisibility(View.GONE);
                                            tv_progress.setVisibility(View.VISIBLE);
                                            dialogPg.setVisibility(View.VISIBLE);
                                            tv_title.setText(CommonUtil.getString(R.string.updata_title));
                                            tv_message.setText(CommonUtil.getString(R.string.updata_loadingtext));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNotificationBuilder(NotificationBuilder.create()
                                        .setRingtone(true) //设置是否有铃声
                                        .setIcon(R.drawable.logo)
                                        .setTicker("") //设置通知栏滚动提示文字
                                        .setContentTitle(CommonUtil.getString(R.string.app_name))//设置下载过程中，通知栏标题
                                        .setContentText(CommonUtil.getString(R.string.updata_loadingup)))//设置下载过程中的提示消息
                                .setApkDownloadListener(new APKDownloadListener() {
                                    @Override
                                    public void onDownloading(int progress) {
                                        try {
                                            // Progress is an integer percent written to both the
                                            // bar and the text; for example, 42 fills the bar to
                                            // 42 and shows "42%" after the label. The null checks
                                            // cover progress that arrives before updateUI has
                                            // cached the views.
                                            if (dialogPg != null && context != null) {
                                                dialogPg.setProgress(progress);
                                            }
                                            if (tv_progress != null && context != null) {
                                                tv_progress.setText("已完成 " + progress + "%");
                                            }
                                            if (!isUpdata) {
                                                isUpdata = true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDownloadSuccess(File file) {
                                        // Clearing both flags lets a later setUpData call prompt
                                        // again.
                                        isUpdata = false;
                                        isShowUpDataDialog = false;

                                    }

                                    @Override
                                    public void onDownloadFail() {
                                        isUpdata = false;
                                        isShowUpDataDialog = false;
                                    }
                                })
                                .setShowNotification(true)//是否显示下载进度,建议显示。
                                .excuteMission(context);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
