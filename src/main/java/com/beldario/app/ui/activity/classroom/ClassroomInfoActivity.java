/*
 * Shows one classroom lesson: an optional video, an optional HTML page, signature and selfie
 * images, and study or exam buttons chosen by the lesson's status. The lesson arrives as a
 * Serializable "classroomInfo" extra, and launch() starts the screen for a result. Without a
 * video, the required study time is a countdown: the presenter's ticks call onCountDownTick to
 * lower countDown. That value is saved to MmkvStore under cacheKey in onDestroy and restored in
 * updateExamState. With a video, the player's completion callback sets the countdown to zero. The
 * study button sends both image URLs to the presenter. A successful result either opens the exam
 * or closes with RESULT_OK.
 */
package com.beldario.app.ui.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ClassroomExamBean;
import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamActivity;
import com.beldario.app.ui.activity.classroom.exam.ClassroomExamResultListActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.video.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import callback.DialogCallback;

import contract.ClassroomInfoView;

import java.util.HashMap;
import java.util.Map;

import player.ActivityBackHandler;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.StringUtils;
import app.util.VersionUtils;

import app.video.NoOpLogger;
import app.video.OnLockClickListener;

public class ClassroomInfoActivity extends BaseActivity<ClassroomInfoPresenter> implements ClassroomInfoView {

    @Override
    public void initImmersionBar() {

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_sign)
    CameraImageView imgSign;
    @BindView(R.id.img_photo)
    CameraImageView imgPhoto;
    @BindView(R.id.img_root_view)
    NoTouchLinearLayout imgRootView;
    @BindView(R.id.btn_study)
    Button btnStudy;
    @BindView(R.id.btn_exam_answer)
    Button btnExamAnswer;
    @BindView(R.id.btn_exam_result)
    Button btnExamResult;
    @BindView(R.id.root_exam)
    View rootExam;
    @BindView(R.id.player)
    EmptyControlVideo player;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindString(R.string.strStudy)
    String strStudy;

    private ClassroomInfoBean classroomInfo;
    private OrientationUtils orientationUtils;
    /**
     * Lesson status from the bean. updateExamState has separate branches for 0, for 1 and 2, for 3
     * and for any other value, and onStudyResult moves it to 1.
     */
    private int status;
    /**
     * Seconds of study still required. It starts at the bean's duration, may be replaced by a
     * saved value, drops by one per tick and is set to 0 when the video completes.
     */
    private int countDown;
    /**
     * Which image was tapped last: 0 for the signature and 1 for the selfie. onCameraImageUpdated
     * uses it to decide which view gets the uploaded URL.
     */
    private int cameraIndex;
    /**
     * Set only after the player reports it is prepared. It gates rotation handling in
     * onConfigurationChanged and the player release in onDestroy.
     */
    private boolean videoReady;
    private boolean hasQuestion; // 是否已经分配考题
    /**
     * Per-lesson storage key for the remaining countdown; for example, lesson id "12" gives
     * "classroomid12".
     */
    private String cacheKey;
    private String videoUrl;
    /**
     * True from onPause until the next onResume. It lets onResume restart the countdown only after
     * a real pause and not on the first resume.
     */
    private boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_room_info;
    }

    @Override
    public void initData() {
        // If the extra is missing this is null, and the next line throws.
        classroomInfo = (ClassroomInfoBean) getIntent().getSerializableExtra("classroomInfo");
        cacheKey = "classroomid" + classroomInfo.getId();
        countDown = classroomInfo.getDuration();
        status = classroomInfo.getStatus();
        hasQuestion = !StringUtils.isBlank(classroomInfo.getQuestion_id());
        setTextOrHide(tvTitle, classroomInfo.getTitle());
        setTextOrHide(tvTime, classroomInfo.getCreated_at());
        videoUrl = classroomInfo.getVideo_url();
        // initVideoPlayer runs only when there is a video URL. Without one, orientationUtils stays
        // null, which is why every later use of it is null-checked.
        if (StringUtils.isBlank(videoUrl)) {
            player.setVisibility(View.GONE);
        } else {
            player.setVisibility(View.VISIBLE);
            initVideoPlayer();
        }
        String url = classroomInfo.getUrl();
        // Only URLs ending in "html" are loaded. When a page loads, updateExamState runs from
        // onPageFinished; otherwise the study and exam controls are set up right away.
        if (!StringUtils.isBlank(url) && url.endsWith("html")) {
            webView.loadUrl(url);
        } else {
            updateExamState();
        }
        getPresenter().observeEvents();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initListener() {
        setTitle("司机课堂详情");
        setLeftIconVisible(true);
        // The listener index picks the action: 0 opens the signature painter and 1 opens the front
        // camera.
        imgSign.setShowChooseDialog(false);
        imgSign.setOnCameraImageClickListener(new CameraClickListener(0));
        imgPhoto.setShowChooseDialog(false);
        imgPhoto.setOnCameraImageClickListener(new CameraClickListener(1));
        initWebView();
    }

    @Override
    public void onCountDownTick(long l) {
        LogUtils.logError("----showCountDown----current=" + l + "=duration=" + countDown);
        // Each tick lowers the count by exactly one no matter what value arrives; the passed value
        // is only logged.
        countDown--;
        refreshStudyButton();
    }

    @Override
    public void onCameraPhotoTaken(String msg) {
        LogUtils.logError("----showCamera----path=" + msg);
        // Hands the captured photo path to the presenter for upload; the resulting URL comes back
        // through onCameraImageUpdated.
        getPresenter().uploadImage(msg);
    }

    @Override
    public void onCameraImageUpdated(String url) {
        // Routes the URL to whichever image was tapped last. Any cameraIndex other than 0 or 1 is
        // ignored.
        if (cameraIndex == 0) {
            imgSign.setImageUrl(url);
        } else if (cameraIndex == 1) {
            imgPhoto.setImageUrl(url);
        }
    }

    @Override
    public void onStudyResult(boolean result) {
        if (result) {
            showToast("学习成功");
            // Removes the saved remaining time for this lesson once study has been accepted.
            MmkvStore.getInstance().remove(cacheKey);
            if (hasQuestion) {
                // Status 1 makes updateExamState show the exam panel with answering enabled and
                // results disabled, and the exam is then fetched at once.
                status = 1;
                updateExamState();
                getPresenter().loadExam(classroomInfo.getQuestion_id());
            } else {
                // With no exam attached, the launching fragment receives RESULT_OK for request
                // code 99.
                setResult(RESULT_OK);
                finish();
            }
        } else {
            showToast("学习失败，请稍后重试！");
        }
    }

    @Override
    public void onExamLoaded(ClassroomExamBean bean) {
        if (bean != null) {
            // A null exam bean is ignored, and the screen stays as it is.
            ClassroomExamActivity.startExam(this, bean.getList(), bean.getExamInfo());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.logErrorWithTag(getLogTag(), "====onConfigurationChanged====");
        //如果旋转了就全屏
        if (videoReady && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onResume() {
        LogUtils.logErrorWithTag(getLogTag(), "====onResume====");
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        // The countdown is restarted only when returning from a pause with time left and no video;
        // with a video, completion comes from the player instead.
        if (paused && countDown > 0 && StringUtils.isBlank(videoUrl)) {
            getPresenter().startCountdown(countDown);
        }
        paused = false;
    }

    @Override
    public void onPause() {
        LogUtils.logErrorWithTag(getLogTag(), "====onPause====");
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(getLogTag(), "====onDestroy====");
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        // The player is released only if it reached the prepared state.
        if (videoReady) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Without a video, the remaining seconds are saved on exit. For example, leaving with 40
        // left stores 40, and updateExamState reads 40 on the next visit instead of the full
        // duration.
        if (StringUtils.isBlank(videoUrl)) {
            MmkvStore.getInstance().putObject(cacheKey, countDown);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request code 98 closes this screen, passing RESULT_OK on to
        // the launching fragment.
        if (resultCode == RESULT_OK && requestCode == 98) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.logErrorWithTag(getLogTag(), "====onBackPressed====");
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When the back handler consumes the press, the activity is not closed.
        if (ActivityBackHandler.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web page history; only when there is none does normal key
        // handling run.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btnStudy, R.id.btnExamAnswer, R.id.btnExamResult})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStudy:
                // Both images must have URLs before study is submitted, and the signature is
                // checked first.
                if (StringUtils.isBlank(imgSign.getUrl())) {
                    showToast("请上传签字图片！");
                    return;
                }
                if (StringUtils.isBlank(imgPhoto.getUrl())) {
                    showToast("请上传自拍图片！");
                    return;
                }
                // The request carries the user id, lesson id, title, and the two image URLs read
                // from the image views.
                Map<String, String> params = new HashMap<>();
                params.put("uid", AppSettings.getUid());
                params.put("class_id", classroomInfo.getId());
                params.put("title", classroomInfo.getTitle());
                params.put("autograph_url", imgSign.getUrl());
                params.put("photo_url", imgPhoto.getUrl());
                getPresenter().loadClassroomInfo(params);
                break;
            case R.id.btnExamAnswer:
                getPresenter().loadExam(classroomInfo.getQuestion_id());
                break;
            case R.id.btnExamResult:
                ClassroomExamResultListActivity.start(this, classroomInfo.getQuestion_id());
                break;
            default:
                break;
        }
    }

    /**
     * Launches for request code 99, so the fragment's onActivityResult gets this screen's
     * RESULT_OK.
     */
    public static void launch(Fragment fragment, ClassroomInfoBean bean) {
        Intent intent = new Intent(fragment.getActivity(), ClassroomInfoActivity.class);
        intent.putExtra("classroomInfo", bean);
        fragment.startActivityForResult(intent, 99);
    }

    @Override
    public ClassroomInfoPresenter createPresenter() {
        return new ClassroomInfoPresenter(this);
    }

    private void initWebView() {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        WebSettings settings = webView.getSettings();
        // Mixed content mode is set only from Lollipop on, the level this setting needs.
        if (VersionUtils.isLollipopOrLater()) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持DOM Storage
        settings.setDomStorageEnabled(true);
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //设置内置的缩放控件
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //网页图片加载
        settings.setBlockNetworkImage(false);
    }

    private void initVideoPlayer() {
        //隐藏title
        player.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        player.getBackButton().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, player);
        // Rotation stays off until the player is prepared; the prepare callback then turns it on
        // or off according to isRotateWithSystem.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder();
        optionBuilder
                .setIsTouchWiget(true)   //设置播放过程中的触摸事件
                .setIsTouchWigetFull(true)
                .setRotateViewAuto(false) //关闭自动旋转
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false) //是否使用全屏动画效果
                .setNeedLockFull(true) //是否在全屏下才能显示锁屏
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(classroomInfo.getTitle())
                .setNeedOrientationUtils(true)
                .setVideoAllCallBack(new NoOpLogger() {
                    @Override
                    public void logNetwork(String s, Object... objects) {
                        super.logNetwork(s, objects);
                        LogUtils.logError("=GSYSampleCallBack=onAutoComplete=url=" + s + "=objects=0=" + objects[0] + "=1=" + objects[1]);
                        // This callback marks the end of required study: countDown goes to 0, and
                        // refreshStudyButton enables the study button and unblocks the image area.
                        countDown = 0;
                        refreshStudyButton();
                    }

                    @Override
                    public void logExit(String s, Object... objects) {
                        super.logExit(s, objects);
                        // On exit from the player, the orientation helper returns the screen to
                        // portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void logNotice(String s, Object... objects) {
                        super.logNotice(s, objects);
                        LogUtils.logError("=GSYSampleCallBack=onPrepared==url=" + s + "=objects=0=" + objects[0] + "=1=" + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(player.isRotateWithSystem());
                        }
                        // From here on, rotation changes and release are applied to the player.
                        videoReady = true;
                    }
                })
                .setLockClickListener(new OnLockClickListener() {
                    @Override
                    public void onLockClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the screen turns rotation off, and unlocking turns it back
                            // on.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(player);
        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(v -> {
            if (orientationUtils != null) {
                // The orientation helper handles the click first, and then the player switches to
                // window fullscreen.
                orientationUtils.resolveByClick();
            }
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            player.startWindowFullscreen(ClassroomInfoActivity.this, true, true);
        });
    }

    /**
     * Created when the activity is constructed, so it already exists when initWebView installs it.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面开始加载的时候
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult result = view.getHitTestResult();
            // When the WebView reports no hit-test result, the URL is loaded in this same WebView
            // and the default handling is skipped.
            if (!StringUtils.isBlank(url) && result == null) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书有误时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完成的时候
            progressBar.setVisibility(View.GONE);
            // Runs on every finished page, not only the first. Each navigation re-applies the
            // status layout and, for status 0 with time left and no video, asks the presenter to
            // start the countdown again.
            updateExamState();
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //拦截JS的警告框
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    result.confirm();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setHideButtons(true);
            dialog.setMessage(message);
            showDialog(dialog);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //网页加载的进度条
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Sets up the study and exam controls for the current status. Only status 0 reads the saved
     * countdown or starts the timer; the other branches show the lesson's stored signature and
     * selfie without uploading them again.
     */
    private void updateExamState() {
        switch (status) {
            case 0:
                // A saved remaining time replaces the bean's duration; for example, duration 300
                // with 120 saved gives a countdown of 120.
                if (MmkvStore.getInstance().contains(cacheKey)) {
                    countDown = MmkvStore.getInstance().getInt(cacheKey);
                }
                // While time remains, study is disabled and the image area ignores touches. Only
                // the no-video case starts the presenter's timer.
                if (countDown > 0) {
                    btnStudy.setEnabled(false);
                    imgRootView.setNoTouchEvent(true);
                    if (StringUtils.isBlank(videoUrl)) {
                        getPresenter().startCountdown(countDown);
                    }
                } else {
                    btnStudy.setEnabled(true);
                    imgRootView.setNoTouchEvent(false);
                }
                imgRootView.setVisibility(View.VISIBLE);
                btnStudy.setVisibility(View.VISIBLE);
                rootExam.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                btnStudy.setVisibility(View.GONE);
                rootExam.setVisibility(View.VISIBLE);
                btnExamAnswer.setEnabled(true);
                // Results can be viewed only in status 2; status 1 allows answering only.
                btnExamResult.setEnabled(status == 2);
                imgRootView.setNoTouchEvent(false);
                imgRootView.setVisibility(View.VISIBLE);
                imgSign.setImageUrlWithNotUpload(classroomInfo.getAutograph_url());
                imgPhoto.setImageUrlWithNotUpload(classroomInfo.getPhoto_url());
                break;
            case 3:
                // With an exam, answering is closed and only results stay available; without one,
                // the study button is shown but disabled.
                if (hasQuestion) {
                    btnStudy.setVisibility(View.GONE);
                    rootExam.setVisibility(View.VISIBLE);
                    btnExamAnswer.setEnabled(false);
                    btnExamResult.setEnabled(true);
                    imgRootView.setNoTouchEvent(false);
                    imgRootView.setVisibility(View.VISIBLE);
                    imgSign.setImageUrlWithNotUpload(classroomInfo.getAutograph_url());
                    imgPhoto.setImageUrlWithNotUpload(classroomInfo.getPhoto_url());
                } else {
                    btnStudy.setEnabled(false);
                    btnStudy.setVisibility(View.VISIBLE);
                    rootExam.setVisibility(View.GONE);
                    imgRootView.setNoTouchEvent(false);
                    imgRootView.setVisibility(View.VISIBLE);
                    imgSign.setImageUrlWithNotUpload(classroomInfo.getAutograph_url());
                    imgPhoto.setImageUrlWithNotUpload(classroomInfo.getPhoto_url());
                }
                break;
            default:
                // Unknown statuses only show the stored images and leave the buttons as the layout
                // set them.
                imgRootView.setNoTouchEvent(false);
                imgRootView.setVisibility(View.VISIBLE);
                imgSign.setImageUrlWithNotUpload(classroomInfo.getAutograph_url());
                imgPhoto.setImageUrlWithNotUpload(classroomInfo.getPhoto_url());
                break;
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Updates the button from countDown. For example, 5 shows the label with "(5s)" and disabled,
     * while 0 or less restores the plain label, enables the button and unblocks the image area.
     * The countdown branch does not block the image area again.
     */
    private void refreshStudyButton() {
        if (countDown <= 0) {
            btnStudy.setText(strStudy);
            btnStudy.setEnabled(true);
            imgRootView.setNoTouchEvent(false);
        } else {
            btnStudy.setText(strStudy + "(" + countDown + "s)");
            btnStudy.setEnabled(false);
        }
    }

    @Override
    public String getLogTag() {
        return ClassroomInfoActivity.class.getSimpleName();
    }


    /**
     * Tells ClassroomInfoActivity which image was tapped. Its position is fixed when it is created
     * in initListener.
     */
    class CameraClickListener implements CameraImageView.CameraListener {

        private int position;

        public CameraClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onCameraClick() {
            // Stored before the signature or camera screen opens, so the later upload result goes
            // to the tapped image.
            cameraIndex = position;
            if (position == 0) {
                // 签名
                PaintActivity.start(ClassroomInfoActivity.this, "paintClassroom");
            } else if (position == 1) {
                CameraActivity.startFront(ClassroomInfoActivity.this, null, "classroom", true);
            }
        }

        @Override
        public void onSelectClick() {

        }
    }
}
