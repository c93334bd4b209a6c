/*
 * Checks the Pgyer distribution service for a newer test build and, when one exists, shows an
 * update dialog on the current Activity. getInstance keeps one shared object and replaces its
 * Activity on every call. checkUpdate posts a form request asynchronously and parses the JSON
 * reply into UpdateMsg through parseJson. It then builds a VersionBean for showVersionDialog, or
 * calls showUpdateFailure when the reply has no data. Both UI steps go through
 * runOnUiThreadIfAlive because the reply arrives off the main thread, and the installed build
 * number is fixed at 39 both in the request and in the comparison.
 */
package com.beldario.app;

import android.app.Activity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.widget.dialog.VersionDialog;

import app.util.AppSettings;
import app.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DebugUtils {
    public Activity activity;

    // 蒲公英API配置
    public final String apiKey = "YOUR_PGYER_API_KEY";
    public final String appKey = "YOUR_PGYER_APP_KEY";

    // 构建类型标识
    public static String getBuildFlavor() {
        return "(release)";
    }

    /**
     * Volatile so that double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    public static volatile DebugUtils instance;

    /**
     * Assigned only by showVersionDialog on the UI thread; checkUpdate reads it to skip a new
     * request while a dialog is still on screen.
     */
    public VersionDialog versionDialog;

    // 共享的 Gson 实例
    public static final Gson gson = new Gson();
    /**
     * Built lazily on the first checkUpdate and reused afterwards, so repeated checks share one
     * connection pool.
     */
    public OkHttpClient httpClient;

    public DebugUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 单例模式，防止多次创建检测类
     */
    public static DebugUtils getInstance(Activity activity) {
        // One instance is kept. Each call points it at the Activity passed in.
        if (instance == null) {
            synchronized (DebugUtils.class) {
                if (instance == null) {
                    instance = new DebugUtils(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Json 数据解析
     */
    public <T> T parseJson(String data, Class<T> clazz) {
        try {
            // A null or empty input makes Gson return null rather than throw, so callers must
            // handle null in either case.
            return gson.fromJson(data, clazz);
        } catch (Exception e) {
            LogUtils.logErrorWithTag("Json数据解析异常", e.getMessage() + "   ~~");
        }
        return null;
    }

    public void checkUpdate() {
        // Prevents a second dialog stacking on one that is already showing.
        if (versionDialog != null && versionDialog.isShowing()) {
            return;
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        // 参数
        FormBody body = new FormBody.Builder()
                .add("_api_key", apiKey)
                .add("appKey", appKey)
                .add("buildBuildVersion", "39")
                .build();

        Request request = new Request.Builder().url("https://www.pgyer.com/apiv2/app/check").post(body).build();
        // enqueue returns immediately; the result is only seen in the callbacks below, never by
        // the caller of checkUpdate.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the user sees no toast in this path.
                LogUtils.logErrorWithTag("蒲公英--获取版本失败", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // 获取版本信息
                    String respone = null;
                    if (response.body() != null) {
                        // The body can be read only once, so it is kept in a local for both
                        // logging and parsing.
                        respone = response.body().string();
                    }
                    LogUtils.logErrorWithTag("蒲公英", respone);
                    // A null body leaves respone null, which parseJson turns into a null msg and
                    // so reaches the failure branch below.
                    UpdateMsg msg = parseJson(respone, UpdateMsg.class);
                    if (msg != null && msg.getData() != null) {
                        // 当前为生产环境--测试地址 Debug 弹窗测试环境升级包
                        if (msg.code == 0) {
                            UpdateMsg.DataEntity data = msg.getData();
                            // When both flags are set, the description is replaced with text that
                            // contains the opt-out phrase, so the check below always marks the
                            // update as not forced.
                            if (AppSettings.isWhite() && AppSettings.isDebugUrl()) {
                                data.setBuildUpdateDescription("当前生产包--测试地址，可选是否更新最新测试包。(不强更)");
                            }

                            // !!! 要点：安全解析 versionCode，避免 Integer.parseInt(null) 崩溃
                            int remoteVersionCode = parseIntWithFallback(data.getBuildBuildVersion(), -1);
                            // 版本有更新
                            if (remoteVersionCode > 39) {
                                // 蒲公英 buildUpdateDescription 可能为 null，避免 NPE
                                String updateDescription = data.getBuildUpdateDescription() == null ? "" : data.getBuildUpdateDescription();
                                // 是否强更
                                VersionBean vb = new VersionBean();
                                // Forced by default, unless the description contains either
                                // opt-out phrase. For example, a description containing 不强更 gives
                                // is_force false.
                                vb.setIs_force(!updateDescription.contains("不强更") && !updateDescription.contains("不强制"));
                                vb.setUrl(data.downloadURL);
                                vb.setMsg("测试环境升级--蒲公英( 最新：v." + data.buildBuildVersion + ")\n当前v.39\n"
                                        + updateDescription);
                                vb.setVersion_number(data.buildVersion);

                                // !!! 要点：OkHttp onResponse 回调运行在子线程，切回主线程显示弹窗
                                runOnUiThreadIfAlive(() -> showVersionDialog(vb));
                            }
                        }
                    } else {
                        // A reply with a nonzero code is dropped silently. A null msg, or code 0
                        // with no data, falls through to the toast.
                        if (msg != null && msg.code != 0) return;
                        // !!! 要点：OkHttp onResponse 回调运行在子线程，切回主线程显示 Toast
                        runOnUiThreadIfAlive(() -> showUpdateFailure(msg));
                    }
                } catch (Exception e) {
                    // Catches parsing and UI-dispatch errors so that none escapes onto the OkHttp
                    // worker thread.
                    LogUtils.logErrorWithTag("蒲公英", "checkUpdate 异常: " + e);
                } finally {
                    // OkHttp Response 必须关闭，否则连接池泄漏
                    if (response != null) {
                        try {
                            // Runs even after the early return above, so every path closes the
                            // response.
                            response.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 新版本提示框
     *
     */
    private void showVersionDialog(VersionBean bean) {
        versionDialog = new VersionDialog(activity, bean);
        versionDialog.show();
    }

    private void showUpdateFailure(UpdateMsg msg) {
        ToastUtils.show("测试环境更新获取失败："+ new Gson().toJson(msg));
    }

    // !!! 要点：统一的主线程调度方法，防止 OkHttp 子线程直接更新 UI
    public final void runOnUiThreadIfAlive(Runnable action) {
        // The action is dropped silently when the Activity is gone or closing, since a dialog
        // cannot be shown on a finishing window.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(action);
        }
    }

    // !!! 要点：安全解析整数，为 null 或空字符串时返回默认值，防止 NumberFormatException
    public static int parseIntWithFallback(String value, int defaultValue) {
        // A blank string such as " " passes this check, but trims to "", so parseInt throws and
        // the default is returned. For example, " 40 " gives 40 and "abc" gives the default.
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }


    /**
     * 更新消息体
     */
    public class UpdateMsg {
        /**
         * checkUpdate treats 0 as success; any other value stops processing.
         */
        private int code;

        private String message;
        private DataEntity data;

        public int getCode() {return code;}

        public void setCode(int code) {this.code = code;}

        public DataEntity getData() {return data;}

        public void setData(DataEntity data) {this.data = data;}

        public String getMessage() {return message;}

        public void setMessage(String message) {this.message = message;}


        /**
         * Gson fills these fields by name from the reply's data object. checkUpdate reads only
         * buildBuildVersion, buildUpdateDescription, downloadURL and buildVersion.
         */
        public class DataEntity {
            private String appKey;
            private String buildBuildVersion;
            private String buildFileKey;
            private String buildFileSize;
            private boolean buildHaveNewVersion;
            private String buildIcon;
            private String buildKey;
            private String buildName;
            private String buildUpdateDescription;
            private String buildVersion;
            private String buildVersionNo;
            private String downloadURL;
            private String forceUpdateVersion;
            private String forceUpdateVersionNo;
            private boolean needForceUpdate;

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public String getBuildBuildVersion() {
                return buildBuildVersion;
            }

            public void setBuildBuildVersion(String buildBuildVersion) {
                this.buildBuildVersion = buildBuildVersion;
            }

            public String getBuildFileSize() {
                return buildFileSize;
            }

            public void setBuildFileSize(String buildFileSize) {
                this.buildFileSize = buildFileSize;
            }

            public String getBuildIcon() {
                return buildIcon;
            }

            public void setBuildIcon(String buildIcon) {
                this.buildIcon = buildIcon;
            }

            public String getBuildKey() {
                return buildKey;
            }

            public void setBuildKey(String buildKey) {
                this.buildKey = buildKey;
            }

            public String getBuildName() {
                return buildName;
            }

            public void setBuildName(String buildName) {
                this.buildName = buildName;
            }

            public String getBuildUpdateDescription() {
                return buildUpdateDescription;
            }

            public void setBuildUpdateDescription(String buildUpdateDescription) {
                this.buildUpdateDescription = buildUpdateDescription;
            }

            public String getBuildVersion() {
                return buildVersion;
            }

            public void setBuildVersion(String buildVersion) {
                this.buildVersion = buildVersion;
            }

            public String getBuildVersionNo() {
                return buildVersionNo;
            }

            public void setBuildVersionNo(String buildVersionNo) {
                this.buildVersionNo = buildVersionNo;
            }

            public String getDownloadURL() {
                return downloadURL;
            }

            public void setDownloadURL(String downloadURL) {
                this.downloadURL = downloadURL;
            }

            public String getForceUpdateVersion() {
                return forceUpdateVersion;
            }

            public void setForceUpdateVersion(String forceUpdateVersion) {
                this.forceUpdateVersion = forceUpdateVersion;
            }

            public String getForceUpdateVersionNo() {
                return forceUpdateVersionNo;
            }

            public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
                this.forceUpdateVersionNo = forceUpdateVersionNo;
            }

            public boolean isBuildHaveNewVersion() {
                return buildHaveNewVersion;
            }

            public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
                this.buildHaveNewVersion = buildHaveNewVersion;
            }

            public void setBuildFileKey(String buildFileKey) {
                this.buildFileKey = buildFileKey;
            }

            public boolean isNeedForceUpdate() {
                return needForceUpdate;
            }

            public void setNeedForceUpdate(boolean needForceUpdate) {
                this.needForceUpdate = needForceUpdate;
            }
        }
    }

}
