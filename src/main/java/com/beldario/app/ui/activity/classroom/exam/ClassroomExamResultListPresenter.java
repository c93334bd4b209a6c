/*
 * Loads data for the exam results list through the shared API client. One call fetches a page of
 * past attempts for an exam and the current user. The other fetches the questions of one attempt.
 * Each request runs on the IO scheduler, delivers on the main thread, is tied to the presenter's
 * lifecycle and reports back through the view interface.
 */
package com.beldario.app.ui.activity.classroom.exam;

import app.api.PersonalApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ClassroomExamItemBean;
import com.beldario.app.bean.ClassroomExamResultBean;
import contract.ExamResultListPresenterContract;
import contract.ExamResultListView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

public class ClassroomExamResultListPresenter extends BaseRxPresenter<ExamResultListView> implements ExamResultListPresenterContract{
    public ClassroomExamResultListPresenter(ExamResultListView view) {
        super(view);
    }

    public void loadResults(int pageNo, String examId) {
        // Pages hold 10 entries and are scoped to the stored user id; only success is overridden,
        // so on failure the view's onResultsLoaded is not called.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getExamAnswerList(AppSettings.getUid(), pageNo, 10, examId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ClassroomExamResultBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ClassroomExamResultBean> results) {
                        ClassroomExamResultListPresenter.this.getView().onResultsLoaded(results);
                    }
                });
    }

    public void loadExamItems(String id) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getExamAnswerInfo(AppSettings.getUid(), id)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ClassroomExamItemBean>>(getView()) {
                    @Override
                    public void onFailure(String error) {
                        // null is passed to the base handler in place of the message, then the
                        // message is shown directly as a toast.
                        super.onFailure(null);
                        ClassroomExamResultListPresenter.this.getView().showToast(error);
                        // Sending null lets the view's empty-list check skip opening the exam
                        // screen.
                        ClassroomExamResultListPresenter.this.getView().onExamItemsLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<ClassroomExamItemBean> items) {
                        // The view opens the review screen only when this list is non-empty.
                        ClassroomExamResultListPresenter.this.getView().onExamItemsLoaded(items);
                    }
                });
    }
}
