/*
 * Runs face verification for the current user. Once camera permission is granted it initializes
 * the face SDK. A click on the detect button, with the agreement ticked and init done, starts
 * liveness collection, sometimes after a front-camera face photo is taken and uploaded. Photos
 * come back over RxBus under "face" and reach showCamera through the presenter, and a successful
 * upload leads on to startFaceCollect2. A result with code 0 is submitted through the presenter; a
 * successful submit stores the time, posts true on "drivingDetact" and closes the screen.
 */
package com.beldario.app.ui.activity.detact;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.api.manager.ConsoleConfigManager;
import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.api.model.ConsoleConfig;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.dialog.CommonDialog;

import callback.DialogCallback;

import contract.IFaceHomeView;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.PermissionRequester.SimpleCallback;
import app.util.RxBus;

import java.util.Map;

import org.json.JSONObject;

public class FaceHomeActivity extends BaseActivity<FaceHomePresenter> implements IFaceHomeView {

    public static final String TAG = FaceHomeActivity.class.getSimpleName();
    /**
     * Holds the console thresholds and liveness mode, and is null until buildLiveConfig assigns
     * it. applyLivenessConfig reads it, so it must only be reached through buildLiveConfig.
     */
    public ConsoleConfig consoleConfig;
    // 是否初始化
    public boolean isInitSuccess;
    /**
     * While this box is unchecked, the detect button only shows a toast.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @Override
    public int getLayoutId() {
        return R.layout.ac_face_layout;
    }

    @Override
    public void initData() {
        // 监听拍照结果
        getPresenter().loadFaceImage();
        // The SDK is only initialized after camera permission is granted. A denial finishes the
        // activity, so collection can never start without the permission.
        requestPermission(new SimpleCallback() {
            @Override
            public void onAllGranted() {
                initFaceSdk();
            }

            @Override
            public void onDenied() {
                finish();
            }
        },"CAMERA");
    }

    @Override
    public void initListener() {
        LogUtils.logErrorWithTag(TAG,"----getTaskId----"+getTaskId()+"----hashCode----"+(hashCode()));
        setTitle(R.string.ac_message_line_face);
        setLeftIconVisible(true);
    }

    @Override
    public void showAgreement(String url) {
        WebActivity.start(this, "实名认证用户隐私协议", url);
    }

    @Override
    public void onFaceSubmitResult(boolean success) {
        // A false result is ignored here, so only BaseObserver's own failure handling runs and the
        // screen stays open for another try.
        if (success){
            showMessage("人脸识别认证成功");
            // Records when this check passed and posts true under "drivingDetact" on RxBus before
            // closing.
            AppSettings.setFaceDetectTime(DateUtils.nowDateTime());
            RxBus.getDefault().send("drivingDetact", true);
            finish();
        }
    }

    @Override
    public void onFaceUploadResult(boolean success) {
        // Only a successful template upload goes on into liveness collection. A failed one leaves
        // the user on this screen.
        if (success){
            // 人脸信息采集流程
            startFaceCollect2();
        }
    }

    @Override
    public void showCamera(String path) {
        LogUtils.logError("----showCamera----path="+path);
        // Reached from the "face" RxBus event; the photo at path is uploaded as the face template.
        getPresenter().uploadFaceImage(path);
    }

    /**
     * Init runs asynchronously. Until its callback arrives, isInitSuccess stays false and the
     * detect button only shows the waiting message.
     */
    public final void initFaceSdk() {
        FaceServiceManager instance = FaceServiceManager.getInstance();
        instance.init(this,"YOUR_FACE_LICENSE_ID",
                "idl-license.face-android","idl-key.face-android",
                new FaceInitCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        LogUtils.logErrorWithTag(TAG,"init callback = "+
                                "resultCode:"+code+",resultMsg:"+msg);
                        // Only code 1000 counts as success. This method runs once per screen, so
                        // any other code keeps detection blocked until the screen is reopened.
                        isInitSuccess = code == 1000;
                }
            });
    }

    @Override
    public FaceHomePresenter createPresenter() {
        return new FaceHomePresenter(this);
    }

    /**
     * Picks the checks from getFaceLiveType(): 0 turns on colour and action checks, 1 only action,
     * 2 neither, and 3 only colour. For 0 and 1 the console's actions are appended to the model,
     * along with its action count and score. For 2 only the score is set, and for 3 the model is
     * left as built. For example, type 1 with an action count of 2 turns colour off and action on,
     * and sets actionRandomNumber to 2. Exceptions are only printed.
     */
    public final void applyLivenessConfig(FaceLiveConfig mFaceConfig) {
        try{
            LivenessValueModel livenessValueModel = null;
            if (consoleConfig.getFaceLiveType() == 0) {
                // 静默活体，动作活体，炫彩活体打开
                FaceLivenessType livenessType = FaceLivenessType.SILENTLIVENESS;
                mFaceConfig.setIsOpenColorLive(true);
                mFaceConfig.setIsOpenActionLive(true);
                livenessValueModel = mFaceConfig.getLivenessValueModel();
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 1) {
                // 静默活体，动作活体打开
                FaceLivenessType livenessType = FaceLivenessType.SILENTLIVENESS;
                mFaceConfig.setIsOpenColorLive(false);
                mFaceConfig.setIsOpenActionLive(true);
                livenessValueModel = mFaceConfig.getLivenessValueModel();
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 2) {
                // 静默活体打开
                FaceLivenessType livenessType = FaceLivenessType.SILENTLIVENESS;
                mFaceConfig.setIsOpenColorLive(false);
                mFaceConfig.setIsOpenActionLive(false);
                livenessValueModel = mFaceConfig.getLivenessValueModel();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 3){
                // 炫彩活体打开
                mFaceConfig.setIsOpenColorLive(true);
                mFaceConfig.setIsOpenActionLive(false);
                livenessValueModel = mFaceConfig.getLivenessValueModel();
            }
            // For a type outside 0 to 3, the model is still null at this point.
            mFaceConfig.setLivenessValueModel(livenessValueModel);
            FaceLiveManager.getInstance().setFaceConfig(mFaceConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh FaceLiveConfig for every collection start, copying the blur, illumination,
     * occlusion and head-pose limits from the console config. applyLivenessConfig then chooses the
     * checks and installs the config.
     */
    public final void buildLiveConfig() {
        // Assigned before the try, so applyLivenessConfig sees the current config. A failure below
        // is only printed, and startFaceCollect2 still starts collection.
        consoleConfig = ConsoleConfigManager.getInstance(this).getConfig();
        try {
            final FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            // 控制台配置
        // 不显示录像结果页面
            faceLiveConfig.setShowResultView(false);
            faceLiveConfig.setBlurnessValue(consoleConfig.getBlur());
            faceLiveConfig.setBrightnessValue(consoleConfig.getIllumination());
            faceLiveConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
            faceLiveConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
            faceLiveConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
            faceLiveConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());
            faceLiveConfig.setHeadPitchValue(consoleConfig.getPitch());
            faceLiveConfig.setHeadYawValue(consoleConfig.getYaw());
            faceLiveConfig.setHeadRollValue(consoleConfig.getRoll());
            // 是否开启视频录制
            faceLiveConfig.setOpenRecord(App.isOpenVideoRecord);
            // 设置超时提示弹窗开关
            faceLiveConfig.setIsShowTimeoutDialog(true);
            // 设置输出图片类型
            faceLiveConfig.setOutputImageType(0);
            // 设置是否忽略录制错误
            faceLiveConfig.setIgnoreRecordError(true);
            // 设置是否严格验证活体
            faceLiveConfig.setActiveStrict(true);
            applyLivenessConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored template tip. Confirming opens the front camera with the "face" tag, and
     * that photo returns through RxBus to showCamera, then the upload, then collection. Cancel
     * does nothing.
     */
    public final void showFaceDialog() {
        String tip = AppSettings.getFaceTemplateTip();
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle(tip);
        commonDialog.setHideButtons(true);
        commonDialog.setTitleCenter(false);
        commonDialog.setNegativeText("取消");
        commonDialog.setPositiveText("确定");
        commonDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                CameraActivity.startFront(FaceHomeActivity.this, null, "face", true);
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(commonDialog);
    }

    @OnClick({R.id.btnAgreement, R.id.btnFaceDetect})
    public void onClick(View view) {
        // Taps that ClickThrottle reports as too fast are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btnAgreement:
                getPresenter().loadAgreement();
                break;
            case R.id.btnFaceDetect:
                // Checks run in this order: agreement ticked, SDK ready, then whether a template
                // photo must come first. If it must, the flow goes through showFaceDialog instead
                // of starting collection directly.
                if (!checkBox.isChecked()) {
                    showToast(R.string.ac_message_face_detection3);
                }else if (!isInitSuccess){
                    showMessage("初始化中，请稍候...");
                }else if (AppSettings.isUploadFaceTemplate()){
                    showFaceDialog();
                }else{
                    startFaceCollect2();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the face SDK set up by initFaceSdk before the base class tears down.
        FaceServiceManager.release();
        super.onDestroy();
    }

    /**
     * Rebuilds the liveness config, then starts collection. The result goes to dispatchFaceResult,
     * and a cancel is ignored.
     */
    public final void startFaceCollect2(){
        buildLiveConfig();
        FaceServiceManager instance = FaceServiceManager.getInstance();
        instance.startFaceCollect(this, new FaceServiceCallbck() {

            @Override
            public void onCallback(int resultCode, Map<String, Object> resultMap) {
                dispatchFaceResult(resultCode,resultMap);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Code 0 means success: the map's "data" entry is a JSONObject whose inner "data" string is
     * sent to submitFaceInfo with "sKey" and "xDeviceId". Any other code is shown as code:message;
     * for example, code 7 with message "x" shows "7:x".
     */
    public final void dispatchFaceResult(int resultCode, Map<String, Object> resultMap){
        if (resultCode == 0){
            LogUtils.logErrorWithTag(TAG,"resultCode="+resultCode+",resultMsg="+resultMap.get("resultMsg")
            +",xDeviceId="+resultMap.get("xDeviceId"));
            JSONObject dataObj = (JSONObject) resultMap.get("data");
            String data = dataObj.optString("data");
            getPresenter().submitFaceInfo((String) resultMap.get("sKey"),
                    (String) resultMap.get("xDeviceId"), data);
        }else {
            showMessage(resultCode+":"+resultMap.get("resultMsg"));
        }
    }
}
