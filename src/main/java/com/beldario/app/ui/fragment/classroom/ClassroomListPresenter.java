/*
 * Fetches classroom data for the fragment and hands each result back to its view. Both requests
 * send the current user id from AppSettings, run on the io scheduler, deliver on the main thread
 * and are bound to the presenter's lifecycle.
 */
package com.beldario.app.ui.fragment.classroom;

import classroom.ClassroomPresenter;
import classroom.ClassroomView;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.bean.ClassroomListBean;

import java.util.List;

public class ClassroomListPresenter extends BaseRxPresenter<ClassroomView> implements ClassroomPresenter {

   public ClassroomListPresenter(ClassroomView mView) {
      super(mView);
   }

   /**
    * type is passed to the server as given, and the returned list, possibly empty, goes to
    * showClassroomList.
    */
   public void requestClassroomList(int type) {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .getClassList(AppSettings.getUid(), type)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<List<ClassroomListBean>>(getView()) {
                 @Override
                 public void onSuccess(List<ClassroomListBean> classroomList) {
                    getView().showClassroomList(classroomList);
                 }
              });
   }

   /**
    * id is the one reported by the tapped list item; the detail reply goes to showClassroomInfo.
    */
   public void requestClassroomInfo(String id) {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .getClassInfo(AppSettings.getUid(), id)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<ClassroomInfoBean>(getView()) {
                 @Override
                 public void onSuccess(ClassroomInfoBean classroomInfo) {
                    getView().showClassroomInfo(classroomInfo);
                 }

                 // The base failure handling runs with a null message, and then the view shows the
                 // server message itself.
                 @Override
                 public void onFailure(String message) {
                    super.onFailure(null);
                    getView().showMessage(message);
                 }
              });
   }
}
