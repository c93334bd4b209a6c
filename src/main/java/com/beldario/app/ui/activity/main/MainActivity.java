/*
 * Runs the main screen of a driver app: a three-page tab pager, a slide control for going on duty,
 * and the services that follow the driving state. The presenter reports state through
 * showDrivingCurrent and showDrivingChange, which set drivingState (0 is idle, as isIdle reads
 * it). initDrivingStateText then swaps the slide control for the order buttons and starts or stops
 * the location service. Going on duty runs a chain: safety dialog, permission request, a daily
 * face or vehicle check when enabled, then the presenter's checkCourse. A face check done in
 * another app stores a register id, and onNewIntent or a delayed fallback task reports its result.
 */
package com.beldario.app.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import callback.DialogCallback;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.beldario.app.DebugUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.location.service.MyLocationService;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.detact.FaceHomeActivity;
import com.beldario.app.ui.activity.detact.VehicleDetectActivity;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.notice.MessageHomeActivity;
import com.beldario.app.ui.activity.order.setting.OrderSettingActivity;
import com.beldario.app.ui.activity.transfer.TransferActivity;
import com.beldario.app.ui.adpater.MyStateAdapter;
import com.beldario.app.ui.fragment.home.HomeFragment;
import com.beldario.app.ui.fragment.order.OrderListFragment;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.dialog.MsDialog;
import com.beldario.app.widget.dialog.StudyDialog;
import com.beldario.app.widget.dialog.base.BaseDialog;
import com.beldario.app.widget.slideview.RightSlideView;
import com.tencent.bugly.crashreport.CrashReport;

import contract.MainView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import push.PushHelper;

import app.tracking.AudioRecorder;

import stack.ActivityStack;

import app.listener.TabHighlightListener;

import app.util.AppSettings;
import app.util.AudioPlayer;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.LogUtils;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;

import app.receiver.VolumeMonitor;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    public static boolean isFaceVerifyPending;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindArray(com.beldario.app.R.array.main_titles)
    String[] titles;


    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_wait)
    Button btnWait;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Created in initVolumeMonitor during initData and unregistered in onDestroy, so it is
     * non-null for the activity's working life.
     */
    public VolumeMonitor volumeMonitor;
    /**
     * Makes initSwipeView run the presenter's location permission check only once per activity
     * instance, however often state 0 is reported.
     */
    public boolean slideViewInitialized = false;
    /**
     * Id of the current outside face check, built when the driver confirms the dialog. It stays
     * null in a fresh instance, so a result arriving after the activity was recreated gets the
     * expired-authorization toast in onNewIntent.
     */
    public String registerNo;
    /**
     * Driving state from the presenter: 0 is idle and 1 is on duty. showDrivingCurrent stores only
     * 0 and 1, while showDrivingChange stores any value it is given on success.
     */
    public int drivingState;
    /**
     * Set to true just before a face or vehicle check screen is opened, and in showDrivingCurrent
     * cases 2 and 3; this class only writes it.
     */
    public static boolean isVerifyLaunched;
    /**
     * Last non-null order number. initDrivingStateText passes it back to onOrderNoChanged on going
     * on duty, so tracking resumes for that order.
     */
    public String lastOrderNo = "";
    public static boolean isStudyShown;
    @BindView(R.id.swipeView)
    RightSlideView swipeView;

    /**
     * Bound to the main looper so the fallback task runs on the UI thread and can be removed in
     * onPause and reposted in onResume.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 兜底检查：延迟后仍能读到 outRegisterId，说明没有收到 scheme 回调，需要上报
     */
    public final Runnable schemeFallbackTask = new Runnable() {
        @Override
        public void run() {
            // A blank id means onNewIntent already cleared it after the scheme result came back.
            String outRegisterId = AppSettings.getOutRegisterId();
            if (StringUtils.isBlank(outRegisterId)) {
                return; // scheme 回调已处理
            }
            // 超过10分钟则清除
            long registerTime = AppSettings.getOutRegisterIdTime();
            // The limit is 10 * 60 * 1000 = 600000 ms. An id stored 9 minutes ago is reported; one
            // stored 10 minutes or more ago is dropped without a report.
            if ((System.currentTimeMillis() - registerTime) >= 10 * 60 * 1000) {
                AppSettings.clearOutRegisterInfo();
                return;
            }
            LogUtils.logError("TransferActivity～～：未收到scheme回调，兜底上报 outRegisterId=" + outRegisterId);
            // The stored id is not cleared here, so every resume within the ten-minute window
            // posts the task again and reports the same id again.
            getPresenter().uploadInfo(outRegisterId, "未收到Scheme回调;" + DeviceInfo.getFullDeviceInfo(getContext()));
        }
    };

    /**
     * True only when vehicle checks are allowed and no check time is stored or the stored time is
     * not today. Allowed with a check yesterday gives true; not allowed gives false whatever the
     * time.
     */
    public final boolean needsVehicleVerify() {
        boolean isAllow = AppSettings.isAllowVehicle();
        String lastCheckTime = AppSettings.getVehicleDetectTime();
        return isAllow && (StringUtils.isBlank(lastCheckTime) || !DateUtils.isToday(lastCheckTime));
    }

    /**
     * isFromSwipe is true when the driver slid to go on duty and false when the presenter reported
     * an on-duty or check state. On denial, the slide case only snaps the slide back. The other
     * case also tells the driver they will be taken off duty and calls checkCourse.
     */
    public final void requestDrivingPermissions(boolean isFromSwipe) {
        LogUtils.logErrorWithTag(getLogTag(), "====requestPermissions====drivingState=" + drivingState + "=isFromSwipe=" + isFromSwipe);
        requestPermission(new PermissionRequester.SimpleCallback() {
            @Override
            public void onAllGranted() {
                LogUtils.logErrorWithTag(getLogTag(), "====requestPermissions====onGranted=");
                showHasPermissions();
            }

            @Override
            public void onDenied() {
                LogUtils.logErrorWithTag(getLogTag(), "====requestPermissions====onDenied=");
                if (isFromSwipe) {
                    resetSwipeView();
                } else {
                    ToastUtils.show("未赋予必要权限，将为您自动收车");
                    getPresenter().checkCourse();
                    resetSwipeView();
                }
            }
        }, "MAIN");
    }

    /**
     * The first child of ViewPager2 is its inner RecyclerView; turning its over-scroll off removes
     * the edge glow. If the pager has no child yet, nothing happens.
     */
    public final void disableOverScroll() {
        View child = viewPager.getChildAt(0);
        if (null == child) {
            return;
        }
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }


    /**
     * Confirming continues into the permission request as a swipe-started attempt; cancelling only
     * snaps the slide back.
     */
    public final void showSafetyWarning() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("蓝鲸约车司机端提醒您\n严禁疲劳驾驶\n严禁酒驾、毒驾");
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                requestDrivingPermissions(true);
            }

            @Override
            public void onCancel() {
                resetSwipeView();
            }
        });
        showDialog(dialog);
    }

    /**
     * When idle, the face check comes first, then the vehicle check, and only when neither is due
     * does checkCourse go on duty. When not idle, the permission grant only refreshes the UI for
     * the current state.
     */
    public final void showHasPermissions() {
        LogUtils.logErrorWithTag(getLogTag(), "====showHasPermissions====drivingState=" + drivingState);
        if (isIdle()) {
            if (needsFaceVerify()) {
                // The slide snaps back first because going on duty waits for the check; a later
                // success comes back through onFaceVerifyResult or the presenter.
                resetSwipeView();
                if (!StringUtils.isBlank(AppSettings.getFaceVerifyUri())) {
                    // With a stored verify URI the check runs in an outside app through
                    // TransferActivity; without one it runs in FaceHomeActivity.
                    MsDialog.create(getContext()).setMessage("请进行人脸识别认证，需要打开您的支付宝APP").setPositiveText("打开").setNegativeText("取消").setListener(new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Digits of the current millis, then the user id, then a six-digit
                                // random number: nextInt(900000) gives 0 to 899999, so adding
                                // 100000 gives 100000 to 999999.
                                registerNo = "" + System.currentTimeMillis() + AppSettings.getId() + (ThreadLocalRandom.current().nextInt(900000) + 100000);
                                LogUtils.logErrorWithTag(getLogTag(), "====showHasPermissions====registerNo=" + registerNo);
                                // The id and its time are persisted so the fallback task can
                                // report a check whose scheme result never arrives; onNewIntent
                                // clears them.
                                AppSettings.setOutRegisterId(registerNo);
                                AppSettings.setOutRegisterIdTime(System.currentTimeMillis());
                                Intent intent = new Intent(MainActivity.this, TransferActivity.class);
                                intent.putExtra("isForm", MainActivity.class.getSimpleName());
                                intent.putExtra("outRegisterNo", registerNo);
                                startActivity(intent);
                            } catch (Exception e) {
                                // Any failure while building or starting the transfer shows a long
                                // snackbar anchored to the slide view.
                                Snackbar.make(findViewById(R.id.swipeView), "人脸认证失败～main", Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                } else {
                    // Starts FaceHomeActivity from a worker thread after a 300 ms pause; the flag
                    // is set before the screen opens.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                MainActivity.isVerifyLaunched = true;
                                jumpTo(FaceHomeActivity.class);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else if (needsVehicleVerify()) {
                resetSwipeView();
                // Same 300 ms delayed start, for the vehicle check screen.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            MainActivity.isVerifyLaunched = true;
                            jumpTo(VehicleDetectActivity.class);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                getPresenter().checkCourse();
            }
        } else {
            initDrivingStateText();
        }
    }


    /**
     * A success stores now as the face check time, so needsFaceVerify returns false for the rest
     * of the day; a failure changes nothing.
     */
    @Override
    public void onVerifyResult(boolean b, String message) {
        if (b) {
            ToastUtils.show("认证成功");
            AppSettings.setFaceDetectTime(DateUtils.nowDateTime());
        }
    }


    /**
     * AppSettings flags keep each service from starting twice. With start true, the voice service
     * starts once, the order id is stored and locationChange true is broadcast on every call. With
     * start false, the flags are cleared, the voice and track services are stopped, and stopTrack
     * and locationChange false are broadcast.
     */
    public void updateTracking(boolean start, String orderNo) {
        if (start) {
            if (!AppSettings.isOpenTTSService()) {
                AppSettings.setOpenTTSService(true);
                TTSService.startTtsService(this);
            }
            AppSettings.setOrderId(orderNo);
            RxBus.getDefault().send("locationChange", true);
            if (!AppSettings.isOpenTrackService()) {
                AppSettings.setOpenTrackService(true);
                // From Android Oreo on, startForegroundService is the platform call for starting a
                // service that must run in the foreground.
                if (VersionUtils.isOreoOrLater()) {
                    startForegroundService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
                    startForegroundService(new Intent(this, MyTrackUploadService.class).setAction("com.beldario.app.action.MyTrackUploadService"));
                } else {
                    startService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
                    startService(new Intent(this, MyTrackUploadService.class).setAction("com.beldario.app.action.MyTrackUploadService"));
                }
            }
        } else {
            if (AppSettings.isOpenTTSService()) {
                AppSettings.setOpenTTSService(false);
                stopService(new Intent(this, TTSService.class));
            }
            if (AppSettings.isOpenTrackService()) {
                AppSettings.setOpenTrackService(false);
                stopService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
                RxBus.getDefault().send("stopTrack", true);
                RxBus.getDefault().send("locationChange", false);
            }
        }
    }

    /**
     * Runs once per instance because slideViewInitialized is never reset.
     */
    public final void initSwipeView() {
        if (!slideViewInitialized) {
            getPresenter().checkLocationPermission(MainActivity.this, swipeView);
            slideViewInitialized = true;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Crash report user data is set inside a try with an empty catch, so a failure there does not
     * stop the rest of setup.
     */
    @Override
    public void initData() {
        try {
            //bugly
            CrashReport.setUserId(AppSettings.getId() + "");
            CrashReport.putUserData(this, "APP", getResources().getString(R.string.app_name));
            CrashReport.putUserData(this, "id", AppSettings.getId());
            CrashReport.putUserData(this, "uid", AppSettings.getUid());
            CrashReport.putUserData(this, "phone", AppSettings.getPhone());
            CrashReport.putUserData(this, "orderId", AppSettings.getOrderId());
        } catch (Exception e) {
        }
        initVolumeMonitor();
        getPresenter().observeEvents();
        // Page order is home, then the order list with false, then the order list with true;
        // titles must hold a title for each of these positions.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(OrderListFragment.newInstance(false));
        fragmentList.add(OrderListFragment.newInstance(true));
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabHighlightListener(getContext(),true));
        // The mediator asks createTabView for each page position and keeps the tabs in step with
        // the pager.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        }).attach();
        PushHelper.setUidAlias(getContext());
        CrashReport.putUserData(getContext(), "phone", AppSettings.getPhone());
        CrashReport.setUserId(AppSettings.getUid());
        AppSettings.resetServiceSwitches();
        AudioRecorder.getInstance().uploadPendingAudio();
        App.getInstance().startWSService();
        
        // 检查心跳信息
        checkHeartbeatTimeout();
        
        // 启动心跳
        if (!StringUtils.isBlank(AppSettings.getUid())) {
            App.getInstance().startHeartbeat();
        }
    }

    @Override
    public void initListener() {
        initBaseView();
        disableOverScroll();
        ivTag.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_msg);
        ivRight.setImageResource(R.drawable.icon_mine);
        swipeView.setBottomColor(R.color.home_bg);
        swipeView.setNeedTimeCountDown(false);
        // When idle, releasing the slide opens the safety dialog. Otherwise it calls checkCourse
        // directly, though initDrivingStateText hides the slide whenever the state is not idle.
        swipeView.setOnReleasedListener(new RightSlideView.OpenListener() {
            @Override
            public void open() {
                if (isIdle()) {
                    showSafetyWarning();
                } else {
                    getPresenter().checkCourse();
                }
            }
        });
    }

    /**
     * Clears the play-tip flag, which initDrivingStateText sets back to true each time the state
     * turns idle.
     */
    @Override
    public void onCarOutTip() {
        AppSettings.setPlayTip(false);
        AudioPlayer.getInstance().play("carouttip.mp3");
    }


    /**
     * Confirming broadcasts homeStudy on the bus for listeners elsewhere; cancelling does nothing.
     */
    @Override
    public void showStudyDialog() {
        BaseDialog dialog = new StudyDialog(getContext());
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                RxBus.getDefault().send("homeStudy", true);
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(dialog);
    }

    /**
     * The bottom bar is shown for any value; values outside 0 to 3 do nothing else. In case 1 the
     * permission grant reaches showHasPermissions, which refreshes the UI because the state is no
     * longer idle. Cases 2 and 3 leave drivingState unchanged and skip the request when the
     * matching check screen is already on top, so a second one is not opened.
     */
    @Override
    public void showDrivingCurrent(int drivingCurrent) {
        LogUtils.logErrorWithTag(getLogTag(), "====showDrivingCurrent====drivingCurrent=" + drivingCurrent + "=drivingState=" + drivingState);
        llBottom.setVisibility(View.VISIBLE);
        switch (drivingCurrent) {
            case 0:
                drivingState = drivingCurrent;
                initDrivingStateText();
                initSwipeView();
                break;
            case 1:
                drivingState = drivingCurrent;
                requestDrivingPermissions(false);
                break;
            case 2:
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity == null || !topActivity.getClass().getSimpleName().equals(FaceHomeActivity.class.getSimpleName())) {
                    isVerifyLaunched = true;
                    requestDrivingPermissions(false);
                }
                break;
            case 3:
                topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity == null || !topActivity.getClass().getSimpleName().equals(VehicleDetectActivity.class.getSimpleName())) {
                    isVerifyLaunched = true;
                    requestDrivingPermissions(false);
                }
                break;
        }
    }

    /**
     * A null order number keeps lastOrderNo, while an empty one overwrites it. Tracking stops
     * unless the number is non-blank and drivingState is 1. Otherwise the MAIN group is requested,
     * then RECORD_AUDIO; for example, state 1 with both granted gives updateTracking(true,
     * orderNo). Denial at either step stops tracking, calls checkCourse and snaps the slide back.
     */
    @Override
    public void onOrderNoChanged(String orderNo) {
        if (orderNo != null) {
            lastOrderNo = orderNo;
        }
        if (StringUtils.isBlank(orderNo) || drivingState != 1) {
            updateTracking(false, orderNo);
        } else {
            requestPermission(new PermissionRequester.SimpleCallback() {
                @Override
                public void onAllGranted() {
                    requestPermission(new PermissionRequester.SimpleCallback() {
                        @Override
                        public void onAllGranted() {
                            updateTracking(true, orderNo);
                        }

                        @Override
                        public void onDenied() {
                            updateTracking(false, orderNo);
                            ToastUtils.show("未赋予必要权限，将为您自动收车");
                            getPresenter().checkCourse();
                            resetSwipeView();
                        }
                    }, "RECORD_AUDIO");
                }

                @Override
                public void onDenied() {
                    updateTracking(false, orderNo);
                    ToastUtils.show("未赋予必要权限，将为您自动收车");
                    getPresenter().checkCourse();
                    resetSwipeView();
                }
            }, "MAIN");
        }
    }

    /**
     * The slide always snaps back. Only a successful change updates the state and plays carin.mp3
     * when the new state is idle or carout.mp3 otherwise.
     */
    @Override
    public void showDrivingChange(int drivingChange, boolean result) {
        LogUtils.logErrorWithTag(getLogTag(), "====showDrivingChange====drivingChange=" + drivingChange + "=drivingState=" + drivingState);
        resetSwipeView();
        if (result) {
            drivingState = drivingChange;
            AudioPlayer.getInstance().play("car" + (isIdle() ? "in" : "out") + ".mp3");
            initDrivingStateText();
        }
    }

    /**
     * A failed check shows a toast and reruns initSwipeView, which acts only if the slide has not
     * been set up yet.
     */
    @Override
    public void onFaceVerifyResult(boolean b) {
        if (b) {
            showHasPermissions();
        } else {
            ToastUtils.show("验证失败");
            initSwipeView();
        }
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.btn_setting, R.id.btn_wait})
    public void onClick(View view) {
        // Fast repeated taps are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_left:
                jumpTo(MessageHomeActivity.class);
                break;

            case R.id.iv_right:
                jumpTo(MineActivity.class);
                break;

            case R.id.btn_setting:
                jumpTo(OrderSettingActivity.class);
                break;

            // The wait button calls the same checkCourse that the slide uses while on duty.
            case R.id.btn_wait:
                getPresenter().checkCourse();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Services and the volume listener are released before super.onDestroy.
        App.getInstance().stopWSService();
        AudioPlayer.getInstance().stop();
        volumeMonitor.unregister();
        super.onDestroy();
    }

    /**
     * When not idle, the back key is consumed and the screen stays; every other key, and back
     * while idle, gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isIdle() || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /**
     * Handles only intents whose isForm extra equals TransferActivity's simple name. The stored id
     * is cleared first so the fallback task no longer reports. SUCCESS uploads an empty message,
     * FAILED uploads "code: message", and any other non-null result is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logError("TransferActivity～～：onNewIntent ");
        String formClsName = intent.getStringExtra("isForm");
        if (formClsName != null && formClsName.equals(TransferActivity.class.getSimpleName())) {
            // scheme 回调已收到，清除保存的 outRegisterId 记录
            AppSettings.clearOutRegisterInfo();
            if (registerNo == null) {
                ToastUtils.show("授权已过期，请重新操作验证");
                return;
            } else {
                String transferResult = intent.getStringExtra("verifyResult");//成功SUCCESS、失败FAILED
                LogUtils.logError("TransferActivity～～：" + transferResult);
                if (transferResult == null) {
                    ToastUtils.show("验证失败");
                } else if (transferResult.equals("SUCCESS")) {
                    getPresenter().uploadInfo(registerNo, "");
                } else if (transferResult.equals("FAILED")) {
                    String errorMessage = intent.getStringExtra("verifyResultMsg");
                    String errorCode = intent.getStringExtra("verifyResultCode");
                    ToastUtils.show("验证失败:" + errorMessage);
                    getPresenter().uploadInfo(registerNo, errorCode + ": " + errorMessage);
                }
            }
        }
    }

    /**
     * Removing the pending fallback keeps it from running while the screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(schemeFallbackTask);
    }

    /**
     * The platform delivers onNewIntent before onResume, so a returning scheme result clears the
     * id before the 2000 ms check runs. Removing the task before posting keeps only one pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.isWhite() && AppSettings.isDebugUrl()) {
            DebugUtils.getInstance(this).checkUpdate();
        }
        // 延迟检查 outRegisterId 是否已被 scheme 回调清除
        mainHandler.removeCallbacks(schemeFallbackTask);
        mainHandler.postDelayed(schemeFallbackTask, 2000);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Inflated with no parent. On a test server the first tab shows a test label with the build
     * flavor instead of its title.
     */
    public final View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_tab_text);
        tvTitle.setTextColor(getResources().getColor(R.color.tab_color));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        if (StringUtils.isTestServer() && position == 0) {
            tvTitle.setText("测试" + DebugUtils.getBuildFlavor());
        } else {
            tvTitle.setText(titles[position]);
        }
        return view;
    }

    @Override
    public String getLogTag() {
        return MainActivity.class.getSimpleName();
    }

    @BindView(R.id.tv_volume)
    TextView tvVolume;

    public final void initVolumeMonitor() {
        volumeMonitor = new VolumeMonitor(getContext());

        volumeMonitor.setListener(new VolumeHintListener());
    }

    /**
     * Integer division sets the limit. With a max of 15 the limit is 3, so volume 3 shows the hint
     * and 4 hides it. With a max of 4 the limit is 0, so only volume 0 shows it.
     */
    public class VolumeHintListener implements VolumeMonitor.VolumeChangeListener {

        @Override
        public void onVolumeChanged(int currentVolume, int maxVolume) {
            tvVolume.setVisibility(currentVolume <= maxVolume / 5 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 心跳超时检测
     */
    public final void checkHeartbeatTimeout() {
        // Nothing happens without a user id. A stored time of 0 or less means there is no
        // heartbeat record to report.
        if (StringUtils.isBlank(AppSettings.getUid())) {
            return;
        }
        
        long heartbeatTime = AppSettings.getHeartbeatTime();

        if (heartbeatTime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String formattedTime = sdf.format(new Date(heartbeatTime));
            
            long currentTime = System.currentTimeMillis();
            // Integer division drops partial seconds: a gap of 90500 ms becomes 90s, which is sent
            // after the formatted time and "---".
            long gap = currentTime - heartbeatTime;
            long gapSeconds = gap / 1000; // 转换为秒

            LogUtils.logDebugWithTag("心跳检测", "上次退出时间: " + formattedTime);
            LogUtils.logDebugWithTag("心跳检测", "退出间隔: " + gapSeconds + "s");

            String str = formattedTime + "---" + gapSeconds + "s";
            
            if (!StringUtils.isBlank(str)) {
                getPresenter().sendHeartbeat(str);
            }
        }
    }

    public final void resetSwipeView() {
        swipeView.resetSlide();
    }

    /**
     * Persists the state first. Idle shows the slide, enabled as settings allow with a matching
     * tip text, stops the location service and passes null to onOrderNoChanged to stop tracking.
     * Any other state shows the order buttons, starts the location service and replays lastOrderNo
     * to restart tracking.
     */
    public final void initDrivingStateText() {
        LogUtils.logErrorWithTag(getLogTag(), "====initDrivingStateText====drivingState=" + drivingState);
        AppSettings.setDrivingState(drivingState);
        if (isIdle()) {
            AppSettings.setPlayTip(true);
            btnOrder.setVisibility(View.GONE);
            btnWait.setVisibility(View.GONE);
            swipeView.setVisibility(View.VISIBLE);
            swipeView.setSlideEnabled(AppSettings.isSwipeEnabled());
            swipeView.setTipText(swipeView.isSlideEnabled() ? "滑动出车" : "出车");
            stopService(new Intent(getContext(), MyLocationService.class).setAction("com.beldario.app.action.MyLocationService"));
            onOrderNoChanged(null);
        } else {
            btnOrder.setVisibility(View.VISIBLE);
            btnWait.setVisibility(View.VISIBLE);
            swipeView.setVisibility(View.GONE);
            if (VersionUtils.isOreoOrLater()) {
                startForegroundService(new Intent(getContext(), MyLocationService.class).setAction("com.beldario.app.action.MyLocationService"));
            } else {
                startService(new Intent(getContext(), MyLocationService.class).setAction("com.beldario.app.action.MyLocationService"));
            }
            onOrderNoChanged(lastOrderNo);
        }

    }

    public final boolean isIdle() {
        return drivingState == 0;
    }

    /**
     * Same rule as needsVehicleVerify, using the face settings: true only when face checks are
     * allowed and none is stored for today.
     */
    public final boolean needsFaceVerify() {
        boolean isAllow = AppSettings.isAllowFace();
        String lastCheckTime = AppSettings.getFaceDetectTime();
        return isAllow && (StringUtils.isBlank(lastCheckTime) || !DateUtils.isToday(lastCheckTime));
    }
}
