/*
 * Runs liveness capture on top of FaceLivenessActivity and reports success to the launching
 * screen. Each g callback goes to the superclass first. An OK status with y set sends the images
 * to returnFaceResult. A timeout status shows o and a remind dialog and calls onPause until
 * onRetry resumes or onExit finishes. returnFaceResult takes the entry with the largest numeric
 * key field from the second map, passes its a() string to d_2.b().d, posts "faceLiveness" on the
 * EventBus and returns RESULT_OK, which makes MyFaceHomeActivity close as well.
 */
package com.beldario.app.ui.activity.face;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;

import core.common.app.util.EventBus;
import core.common.app.util.Logger;
import core.common.app.widget.dialog.FaceTimeoutDialog;
import f.b.a.a.a.o.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFaceLivenessActivity extends FaceLivenessActivity
    implements FaceTimeoutDialog.OnActionListener {

  /**
   * Replaced on each call to showRemindDialog; onRetry and onExit dismiss the instance held at
   * that moment.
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

  @Override
  public void g(f.b.a.a.a.d_2 status,
      String s,
      HashMap<String, c_2> base64case1,
      HashMap<String, c_2> base64base,
      int i) {
    // The superclass handles every status, including the extra int, before the checks below run.
    super.g(status, s, base64case1, base64base, i);
    // Only OK with y set counts as success; any status other than OK or the timeout gets no extra
    // handling here.
    if (status == f.b.a.a.a.d_2.OK && y) {
      //成功
      returnFaceResult(base64case1, base64base);
    } else if (status == f.b.a.a.a.d_2.DetectRemindCodeTimeout) {
      if (o != null) {
        o.setVisibility(View.VISIBLE);
      }
      showRemindDialog();
    }
  }

  public final void showRemindDialog() {
    remindDialog = new FaceTimeoutDialog(this);
    remindDialog.setOnActionListener(this);
    remindDialog.show();
    // onPause is called directly here and undone by the onResume call in onRetry, so the two must
    // stay paired.
    onPause();
  }

  @Override public void onRetry() {
    if (remindDialog != null) {
      remindDialog.dismiss();
    }
    if (o != null) {
      o.setVisibility(View.GONE);
    }
    onResume();
  }

  @Override public void onExit() {
    if (remindDialog != null) {
      remindDialog.dismiss();
    }
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes without setResult, so the caller receives RESULT_CANCELED and stays open.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  //1.人脸采集成功
  public final void returnFaceResult(
      HashMap<String, c_2> images,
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

    // With a null or empty imagesBest, bmpStr stays null and is still passed on and reported as
    // success.
    if (imagesBest != null && imagesBest.size() > 0) {
      List<Map.Entry<String, c_2>> imgList =
          new ArrayList<>(imagesBest.entrySet());
      // Descending by the third '_' field: keys a_b_0.7 and a_b_0.9 sort as 0.9 then 0.7, so
      // get(0) takes the largest.
      Collections.sort(imgList, new Comparator<Map.Entry<String, c_2>>() {
        @Override public int compare(Map.Entry<String, c_2> o1,
            Map.Entry<String, c_2> o2) {
          // Each key needs at least three '_' parts with a float third part, or indexing or
          // Float.valueOf throws.
          String code1 = o1.getKey().split("_")[2];
          return Float.valueOf(o2.getKey().split("_")[2])
              .compareTo(Float.valueOf(code1));
        }
      });
      c_2 sortBestImage = imgList.get(0).getValue();
      bmpStr = sortBestImage.a();
    }
    Logger.log(FaceLivenessActivity.a, "=bmpStr=" + bmpStr);
    f.b.a.a.a.s.b.d_2.b().d(bmpStr);
    // Posted before setResult and finish, so listeners hear of success while this activity still
    // exists.
    EventBus.getInstance().post("faceLiveness", Boolean.TRUE);
    setResult(RESULT_OK);
    finish();
  }
}
