/*
 * Runs one classroom exam from a question list and optional exam info passed in the intent, and
 * also serves as a read-only review of a past attempt when the exam info is null. In that case the
 * footer is hidden, list touches are blocked and the adapter gets a review flag. On submit,
 * onClick checks every question is answered, scores locally and hands the answers to the
 * presenter. The presenter calls onExamSubmitted, which reads the score fields onClick left
 * behind, opens the result screen and closes this one with RESULT_OK.
 */
package com.beldario.app.ui.activity.classroom.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ClassroomExamBean;
import com.beldario.app.bean.ClassroomExamItemBean;
import contract.ExamView;
import com.beldario.app.ui.adpater.ClassroomExamAdapter;
import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.NoTouchRecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomExamActivity extends BaseActivity<ClassroomExamPresenter> implements ExamView {
    /**
     * The list is cast to Serializable for the extra, so the caller must pass a serializable List
     * implementation; request code 98 comes back to the caller's onActivityResult, and a null
     * examInfo opens review mode.
     */
    public static void startExam(Activity activity, List<ClassroomExamItemBean> items, ClassroomExamBean.ClassroomExamInfoBean examInfo) {
        Intent intent = new Intent(activity, ClassroomExamActivity.class);
        intent.putExtra("list", (Serializable) items);
        intent.putExtra("classroomExamInfoBean", examInfo);
        activity.startActivityForResult(intent, 98);
    }

    public List<ClassroomExamItemBean> items;
    public ClassroomExamBean.ClassroomExamInfoBean examInfo;

    @BindView(R.id.recyclerView)
    NoTouchRecyclerView recyclerView;
    @BindView(R.id.rootFoot)
    View rootFoot;

    public ClassroomExamAdapter adapter;

    /**
     * Written by onClick before submitting and read by onExamSubmitted, so they must hold the last
     * submission's values when the presenter calls back.
     */
    public int score;
    public int correctCount;
    public String answerList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_exam;
    }

    @Override
    public ClassroomExamPresenter createPresenter() {
        return new ClassroomExamPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTitle("司机课堂考试");
        setLeftIconVisible(true);

        Intent intent = getIntent();

        items = (List<ClassroomExamItemBean>) intent.getSerializableExtra("list");
        examInfo = (ClassroomExamBean.ClassroomExamInfoBean) intent.getSerializableExtra("classroomExamInfoBean");
        // No exam info means a past attempt is being reviewed: hiding the footer and blocking
        // touches keeps the shown answers from being changed or resubmitted.
        if (examInfo == null) {
            rootFoot.setVisibility(View.GONE);
            recyclerView.setNoTouchEvent(true);
        } else {
            rootFoot.setVisibility(View.VISIBLE);
            recyclerView.setNoTouchEvent(false);
        }

        recyclerView.setScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_height, true, true, true, true));
        // The third argument is true exactly in review mode, matching the footer and touch
        // settings above.
        adapter = new ClassroomExamAdapter(getContext(), items, examInfo == null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onExamSubmitted(boolean success) {
        if (success) {
            int totalScore = examInfo.getTotal_score();
            int passScore = examInfo.getPass_score();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("本次考试共").append(items.size()).append("题，");
            stringBuilder.append("总分").append(totalScore).append("分，合格标准").append(passScore).append("分。");
            stringBuilder.append("您答对了").append(correctCount).append("题，获得").append(score).append("分，");

            boolean isPass = false;
            // The pass mark is inclusive: with passScore 60, a score of 60 passes.
            if (score >= passScore) {
                isPass = true;
                stringBuilder.append("恭喜您，顺利通过考试");
            } else {
                isPass = false;
                stringBuilder.append("未达到合格标准。请继续努力，再接再厉！");
            }

            ClassroomExamResultActivity.startResult(this, isPass, stringBuilder.toString());
            // Finishing here means backing out of the result screen returns to the caller, not to
            // the answered exam.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("考试失败，请稍后重试！");
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        // Reset on every tap so a second submit after a failure or a blank answer does not add to
        // earlier totals.
        answerList = "";
        score = 0;
        correctCount = 0;

        for (int i = 0; i < items.size(); i++) {
            ClassroomExamItemBean examItem = items.get(i);

            String ask = examItem.getAsk();
            // The first unanswered question stops the whole submit and names its 1-based number,
            // so nothing is sent until all are answered.
            if (StringUtils.isBlank(ask)) {
                showToast("请回答第" + (i + 1) + "题");
                return;
            }

            answerList += ask + ",";

            // Exact string match only; for example ask "B" against answer "B" adds that item's
            // score and one to correctCount, while "b" adds nothing.
            if (ask.equals(examItem.getAnswer())) {
                score += examItem.getScore();
                correctCount++;
            }
        }

        // drop the trailing comma
        answerList = answerList.substring(0, answerList.length() - 1);

        LogUtils.logErrorWithTag(getLogTag(), "=answerAsk=" + answerList + ",=answerCorrectScore=" + score + ",=answerCorrectNumber=" + correctCount);

        // For three answers A, C, B the request carries answers_json "A,C,B" and scores as a
        // decimal string such as "20".
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppSettings.getUid());
        params.put("examInfoId", examInfo.getId());
        params.put("scores", score + "");
        params.put("answers_json", answerList);

        // The outcome arrives asynchronously through onExamSubmitted.
        getPresenter().submitAnswers(params);
    }
}
