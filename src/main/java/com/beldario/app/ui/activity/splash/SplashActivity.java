/*
 * Runs the splash screen and decides where the app goes next. A 2-second countdown from the
 * presenter leads to `goToNextActivity`. That method sends the user to the agreement, login or
 * registration screens, or starts a 3-second ad window and requests an advertisement. The ad image
 * comes from the cache or from `adDownloader`. Once shown, it runs its own countdown with a skip
 * label. The flags `adExpired`, `adShown` and `webOpened` stop the ad timer, a late ad and a web
 * page from competing to open the next screen.
 */
package com.beldario.app.ui.activity.splash;

import android.view.View;
import android.widget.ImageView;

import contract.ISplashView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.ApprovalBean;
import com.beldario.app.ui.activity.agree.AgreementActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.myview.TagTextView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

import app.util.AppSettings;
import app.util.ImageUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import download.DownloadCallback;
import download.DownloadHelper;

import java.io.File;

public class SplashActivity
        extends BaseActivity<SplashPresenter>
        implements ISplashView, DownloadCallback {
    @BindView(R.id.rl_root_logo)
    View rootLogo;
    @BindView(R.id.rl_root_ad)
    View rootAd;
    @BindView(R.id.iv_advertisement)
    ImageView ivAd;
    @BindView(R.id.ttv_current)
    TagTextView ttvCurrent;
    /**
     * Reports back to this activity through the `DownloadCallback` methods below; `onDestroy`
     * disposes it.
     */
    public DownloadHelper adDownloader = new DownloadHelper(this);
    /**
     * Ad from the last `downloadFile` or `showAdvertisementData` call; `onSuccess` passes null, so
     * it relies on this field having been set already.
     */
    public AdvertisementBean advertisement;
    /**
     * `adExpired` is set when the type 1 window ends with no ad shown, and then blocks a late ad.
     * `adShown` stops that window from leaving while an ad is up. `webOpened` keeps `goToMain`
     * from opening the main screen after the ad's page was opened.
     */
    public boolean adExpired, adShown, webOpened;

    @Override
    public String getLogTag() {
        return SplashActivity.class.getSimpleName();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initData() {
        // Type 0 with 2 seconds: emissions 0 and 1 arrive, and 1 triggers `goToNextActivity`.
        getPresenter().startCountDown(0, getCountdownSeconds(0));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Disposed before `super.onDestroy()` so a download in progress cannot call back into a
        // destroyed activity.
        if (adDownloader != null) {
            adDownloader.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showCountDown(int type, int count, long current) {
        LogUtils.logErrorWithTag("Advertisement",
                "=showCountDown=type=" + type
                        + "=count=" + count
                        + "=current=" + current);
        // `current` runs from 0 to count-1, so `current == count - 1` marks the last tick of each
        // countdown.
        switch (type) {
            case 0: {
                if (current == count - 1) {
                    goToNextActivity();
                }
                break;
            }
            case 1: {
                // With the 3-second window, the last tick is current 2. If no ad has been
                // displayed by then, the late ad is refused and the app moves on.
                if (current == count - 1 && !adShown) {
                    adExpired = true;
                    goToMain();
                }
                break;
            }
            case 2: {
                // The label counts down: for a display time of 5 it shows 5, 4, 3, 2, 1, and at
                // current 4 the app moves to the main screen.
                ttvCurrent.setText("跳过 " + (count - current));
                if (current == count - 1) {
                    goToMain();
                }
                break;
            }
        }
    }

    @Override
    public void downloadFile(AdvertisementBean bean, String fileName) {
        LogUtils.logErrorWithTag("Advertisement", "==downloadFile==fileName=" + fileName);
        advertisement = bean;
        // A null bean or a blank picture URL or file name skips the download, leaving the type 1
        // timer to move on.
        if (advertisement != null) {
            String pictureUrl = advertisement.getPic();
            if (!StringUtils.isBlank(pictureUrl) &&
                    !StringUtils.isBlank(fileName)) {
                adDownloader.downloadFile(pictureUrl, App.rootAdCache, fileName);
            }
        }
    }

    @Override
    public void onDriverNotFound(String message) {
        ToastUtils.show("未找到司机信息");
    }

    @Override
    public void showAdvertisementData(AdvertisementBean bean, String filePath) {
        LogUtils.logErrorWithTag("Advertisement", "==showAdvertisementData==filePath=" + filePath);
        // A null bean keeps the stored ad; this is the path used after a download finishes.
        if (bean != null) {
            advertisement = bean;
        }
        // Refused once the type 1 window has expired, so an ad arriving late never replaces the
        // next screen.
        if (advertisement != null && !adExpired) {
            adShown = true;
            rootLogo.setVisibility(View.GONE);
            rootAd.setVisibility(View.VISIBLE);
            ivAd.setImageBitmap(ImageUtils.loadScaledBitmap(filePath));
            // The display time is taken from the ad itself rather than from `getCountdownSeconds`.
            getPresenter().startCountDown(2, advertisement.getDisplay_time());
        }
    }

    @Override
    public void showApprovalStatus(ApprovalBean bean) {
        // A null result or any status other than 1 leads to registration; status 1 is saved and
        // leads to login.
        if (bean == null) {
            jumpTo(ProblemRegisterActivity.class);
        } else {
            AppSettings.setRegisterStatus(bean.getStatus());
            if (AppSettings.getRegisterStatus() == 1) {
                jumpTo(LoginActivity.class);
            } else {
                jumpTo(ProblemRegisterActivity.class);
            }
        }
        finish();
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(File outputFile) {
        LogUtils.logErrorWithTag("Advertisement", "==onDownloadSuccess==filePath="
                + outputFile.getAbsolutePath());
        // Passing null makes `showAdvertisementData` use the ad stored by `downloadFile`.
        showAdvertisementData(null, outputFile.getAbsolutePath());
    }

    @Override
    public void onFailure(String message) {
    }

    // Countdown length in seconds for the given countdown type
    public final int getCountdownSeconds(int type) {
        // Types 1 and 2 give 3 seconds, type 0 gives 2, and any other type gives 0.
        int seconds = 0;
        switch (type) {
            case 1:
            case 2: {
                seconds = 3;
                break;
            }
            case 0: {
                seconds = 2;
                break;
            }
        }
        return seconds;
    }

    public final void goToMain() {
        // After the ad's web page has opened, neither the skip button nor the countdown opens the
        // main screen.
        if (!webOpened) {
            jumpTo(MainActivity.class);
            finish();
        }
    }

    public final void goToNextActivity() {
        LogUtils.logErrorWithTag("SwitchUrl", "=SplashActivity=goToNextActivity=");
        // Without privacy consent, the push start and every account check below are skipped.
        if (AppSettings.isAgreePrivacyAgreement()) {
            PushAgent.getInstance(this).onAppStart();

            String uid = AppSettings.getUid();
            String userId = AppSettings.getId();
            // A stored uid leads to the ad path. Without it, an id alone leads to the approval
            // lookup, and no id at all leads to login.
            if (StringUtils.isBlank(uid)) {
                if (StringUtils.isBlank(userId)) {
                    jumpTo(LoginActivity.class);
                    finish();
                } else {
                    CrashReport.putUserData(getContext(), "phone", AppSettings.getPhone());  // 记录用户的额外信息，如电话
                    CrashReport.setUserId(userId);  // 设置当前用户Id
                    getPresenter().loadApproval();
                }
            } else {
                // The window is started before the ad request, so a slow or failed request still
                // ends at the main screen.
                getPresenter().startCountDown(1, getCountdownSeconds(1));
                getPresenter().loadAdvertisement();
            }
        } else {
            jumpTo(AgreementActivity.class);
            finish();
        }
    }

    public final void openAdvertisement() {
        if (advertisement != null) {
            // The click is reported even when the ad has no URL; only a non-blank URL opens the
            // page and ends the splash.
            getPresenter().reportAdClick(advertisement.getId());
            String title = advertisement.getTitle();
            String url = advertisement.getUrl();
            if (!StringUtils.isBlank(url)) {
                webOpened = true;
                WebActivity.startWithFlag(getContext(), title, url, true);
                finish();
            }
        }
    }

    @OnClick({R.id.iv_advertisement, R.id.ttv_current})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_advertisement: {
                openAdvertisement();
                break;
            }
            case R.id.ttv_current: {
                goToMain();
                break;
            }
        }
    }
}
