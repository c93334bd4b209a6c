/*
 * Sends the submitted answer map to the exam completion endpoint and reports only success or
 * failure back to the view. The request runs on the IO scheduler, delivers on the main thread and
 * is tied to the presenter's lifecycle binding. The response body is ignored.
 */
package com.beldario.app.ui.activity.classroom.exam;

import app.api.PersonalApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ClassroomInfoBean;
import contract.ExamPresenterContract;
import contract.ExamView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import java.util.Map;

public class ClassroomExamPresenter extends BaseRxPresenter<ExamView> implements ExamPresenterContract {
    public ClassroomExamPresenter(ExamView view) {
        super(view);
    }

    public void submitAnswers(Map<String, String> params) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .completeExam(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ClassroomInfoBean>(getView()) {
                    @Override
                    public void onFailure(String error) {
                        // The base observer's own failure handling runs first, then the view gets
                        // false and shows its retry toast instead of leaving the exam.
                        super.onFailure(error);
                        ClassroomExamPresenter.this.getView().onExamSubmitted(false);
                    }

                    @Override
                    public void onSuccess(ClassroomInfoBean classroomInfoBean) {
                        // Any successful response counts as submitted; the returned bean is not
                        // read.
                        ClassroomExamPresenter.this.getView().onExamSubmitted(true);
                    }
                });
    }
}
