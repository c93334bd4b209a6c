/*
 * Sets up process-wide state when the app starts. Static refresh-layout defaults are installed
 * when the class loads. onCreate then records the singleton, resolves storage folders and the
 * portrait screen size, registers activity callbacks and runs SDK setup, whose privacy-gated part
 * is split between the main thread and a worker thread. The activity callbacks keep a
 * started-activity count; it drives the background check, the floating-window show/hide events
 * sent over RxBus, and the server notices sent when the last activity is destroyed or the chat
 * screen closes. Public helpers start or stop services, run a 30-second heartbeat, and log out or
 * restart, both of which clear stored data first.
 */
package com.beldario.app.app;

import stack.ActivityStack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.location.service.MyLocationService;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.service.WSService;
import com.beldario.app.ui.activity.dialog.RFixRestartDialogActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.splash.SplashActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.entry.RFixApplicationLike;
import com.tencent.rfix.lib.RFixInitializer;
import com.tencent.rfix.lib.RFixListener;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;
import com.umeng.commonsdk.UMConfigure;

import app.api.CommonApi;
import app.api.OrderApi;
import app.request.RetrofitClient;
import app.tracking.OssTransferManager;
import app.util.AppSettings;
import app.util.CrashLogHelper;
import app.util.DeviceUtils;
import app.util.FileUtils;
import app.util.FontScaleUtils;
import app.util.MmkvStore;
import app.util.RelativeDateFormat;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.util.LogUtils;
import app.util2.AppConstants;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import push.PushHelper;
import push.PushInitializer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loaded through AppProxyApplication, which passes this class's name to the RFix loader.
 */
public class App extends Application {
    /**
     * Set in onCreate together with context, so getInstance returns null if it is called before
     * the framework has run onCreate.
     */
    private static App instance;
    /** The application context, for the older screens; set first in onCreate. */
    public static Context context;
    /**
     * rfix热补丁
     */
    private static final String SHIPLY_APP_ID = "YOUR_SHIPLY_APP_ID";
    private static final String SHIPLY_APP_KEY = "YOUR_SHIPLY_APP_KEY";
    /**
     * Counts activities between onActivityStarted and onActivityStopped and never drops below
     * zero; zero or less means background. Example: A started (1), B started (2), A stopped (1), B
     * stopped (0) gives background.
     */
    private int activityCount = 0;

    /**
     * Absolute folder paths, filled by getRootDirs during onCreate; until then they hold their
     * initial value.
     */
    public static String rootCamera = "";
    public static String rootAdCache = "";
    public static String rootAudio = "";
    public static String rootPath = "";
    public static String rootPathCache = "";
    public static String rootApk = "";

    /**
     * Portrait-normalised pixel size from getScreenSize, so width is the shorter side; both stay
     * -1 if no WindowManager was returned.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int homeTopTextX = -1;

    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static List<String> livenessColorList = new ArrayList<>();

    public static boolean isOpenSound = true;
    public static boolean isOpenVideoRecord = false;

    public static boolean isEncryLocale = false; //本地是否加密
    public static boolean isEncryRemote = false; //远程是否加密

    /**
     * Main-looper handler and self-reposting task of the heartbeat; stopHeartbeat clears both
     * together, so they are non-null only while a heartbeat runs.
     */
    private Handler heartbeatHandler;
    private Runnable heartbeatRunnable;
    /**
     * 30 * 1000 = 30000 ms between heartbeat timestamps.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    private static final String TAG = App.class.getSimpleName();
    /**
     * Last window state sent over RxBus. It starts true, so the first foreground start sends
     * nothing and only real transitions produce an event.
     */
    private boolean isWindowHide = true;

    // 下拉刷新全局默认配置
    static {
        // Runs once when the class loads, so every SmartRefreshLayout created later gets these
        // defaults without per-screen setup.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableLoadMoreWhenContentNotFull(false);
                layout.setEnableAutoLoadMore(false);
                layout.setEnableOverScrollDrag(true);
                layout.setEnableOverScrollBounce(false);
                layout.setEnableScrollContentWhenLoaded(false);
                layout.setPrimaryColorsId(R.color.gray_light, R.color.black);
                layout.setHeaderMaxDragRate(2.0F);
                layout.setFooterMaxDragRate(4.0F);
                // Header and footer get the same height from one dimension resource, converted to dp.
                float refreshHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_app_00a2)
                        / context.getResources().getDisplayMetrics().density;
                // Example: a 126 px dimension at density 3.0 gives 42, which is used for both the
                // header and the footer.
                layout.setHeaderHeight(refreshHeight);
                layout.setFooterHeight(refreshHeight);
                layout.setDragRate(0.4F);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(true);
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.dimen_app_00ab);
                int offset = resources.getDimensionPixelSize(R.dimen.dimen_app_01d8);
                int headerOffset = resources.getDimensionPixelSize(R.dimen.dimen_app_01d9);
                // The setters return the base classic type, so each group of chained calls is cast
                // back to ClassicsHeader before the next header-only setter. The arrow is half the
                // icon size and the time text margin a quarter: 60 px gives 30 px and 15 px.
                return ((ClassicsHeader) ((ClassicsHeader) ((ClassicsHeader) ((ClassicsHeader) new ClassicsHeader(context)
                        .setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate).setDrawableSizePx(size).setDrawableArrowSizePx(size / 2).setDrawableProgressSizePx(size).setArrowResource(R.mipmap.mipmap_app_0143))
                        .setProgressResource(R.mipmap.mipmap_app_013e)).setEnableLastTime(true).setTextSizeTime(0, headerOffset).setTextTimeMarginTopPx(size / 4).setFinishDuration(500))
                        .setTextSizeTitle(0, offset)).setTimeFormat(new RelativeDateFormat("更新于 %s"));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.dimen_app_00ab);
                int offset = resources.getDimensionPixelSize(R.dimen.dimen_app_01d8);
                // Uses the same icon sizing and title text size as the header, but without the
                // last-refresh time line.
                return (com.scwang.smart.refresh.layout.api.RefreshFooter) ((ClassicsFooter) ((ClassicsFooter) ((ClassicsFooter) new ClassicsFooter(context)
                        .setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate).setDrawableSizePx(size).setDrawableArrowSizePx(size / 2).setDrawableProgressSizePx(size).setArrowResource(R.mipmap.mipmap_app_0143))
                        .setProgressResource(R.mipmap.mipmap_app_013e)).setFinishDuration(500)).setTextSizeTitle(0, offset);
            }
        });
    }


    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate uses them.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first, so every following step that reads App.context or
        // getInstance() sees this object.
        context = instance = this;

        CrashLogHelper.initCrashHandler(this);
        getRootDirs();
        getScreenSize();

        // Callbacks are registered before SDK setup, so any activity opened by the later steps is
        // counted and tracked.
        initActivityLifecycleCallbacks();
        preInitSDK();

        // The network calls in this class subscribe without an error consumer. RxJava sends such
        // errors to this global handler, along with errors that arrive after a stream has ended,
        // and the handler only logs the message instead of letting the default path crash the app.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtils.logErrorWithTag(TAG, "----RxJavaPlugins----error=" + throwable.getMessage());
            }
        });
    }

    private void getRootDirs() {
        // The camera, audio, path and apk folders come from getFilesFilePath and the two caches
        // from getCacheFilePath; each uses its own name as the subfolder argument.
        rootCamera = FileUtils.getFilesFilePath(this, "camera");
        rootAdCache = FileUtils.getCacheFilePath(this, "adCache");
        rootAudio = FileUtils.getFilesFilePath(this, "audio");
        rootPath = FileUtils.getFilesFilePath(this, "path");
        rootPathCache = FileUtils.getCacheFilePath(this, "pathCache");
        rootApk = FileUtils.getFilesFilePath(this, "apk");
    }

    private void getScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            // getRealMetrics includes the system bars, so the size is that of the full physical
            // display.
            display.getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            // The swap makes the result independent of orientation: a 2400x1080 landscape reading
            // is stored as width 1080, height 2400.
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }

            float density = metrics.density;
            // Used only for the log: 1080 px at density 2.75 gives a smallest width of about 392.7
            // dp.
            float smallestWidthDP = screenWidth / density;
            LogUtils.logDebugWithTag(TAG, "getScreenSize=" +
                    "smallestWidthDP=" + smallestWidthDP +
                    "=density=" + density +
                    "=screenWidth=" + screenWidth +
                    "=screenHeight=" + screenHeight);
        }
    }


    private void initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityCreated=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground());

                // Each created activity is added to ActivityStack inside a WeakReference, so the
                // stack's entry alone does not keep the activity in memory.
                WeakReference<Activity> weakReference = new WeakReference<>(activity);
                ActivityStack.getInstance().addActivity(weakReference);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Incremented before changeWindow so that isBackground already reflects this start
                // and a shown window gets hidden.
                activityCount++;

                changeWindow();

                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityStarted=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground() + "=activityCount=" + activityCount);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityResumed=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityPaused=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground());
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps the count from going negative if a stop arrives without a
                // counted start.
                if (activityCount > 0) {
                    activityCount--;
                }

                changeWindow();

                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityStopped=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground() + "=activityCount=" + activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity != null) {
                    //取消Activity监听
                    WeakReference<Activity> weakReference = new WeakReference<>(activity);
                    ActivityStack.getInstance().removeActivity(weakReference);
                }

                // If no started activity is left when an activity is destroyed, the last visible
                // screen is gone, and drivingChange reports it to the server outside production.
                if (activityCount == 0) {
                    drivingChange();
                }


                //聊天页面关闭-发送通知退出聊天
                if (activity.getClass().getSimpleName().equals(ChatActivity.class.getSimpleName())) {
                    // The activity is matched by simple class name. The stored chat order id is
                    // sent and then cleared, so a later destroy finds it blank and stopChatNotice
                    // returns without a request.
                    stopChatNotice(AppSettings.getChatOrderId());
                    AppSettings.setChatOrderId("");
                }

                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "onActivityDestroyed=" + activity.getClass().getSimpleName() + "=isBackground=" + isBackground() + "=activityCount=" + activityCount);
            }
        });
    }

    /**
     * Acts only when AppSettings allows the floating window; otherwise isWindowHide is left as is,
     * and the first event comes on the next start or stop after the window is allowed.
     */
    private void changeWindow() {
        if (!AppSettings.isAllowWindow()) {
            return;
        }
        //在后台 且没有显示窗口  显示窗口
        if (isBackground()) {
            if (isWindowHide) {
                isWindowHide = false;
                // Going to background sends 1 on the "window" key; coming back sends 0.
                RxBus.getDefault().send("window", 1);
                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "----changeWindow----show=");
            }
        }
        //不在后台 隐藏窗口
        else {
            if (!isWindowHide) {
                isWindowHide = true;
                RxBus.getDefault().send("window", 0);
                LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "----changeWindow----hide=");
            }
        }
    }

    private boolean isBuglyInitialized = false;
    /**
     * Runs at most once per process and only in the main process. The flag is set before the SDK
     * call, so a failure inside initCrashReport is not retried on a later call.
     */
    private void initBuglySDK() {
        // 避免多进程重复初始化
        if (!DeviceUtils.isMainProcess(this)) {
            LogUtils.logErrorWithTag(TAG, "----initBuglySDK----非主进程，跳过Bugly初始化");
            return;
        }

        if (isBuglyInitialized) {
            return;
        }
        isBuglyInitialized = true;

        String manufacturer = DeviceUtils.getModel();
        String versionName = DeviceUtils.getVersionName();
        String packageName = DeviceUtils.getAppPackageName(this);

        // The strategy puts the device model, version name and package name into crash reports;
        // setAppReportDelay is given 3000 ms.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("Umeng");
        strategy.setDeviceModel(manufacturer);
        strategy.setAppVersion(versionName);
        strategy.setAppPackageName(packageName);
        strategy.setUploadProcess(true);
        strategy.setAppReportDelay(3000);
        // 大页面设备禁用Bugly原生crash监控
        strategy.setEnableNativeCrashMonitor(!DeviceUtils.isLargePageSize());
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Runs on every launch: toast and log setup first, then MMKV, then the privacy-gated initSDK.
     */
    private void preInitSDK() {
        LogUtils.logErrorWithTag(TAG, "----preInitSDK----");

        // 初始化Toast
        ToastUtils.init(this);
        // toast显示在中间
        ToastUtils.setView(R.layout.layout_app_00d5);
        ToastUtils.setGravity(Gravity.CENTER);

        if (LogUtils.isDebugEnabled()) {
            OSSLog.enableLog();
        } else {
            OSSLog.disableLog();
        }

        //MMKV初始化
        MmkvStore.getInstance().init(getApplicationContext());
        if (LogUtils.isDebugEnabled()) {
            MMKV.setLogLevel(com.tencent.mmkv.MMKVLogLevel.LevelInfo);
        } else {
            MMKV.setLogLevel(com.tencent.mmkv.MMKVLogLevel.LevelNone);
        }
        MmkvStore.getInstance().importFromSharedPreferences();

        initSDK();
    }

    /**
     * Tells the server that the driving state changed for the logged-in user. It is skipped when
     * no uid is stored or in production, and it is called when the last activity is destroyed and
     * during stopAndClear.
     */
    public void drivingChange() {
        LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "----drivingChange----");

        //生产环境不调用接口
        if (StringUtils.isBlank(AppSettings.getUid()) || AppConstants.isProductionEnv()) {
            return;
        }
        // Fire-and-forget: runs on the io scheduler and ignores the result; errors go to the
        // RxJava handler set in onCreate.
        RetrofitClient.getInstance()
                .getApiService()
                .goDriving(AppSettings.getUid(), AppConstants.getEnvFlag(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through the application passes through
        // FontScaleUtils.applyLimitedFontScale, so the base Resources object is never returned
        // directly.
        return FontScaleUtils.applyLimitedFontScale(super.getResources());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // 检查字体缩放，异常时进行补偿
        if (FontScaleUtils.isFontScaleTooLarge(newConfig)) {
            // The returned Resources is discarded. The call only runs applyLimitedFontScale for
            // the new configuration before the superclass dispatches the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Apart from the else branch, everything here runs only when the privacy agreement is
     * accepted. A repeat call skips Bugly through isBuglyInitialized but repeats the other steps.
     */
    public void initSDK() {
        LogUtils.logErrorWithTag(TAG, "----initSDK1111----");
        //只有用户同意隐私协议才可使用友盟和极光SDK
        if (AppSettings.isAgreePrivacyAgreement()) {
            // 初始化 Bugly（在主进程同步初始化）
            initBuglySDK();

            // 友盟推送初始化放在主线程
            if (DeviceUtils.isLargePageSize()) {
                // Devices reported as large-page skip push setup here, just as initBuglySDK turns
                // off native crash monitoring for them.
                LogUtils.logErrorWithTag(TAG, "----initSDK----大内存页设备(16KB)，跳过友盟推送初始化");
            } else {
                // preInit comes before init, and both run on the main thread before the worker
                // thread is started.
                UMConfigure.setLogEnabled(LogUtils.isDebugEnabled());
                PushInitializer.preInit(this);
                PushInitializer.init(getApplicationContext());
            }

            //启动子线程进行一些初始化
            Thread initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logErrorWithTag(TAG, "----initSDK2222----");
                    //[注意]RFix 尽早调用初始化
                    initHotFix();

                    //[注意]极光 尽早调用初始化
                    //设置调试模式
                    JPushInterface.setDebugMode(LogUtils.isDebugEnabled());
                    JPushInterface.init(getApplicationContext());
                    // Collection permission gets true here and false in the else branch, so the
                    // consent choice is passed on at every launch.
                    JCollectionAuth.setAuth(getApplicationContext(), true);

                    //OSSTransferManager初始化
                    OssTransferManager.getInstance().init();

                    // Each AMap entry point (maps, search services, location) gets both the
                    // privacy-shown and the privacy-agreed flags; these calls are reached only
                    // after the agreement check above.
                    MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
                    MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);

                    ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
                    ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);

                    AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
                    AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                }
            });

            // The worker starts after the Bugly and push setup above, and onCreate does not wait
            // for it to finish.
            initThread.start();

        } else {
            // Without consent, only the collection permission is set to false and no SDK is
            // initialised.
            JCollectionAuth.setAuth(getApplicationContext(), false);
        }
    }

    /**
     * True whenever no activity is started, including before the first one starts.
     */
    public boolean isBackground() {
        return activityCount <= 0;
    }

    /**
     * Called first on the worker thread. Any Exception from creating or initialising RFix is
     * caught and ignored, so the remaining worker setup still runs.
     */
    private void initHotFix() {
        try {
            RFixApplicationLike appLike = DefaultRFixApplicationLike.createApplicationLike(this);

            //配置SDK
            String appId = SHIPLY_APP_ID;
            String appKey = SHIPLY_APP_KEY;
            String userId = AppSettings.getId() != null ? AppSettings.getId() : "unknown";
            RFixParams params = new RFixParams(appId, appKey)
                    .setDeviceManufacturer(Build.MANUFACTURER)
                    .setUserId(userId)
                    .setDeviceModel(Build.MODEL);
            //初始化SDK
            RFixInitializer.initialize(appLike, params, new RFixListener() {
                @Override
                public void onConfig(boolean success, int code, PatchConfig patchConfig) {
                }

                @Override
                public void onDownload(boolean success, int code, PatchConfig patchConfig,
                                       String file) {
                }

                @Override
                public void onInstall(boolean success, int code, RFixPatchResult result) {
                    // 首次安装成功，弹窗提示用户重启
                    if (success && result.isPatchSuccessFirstTime()) {
                        LogUtils.logErrorWithTag(TAG, "----RFix----补丁首次安装成功，弹窗提示用户重启");
                        // The listener is registered from the worker thread and may be called off
                        // the main thread, so starting the dialog is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(this::startRestartDialog);
                    }
                }

                private void startRestartDialog() {
                    Intent intent = new Intent(App.this, RFixRestartDialogActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            /* no-op */
        }
    }

    public void stopWSService() {
        LogUtils.logErrorWithTag(TAG, "----stopWSService----");
        stopService(new Intent(this, WSService.class));
    }

    public void stopOtherService() {
        LogUtils.logErrorWithTag(TAG, "----stopOtherService----");
        // Each service is stopped with an explicit class intent plus its action string; stopping a
        // service that is not running has no effect.
        stopService(new Intent(this, MyLocationService.class)
                .setAction("com.beldario.app.action.MyLocationService"));

        stopService(new Intent(this, FloatingWindowService.class)
                .setAction("com.beldario.app.action.FloatingWindowService"));

        stopService(new Intent(this, MyTrackService.class)
                .setAction("com.beldario.app.action.MyTrackService"));
        stopService(new Intent(this, MyTrackUploadService.class)
                .setAction("com.beldario.app.action.MyTrackUploadService"));
    }

    /**
     * 停止服务和清除所有状态
     */
    public void stopAndClear(Context context) {
        // drivingChange and the alias removals run before the store is cleared below.
        stopWSService();
        stopOtherService();
        drivingChange();
        PushHelper.deleteUidAlias(context);
        PushHelper.deletePhoneAlias(context);

        // The debug-URL flag is read before clearAll and written back after it, so it survives a
        // logout; the privacy agreement is also restored as accepted.
        boolean isDebugUrl = AppSettings.isDebugUrl();
        MmkvStore.getInstance().clearAll();
        AppSettings.setDebugUrl(isDebugUrl);
        AppSettings.setAgreePrivacyAgreement(true);
    }

    public void startWSService() {
        LogUtils.logErrorWithTag(TAG, "----startWSService----");
        // From Android O on, the service is started as a foreground service; if that call throws,
        // the method falls back to a plain startService.
        if (VersionUtils.isAtLeastO()) {
            try {
                startForegroundService(new Intent(this, WSService.class));
            } catch (Exception e) {
                // 前台启动失败时降级为 startService
                LogUtils.logException(TAG, "----startWSService前台启动失败，降级为startService----", e);
                startService(new Intent(this, WSService.class));
            }
        } else {
            startService(new Intent(this, WSService.class));
        }
    }

    public void quit(Context context, boolean isAppExpired) {
        // The server log call is made only when a uid is stored, and its message text depends on
        // isAppExpired.
        String uid = AppSettings.getUid();
        if (!StringUtils.isBlank(uid)) {
            RetrofitClient.getInstance().createService(CommonApi.class)
                    .checkVersionWithLog(uid, isAppExpired ? "信息过期强制退出" : "用户手动退出登录")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe();
        }
        // State is cleared first, then LoginActivity is opened as the only task, so back cannot
        // return to a logged-in screen.
        stopAndClear(context);
        startActivityClearTask(context, LoginActivity.class);
    }

    public void startHeartbeat() {
        // Stopping first guarantees at most one repost chain, even if this is called twice.
        stopHeartbeat();
        heartbeatHandler = new Handler(Looper.getMainLooper());
        heartbeatRunnable = new Runnable() {
            @Override
            public void run() {
                AppSettings.setHeartbeatTime(System.currentTimeMillis());
                // Reposts itself, so the timestamp is refreshed every 30000 ms until stopHeartbeat
                // removes it.
                heartbeatHandler.postDelayed(this, HEARTBEAT_INTERVAL);
                LogUtils.logDebugWithTag("心跳检测", "最新： " + System.currentTimeMillis());
            }
        };
        // The timestamp is written at once, and the first repeat follows 30000 ms later.
        AppSettings.setHeartbeatTime(System.currentTimeMillis());
        heartbeatHandler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
        LogUtils.logDebugWithTag("心跳检测", "最新： " + System.currentTimeMillis());
    }

    public void restart(Context context) {
        stopAndClear(context);
        startActivityClearTask(context, SplashActivity.class);

        // The splash intent is handed to the system before this process is killed, so the app
        // comes back in a new process where onCreate runs again.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Acts only while a heartbeat is running, so repeat calls do nothing.
     */
    private void stopHeartbeat() {
        if (heartbeatHandler != null && heartbeatRunnable != null) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
            heartbeatHandler = null;
            heartbeatRunnable = null;

            LogUtils.logErrorWithTag(TAG, "----stopHeartbeat----");
        }
    }

    public void startActivityClearTask(Context context, Class<?> activiyCls) {
        Intent intent = new Intent(context, activiyCls);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair finishes the existing
        // task, leaving the given activity as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends notifyImStart for the order with the current uid, and nothing if either is blank.
     * onActivityDestroyed calls it when the chat screen closes.
     */
    public void stopChatNotice(String orderId) {
        LogUtils.logDebugWithTag(TAG + "-registerActivityLifecycleCallbacks", "----stopChatNotice----");

        if (StringUtils.isBlank(AppSettings.getUid()) || StringUtils.isBlank(orderId)) {
            return;
        }

        RetrofitClient.getInstance()
                .createService(OrderApi.class)
                .notifyImStart(AppSettings.getUid(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }
}
