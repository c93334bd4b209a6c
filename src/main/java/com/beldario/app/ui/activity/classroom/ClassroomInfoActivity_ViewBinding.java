/*
 * Wires the classroom info screen's views to ClassroomInfoActivity. The constructor looks up each
 * required view in the source hierarchy, casts it into the activity's fields, routes the study and
 * exam buttons to the activity's single onClick, and loads one string resource. unbind reverses
 * that work by clearing the fields and click listeners, and it may run only once per binding.
 */
package com.beldario.app.ui.activity.classroom;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.CameraImageView;
import com.beldario.app.widget.myview.NoTouchLinearLayout;
import com.beldario.app.widget.video.EmptyControlVideo;

public class ClassroomInfoActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ClassroomInfoActivity target;

  /**
   * The binding keeps its own reference so unbind can remove the study button's listener after the
   * activity's btnStudy field is cleared; the other two button fields serve the same purpose.
   */
  public View studyButtonView;

  public View examAnswerButtonView;

  public View examResultButtonView;

  @UiThread
  public ClassroomInfoActivity_ViewBinding(final ClassroomInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change that drops or retypes any of these ids fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgRootView = Utils.findRequiredViewAsType(source, R.id.imgRootView, "field 'imgRootView'", NoTouchLinearLayout.class);
    target.imgSign = Utils.findRequiredViewAsType(source, R.id.imgSign, "field 'imgSign'", CameraImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", CameraImageView.class);
    View view;
    // The button is first fetched as a plain View so one reference can be stored for listener
    // removal and also cast into the typed field.
    view = Utils.findRequiredView(source, R.id.btnStudy, "field 'btnStudy' and method 'onClick'");
    target.btnStudy = Utils.castView(view, R.id.btnStudy, "field 'btnStudy'", Button.class);
    studyButtonView = view;
    // All three buttons call target.onClick, which tells them apart by the clicked view; the
    // debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExamAnswer, "field 'btnExamAnswer' and method 'onClick'");
    target.btnExamAnswer = Utils.castView(view, R.id.btnExamAnswer, "field 'btnExamAnswer'", Button.class);
    examAnswerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExamResult, "field 'btnExamResult' and method 'onClick'");
    target.btnExamResult = Utils.castView(view, R.id.btnExamResult, "field 'btnExamResult'", Button.class);
    examResultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootExam = Utils.findRequiredView(source, R.id.rootExam, "field 'rootExam'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", EmptyControlVideo.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The string is resolved from the view's own context, so it follows that context's locale and
    // configuration.
    Context context = source.getContext();
    target.strStudy = context.getResources().getString(R.string.classroom_study);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.imgRootView = null;
    target.imgSign = null;
    target.imgPhoto = null;
    target.btnStudy = null;
    target.btnExamAnswer = null;
    target.btnExamResult = null;
    target.rootExam = null;
    target.webView = null;
    target.player = null;
    target.progressBar = null;

    // Removing the listeners stops the anonymous listeners, which capture the activity, from
    // keeping it reachable through the buttons.
    studyButtonView.setOnClickListener(null);
    studyButtonView = null;
    examAnswerButtonView.setOnClickListener(null);
    examAnswerButtonView = null;
    examResultButtonView.setOnClickListener(null);
    examResultButtonView = null;

    super.unbind();
  }
}
