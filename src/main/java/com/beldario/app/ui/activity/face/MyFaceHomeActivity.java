/*
 * Entry screen for face capture: it prepares the face SDK from initData and launches a capture
 * screen once checkBox is ticked and setup has finished. initData fills App.livenessTypeList and
 * then runs initFaceSdk. initFaceSdk calls c_2.m().q only if configureFaceParams first loads a
 * FaceQualityConfig and applies it to the SDK config. The callbacks of q set initSuccess on the UI
 * thread. The start view checks checkBox and initSuccess, then launches one of the two capture
 * activities with request code 100, and a RESULT_OK reply closes this screen too. The back view
 * asks the presenter for the agreement URL, which returns through showAgreement.
 */
package com.beldario.app.ui.activity.face;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.setting.WebActivity;

import core.common.app.config.FaceConfigManager;
import core.common.app.config.FaceQualityConfig;
import core.common.app.mvp.view.face.MyFaceHomeView;
import core.common.app.util.ClickUtils;
import core.common.app.util.Logger;
import f.b.a.a.a.c_2;

public class MyFaceHomeActivity extends BaseActivity<MyFaceHomePresenter>
    implements MyFaceHomeView {
  @BindView(R.id.checkBox) public CheckBox checkBox;

  public static final String TAG = MyFaceHomeActivity.class.getSimpleName();

  /**
   * Written only through setInitSuccess from the SDK callbacks; if configureFaceParams fails it
   * stays false, so the start view keeps showing the wait message.
   */
  public boolean initSuccess;

  public static String getTag() {
    return TAG;
  }

  /**
   * Static so the anonymous Runnables can set the flag; it returns the value it stored.
   */
  public static boolean setInitSuccess(MyFaceHomeActivity myFaceHomeActivity,
      boolean status) {
    myFaceHomeActivity.initSuccess = status;
    return status;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_myface_home;
  }

  @Override public MyFaceHomePresenter createPresenter() {
    return new MyFaceHomePresenter(this);
  }

  @Override public void initView() {
    Logger.log(TAG, "----getTaskId----" + getTaskId() + "----hashCode----"
        + hashCode());
    setTitle("人脸识别");
    setBackEnabled(true);
  }

  @Override public void initLoadState() {
    setLoadState(2);
  }

  @Override public void onActivityResult(int requestCode,
      int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to request 100 closes this screen; a cancelled capture leaves it
    // open.
    if (resultCode == RESULT_OK && requestCode == 100) {
      finish();
    }
  }

  @Override public void initData() {
    // Order matters: the liveness list must hold only Eye before configureFaceParams passes it to
    // setLivenessTypeList.
    configureLivenessTypes();
    initFaceSdk();
  }

  @OnClick({ R.id.backView, R.id.startView, }) public void onClick(View view) {
    // Clicks that ClickUtils.isFastClick flags are dropped before any branch runs, on top of the
    // debouncing in the binding.
    if (ClickUtils.isFastClick()) return;
    switch (view.getId()) {
      // backView opens the agreement page through the presenter rather than going back.
      case R.id.backView:
        getPresenter().loadAgreement();
        break;
      case R.id.startView:
        // checkBox is checked before initSuccess, so an unticked box shows its toast even while
        // the SDK is still being set up.
        if (!checkBox.isChecked()) {
          showToast(R.string.auth_check_error);
          return;
        }
        if (!initSuccess) {
          showMessage("初始化中，请稍候...");
          return;
        }
        startLiveness();
        break;
    }
  }

  @Override public void onDestroy() {
    c_2.m().s();
    super.onDestroy();
  }

  public final void configureLivenessTypes() {
    // Cleared first so that repeated calls leave exactly one entry.
    App.livenessTypeList.clear();
    App.livenessTypeList.add(f.b.a.a.a.j_2.Eye);
  }

  public final void initFaceSdk() {
    // A null quality config skips SDK init entirely, leaving initSuccess false.
    if (!configureFaceParams()) {
      Logger.log(TAG, "初始化失败 = json配置文件解析出错");
      return;
    }
    String licenseId, licenseFileName;
    // Debug and release builds each get their own license id and license file name, chosen by
    // Logger.isDebug.
    boolean isDebug = Logger.isDebug();
    if (isDebug) {
      licenseId = "YOUR_FACE_LICENSE_ID_DEBUG";
      licenseFileName = "idl-license.face-android-1";
    } else {
      licenseId = "YOUR_FACE_LICENSE_ID";
      licenseFileName = "idl-license.face-android";
    }
    c_2.m().q(getContext(), licenseId, licenseFileName,
        new f.b.a.a.a.m.a_2() {
          // Both callbacks switch to the UI thread before writing initSuccess, so the flag is only
          // written on the main thread, where onClick reads it.
          @Override public void a(final int code, final String msg) {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                Logger.log(getTag(), "初始化失败 = " + code + " " + msg);
                setInitSuccess(MyFaceHomeActivity.this, false);
              }
            });
          }

          @Override public void b() {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                Logger.log(getTag(), "初始化成功");
                setInitSuccess(MyFaceHomeActivity.this, true);
              }
            });
          }
        });
  }

  /**
   * 配置识别参数
   */
  public final boolean configureFaceParams() {
    f.b.a.a.a.a_2 config = c_2.m().l();
    // App.faceConfigType is shared state: 0 when App.useLiveness is set, else 1, and the same
    // value picks which config FaceConfigManager loads.
    App.faceConfigType = App.useLiveness ? 0 : 1;
    int type = App.faceConfigType;
    FaceConfigManager instance = FaceConfigManager.getInstance();
    instance.load(getContext().getApplicationContext(), type);
    FaceQualityConfig totalConfig = instance.getConfig();
    if (totalConfig == null) return false;
    // The quality thresholds come from the loaded config; the values from setMinFaceSize onward
    // are fixed here.
    config.setBlurnessValue(totalConfig.getBlurness());
    config.setBrightnessValue(totalConfig.getBrightness());
    config.setBrightnessMaxValue(totalConfig.getBrightnessMax());
    config.setOcclusionLeftEyeValue(totalConfig.getOcclusionLeftEye());
    config.setOcclusionRightEyeValue(totalConfig.getOcclusionRightEye());
    config.setOcclusionNoseValue(totalConfig.getOcclusionNose());
    config.setOcclusionMouthValue(totalConfig.getOcclusionMouth());
    config.setOcclusionLeftContourValue(totalConfig.getOcclusionLeftContour());
    config.setOcclusionRightContourValue(totalConfig.getOcclusionRightContour());
    config.setOcclusionChinValue(totalConfig.getOcclusionChin());
    config.setHeadPitchValue(totalConfig.getHeadPitch());
    config.setHeadYawValue(totalConfig.getHeadYaw());
    config.setHeadRollValue(totalConfig.getHeadRoll());
    config.setMinFaceSize(200);
    config.setNotFaceValue(0.6f);
    config.setEyeClosedValue(0.7f);
    config.setCacheImageNum(3);
    config.setLivenessTypeList(App.livenessTypeList);
    config.setLivenessRandom(App.livenessRandom);
    config.setSound(App.soundEnabled);
    config.setScale(1f);
    config.setCropHeight(640);
    config.setCropWidth(480);
    config.setEnlargeRatio(1.5f);
    config.setSecType(0);
    //检测超时时间（毫秒）
    config.setTimeDetectModule(15000L);
    config.setFaceFarRatio(0.4f);
    config.setFaceClosedRatio(1f);
    // The edited config is handed to v only after every field has been set.
    c_2.m().v(config);
    return true;
  }

  public final void startLiveness() {
    // This tests the same App.useLiveness flag as configureFaceParams, so the launched screen
    // matches the config type that was loaded.
    if (App.useLiveness) {
      startActivityForResult(
          new Intent(this, MyFaceLivenessActivity.class), 100);
    } else {
      startActivityForResult(new Intent(this, MyFaceDetectActivity.class), 100);
    }
  }

  @Override public void showAgreement(String url) {
    // Opens WebActivity with the URL the presenter fetched.
    WebActivity.start(this, "人脸采集协议", url);
  }
}
