/*
 * Shows the outcome of one exam submission: a pass or fail icon and title chosen from a boolean
 * extra, plus a summary sentence built by the exam screen. The confirm button just closes it.
 */
package com.beldario.app.ui.activity.classroom.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

public class ClassroomExamResultActivity extends SimpleActivity{
    /**
     * Started without a request code, so nothing is reported back to the caller.
     */
    public static void startResult(Activity activity, boolean isPass, String content) {
        Intent intent = new Intent(activity, ClassroomExamResultActivity.class);
        intent.putExtra("isPass", isPass);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_exam_result;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTitle("司机课堂考试结果");
        setLeftIconVisible(true);

        Intent intent = getIntent();
        // A missing extra defaults to false, so the screen then shows the not-passed icon and
        // title.
        boolean isPass = intent.getBooleanExtra("isPass", false);
        String content = intent.getStringExtra("content");

        // The boolean alone chooses both the icon and the title text; the summary passed in is
        // shown unchanged below them.
        imageView.setImageResource(isPass ? R.mipmap.ic_exam_result_pass : R.mipmap.ic_exam_result_no_pass);
        tvTitle.setText(isPass ? "合格" : "未合格");
        tvSubTitle.setText(content);
    }

    @OnClick(R.id.btnConfirm)
    public void onClick(View view) {
        // The view id is checked because the handler receives whichever view was tapped, and only
        // the confirm button should close this screen.
        if (view.getId() == R.id.btnConfirm) {
            finish();
        }
    }
}
