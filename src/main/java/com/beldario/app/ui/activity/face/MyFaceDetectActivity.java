/*
 * Runs face capture on top of FaceDetectActivity and reports the outcome to the screen that
 * launched it. Each callback to a goes to the superclass first. An OK status with x set sends both
 * image maps to returnFaceResult. A timeout status shows m and a remind dialog and calls onPause
 * until the user picks retry or exit. returnFaceResult takes the entry with the largest numeric
 * key field from the second map, passes the string from its a() to d_2.b().d, posts "faceDetect"
 * on the EventBus and finishes with RESULT_OK, which makes MyFaceHomeActivity close too.
 */
package com.beldario.app.ui.activity.face;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;

import core.common.app.util.EventBus;
import core.common.app.util.Logger;
import core.common.app.widget.dialog.FaceTimeoutDialog;
import f.b.a.a.a.d_2;
import f.b.a.a.a.o.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFaceDetectActivity extends FaceDetectActivity implements FaceTimeoutDialog.OnActionListener {

  /**
   * Replaced on each call to showRemindDialog; onRetry and onExit dismiss whichever instance is
   * held at that moment.
   */
  public FaceTimeoutDialog remindDialog;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initImmersionBar();
  }

  public void initImmersionBar() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR) // 隐藏状态栏
        .navigationBarColor(R.color.colorPrimaryDark).init();
  }

  @Override public void a(d_2 status, String s,
      HashMap<String, c_2> base64case1,
      HashMap<String, c_2> base64base) {
    // The superclass handles every status before the checks below run.
    super.a(status, s, base64case1, base64base);
    // Only OK with x set counts as success; any status other than OK or the timeout is left to the
    // superclass alone.
    if (status == d_2.OK && x) {
      //成功
      returnFaceResult(base64case1, base64base);
    } else if (status == d_2.DetectRemindCodeTimeout) {
      if (m != null) m.setVisibility(View.VISIBLE);
      showRemindDialog();
    }
  }

  public final void showRemindDialog() {
    remindDialog = new FaceTimeoutDialog(this);
    remindDialog.setOnActionListener(this);
    // Neither a touch outside nor the back key closes the dialog, so it only leaves through
    // onRetry or onExit.
    remindDialog.setCanceledOnTouchOutside(false);
    remindDialog.setCancelable(false);
    remindDialog.show();
    // onPause is called directly here and undone by the onResume call in onRetry, so the two must
    // stay paired.
    onPause();
  }

  @Override public void onRetry() {
    if (remindDialog != null) remindDialog.dismiss();
    if (m != null) m.setVisibility(View.GONE);
    onResume();
  }

  @Override public void onExit() {
    if (remindDialog != null) remindDialog.dismiss();
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes without setResult, so the caller gets RESULT_CANCELED and MyFaceHomeActivity
    // stays open for another try.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  //1.人脸采集成功
  public final void returnFaceResult(HashMap<String, c_2> images,
      HashMap<String, c_2> imagesBest) {
    String bmpStr = null;
    if (images != null && images.size() > 0) {
      List<Map.Entry<String, c_2>> imgList =
          new ArrayList<>(images.entrySet());
      Collections.sort(imgList, new Comparator<Map.Entry<String, c_2>>() {
        @Override public int compare(Map.Entry<String, c_2> o1,
            Map.Entry<String, c_2> o2) {
          String code1 = o1.getKey().split("_")[2];
          return Float.valueOf(o2.getKey().split("_")[2])
              .compareTo(Float.valueOf(code1));
        }
      });
    }

    // When imagesBest is null or empty, bmpStr stays null, and that null is still logged, passed
    // on and reported as success.
    if (imagesBest != null && imagesBest.size() > 0) {
      List<Map.Entry<String, c_2>> imgList =
          new ArrayList<>(imagesBest.entrySet());
      // Sorts in descending order of the float after the second underscore: for keys a_b_0.82 and
      // a_b_0.95 the comparator puts 0.95 first, so get(0) below takes the largest.
      Collections.sort(imgList, new Comparator<Map.Entry<String, c_2>>() {
        @Override public int compare(Map.Entry<String, c_2> o1,
            Map.Entry<String, c_2> o2) {
          // Each key must split on '_' into at least three parts with a float third part, or the
          // index or Float.valueOf throws.
          String code1 = o1.getKey().split("_")[2];
          return Float.valueOf(o2.getKey().split("_")[2])
              .compareTo(Float.valueOf(code1));
        }
      });
      c_2 sortBestImage = imgList.get(0).getValue();
      bmpStr = sortBestImage.a();
    }
    Logger.log(FaceDetectActivity.a, "=bmpStr=" + bmpStr);
    f.b.a.a.a.s.b.d_2.b().d(bmpStr);
    // The event is posted before setResult and finish, so listeners hear of success while this
    // activity is still open.
    EventBus.getInstance().post("faceDetect", Boolean.TRUE);
    setResult(RESULT_OK);
    finish();
  }
}
