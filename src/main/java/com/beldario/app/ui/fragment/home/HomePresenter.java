/*
 * Drives the home screen. It loads and merges the home data, stores the server's feature switches
 * and phone numbers in AppSettings, and runs smaller requests for adverts, ad records, classroom
 * configs, agreement logs, notices and order charges, passing each result to the HomeView. All
 * requests except the image upload send the user id from AppSettings, and all deliver on the main
 * thread. registerEvents subscribes to three RxBus events and unregisterEvents disposes the two
 * kept in fields. loadHomeData is held through addDisposable, while the other requests go through
 * bindToLifecycle.
 */
package com.beldario.app.ui.fragment.home;

import android.app.Activity;

import app.api.CommonApi;
import app.api.OrderApi;
import app.api.PersonalApi;
import stack.ActivityStack;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.DeviceInfo;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.HomeBean;
import com.beldario.app.bean.HomePrimaryBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.PostBean;
import com.beldario.app.bean.base.BaseResponse;
import com.beldario.app.ui.activity.main.MainActivity;

import home.HomePresenterContract;
import home.HomeView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomePresenter extends BaseRxPresenter<HomeView> implements HomePresenterContract {

   /**
    * Kept so unregisterEvents can dispose this subscription; each registerEvents call overwrites
    * it.
    */
   public Disposable paintAgreementSubscription;
   public Disposable homeStudySubscription;

   public HomePresenter(HomeView mView) {
      super(mView);
   }

   /**
    * Both requests are built here but run only once subscribed, and zip waits for one response
    * from each before pairing them. Device info is read through the view's context, so the view
    * has to be attached.
    */
   public void loadHomeData() {
      Observable<BaseResponse<HomePrimaryBean>> baseHome = RetrofitClient.getInstance().
              getApiService().getHome(AppSettings.getUid(), DeviceInfo.getFullDeviceInfo(getView().getContext()));
      Observable<BaseResponse<HomeSecondaryBean>> secondaryHome = RetrofitClient.getInstance().
              createService(PersonalApi.class).getSecurityCenter(AppSettings.getUid());
      // The merge keeps the first non-OK code, with a blank or non-"OK" primary code taking
      // precedence over the secondary one. For example, a primary "OK" and a secondary "E1" give
      // code "E1" with the secondary message and no data. Only two "OK" codes produce a HomeBean
      // holding both data parts, with code "OK".
      Disposable homeDisposable = Observable.zip(baseHome, secondaryHome, new BiFunction<BaseResponse<HomePrimaryBean>, BaseResponse<HomeSecondaryBean>, BaseResponse<HomeBean>>() {
         @Override
         public BaseResponse<HomeBean> apply(BaseResponse<HomePrimaryBean> homePrimaryBeanBaseResponse,
                                             BaseResponse<HomeSecondaryBean> homeSecondaryBeanBaseResponse) throws Throwable {
            BaseResponse<HomeBean> response = new BaseResponse<>();
            String code = homePrimaryBeanBaseResponse.getCode();
            if (StringUtils.isBlank(code) || !code.equals("OK")) {
               response.setCode(code);
               response.setMessage(homePrimaryBeanBaseResponse.getMessage());
               return response;
            }
            String secondaryCode = homeSecondaryBeanBaseResponse.getCode();
            if (StringUtils.isBlank(secondaryCode) || !secondaryCode.equals("OK")) {
               response.setCode(secondaryCode);
               response.setMessage(homeSecondaryBeanBaseResponse.getMessage());
               return response;
            }
            response.setCode("OK");

            HomeBean home = new HomeBean();
            home.setHomePrimaryBean(homePrimaryBeanBaseResponse.getData());
            home.setHomeSecondaryBean(homeSecondaryBeanBaseResponse.getData());

            response.setData(home);
            return response;
         }
      }).compose(RxSchedulers.ioToMainTransformer()).subscribeWith(new BaseObserver<HomeBean>(getView()) {
         // Each switch is true only for the exact value compared: 1 for most, 2 for swipe, and the
         // face-template upload flag is true when is_have_template_url is 0. Any other number
         // turns the switch off.
         @Override
         public void onSuccess(HomeBean homeBean) {
            // primary
            HomePrimaryBean primary = homeBean.getHomePrimaryBean();
            // 上下班打卡
            AppSettings.setAllowHealth(primary.getIs_clock_in() == 1);
            // 面部识别
            AppSettings.setAllowFace(primary.getIs_face() == 1);
            // 安心码
            if (primary.getAnxin_card() != null) {
               // Written only when the server sends a value, so a null keeps the previously stored
               // one.
               AppSettings.setFaceVerifyUri(primary.getAnxin_card());
            }
            // 面部识别标识
            AppSettings.setUploadFaceTemplate(primary.getIs_have_template_url() == 0);
            // 车牌号码
            AppSettings.setAllowVehicle(primary.getIs_license_plate() == 1);
            // 排名
            AppSettings.setAllowRank(primary.getIs_show_rank() == 1);
            // 当前订单超时提醒
            AppSettings.setAllowTimeOut(primary.getIs_show_timeout() == 1);
            // 左滑解锁
            AppSettings.setSwipeEnabled(primary.getIs_swipe() == 2);
            // 白名单
            AppSettings.setWhite(primary.getIs_white() == 1);
            // 其他语音提示
            AppSettings.setOtherVoicePrompts(primary.getOther_voice_prompts());
            // 开始服务
            AppSettings.setStartVoicePrompts(primary.getStart_voice_prompts());
            // 结束服务
            AppSettings.setEndVoicePrompts(primary.getEnd_voice_prompts());
            // 即将结束
            AppSettings.setAlmostEndVoicePrompts(primary.getAlmost_complete_voice_prompts());
            // Stored as received, like the voice prompts above, with no null check.
            AppSettings.setFaceTemplateTip(primary.getFace_template_tip());
            // secondary
            HomeSecondaryBean secondary = homeBean.getHomeSecondaryBean();
            // 售后电话号码
            AppSettings.setPhoneService(secondary.getService_phone());
            // 紧急电话号码
            AppSettings.setPhoneSafe(secondary.getSafe_phone());

            // Runs after every AppSettings write, so the view reads the settings from this
            // response.
            getView().showHomeData(homeBean);
         }
      });
      // Held by the presenter's disposables instead of bindToLifecycle, so it lasts until those
      // are disposed.
      addDisposable(homeDisposable);
   }

   /**
    * Sends the fixed argument 2 with the user id; the result goes to showAdvertisements.
    */
   public void loadAdvertisement() {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .getAdvertisement(AppSettings.getUid(), 2)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<AdvertisementBean>(getView(), false, false) {
                 @Override
                 public void onSuccess(AdvertisementBean advertisements) {
                    getView().showAdvertisements(advertisements);
                 }
              });
   }

   /**
    * Records the ad with the given id and, on success, calls setRefreshing(true) on the view.
    */
   public void confirmOrder(String id) {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .addAdRecord(AppSettings.getUid(), id)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<NothingBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(NothingBean nothingBean) {
                    getView().setRefreshing(true);
                 }
              });
   }

   /**
    * Besides direct calls, the "homeStudy" event also triggers this, whatever its Boolean value.
    */
   public void loadClassConfigs() {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .getClassConfigs(AppSettings.getUid())
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<List<ClassroomConfigBean>>(getView(), true, false) {
                 @Override
                 public void onSuccess(List<ClassroomConfigBean> classroomConfigs) {
                    getView().showClassroomConfig(classroomConfigs);
                 }
              });
   }

   /**
    * agreementId and type are sent unchanged; on success the view gets
    * onAgreementDialogVisible(true).
    */
   public void submitAction(String agreementId, String type) {
      RetrofitClient.getInstance().createService(CommonApi.class)
              .addAgreementLog(AppSettings.getUid(), agreementId, type)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<NothingBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(NothingBean nothingBean) {
                    getView().onAgreementDialogVisible(true);
                 }
              });
   }

   /**
    * Requests the message for markId; on success the row at position, captured when the call was
    * made, is removed through onPaymentItemRemoved.
    */
   public void markNoticeRead(int position, String markId) {
      RetrofitClient.getInstance().createService(PersonalApi.class)
              .getMessageInfo(AppSettings.getUid(), markId)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<NoticeBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(NoticeBean noticeBean) {
                    getView().onPaymentItemRemoved(position);
                 }
              });
   }

   /**
    * orderNo is final so the callback can hand it back along with the rules, letting the view
    * match the reply to its order.
    */
   public void loadOrderChargeCharter(final String orderNo) {
      RetrofitClient.getInstance().createService(OrderApi.class)
              .getCharteredPriceRules(AppSettings.getUid(), orderNo)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<OrderChargeCharterBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(OrderChargeCharterBean orderChargeCharterBean) {
                    getView().showCharterCharge(orderNo, orderChargeCharterBean);
                 }
              });
   }

   /**
    * Follows the same pattern as the charter charge, for the real-time amount.
    */
   public void loadOrderChargeReal(final String orderNo) {
      RetrofitClient.getInstance().createService(OrderApi.class)
              .getRealTimeAmount(AppSettings.getUid(), orderNo)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<OrderChargeRealBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(OrderChargeRealBean orderChargeRealBean) {
                    getView().showRealCharge(orderNo, orderChargeRealBean);
                 }
              });
   }

   public void registerEvents() {
      // Each "paintAgreement" path is logged and then uploaded; the subscription is stored in a
      // field so it can be disposed on its own.
      paintAgreementSubscription = RxBus.getDefault().register("paintAgreement", String.class)
              .compose(RxSchedulers.ioToMainTransformer())
              .subscribe(new Consumer<String>() {
                 @Override
                 public void accept(String path) throws Throwable {
                    LogUtils.log("HomePresenter==registerEvent==PAINT_AGREEMENT=" + path);
                    uploadPaintImage(path);
                 }
              });

      homeStudySubscription = RxBus.getDefault().register("homeStudy", Boolean.class)
              .compose(RxSchedulers.ioToMainTransformer())
              .subscribe(new Consumer<Boolean>() {
                 @Override
                 public void accept(Boolean signIn) throws Throwable {
                    LogUtils.log("HomePresenter==registerEvent==HOME_STUDY=" + signIn);
                    loadClassConfigs();
                 }
              });

      // This subscription has no field, so unregisterEvents leaves it running; it is released with
      // the presenter's other disposables.
      addDisposable(RxBus.getDefault().register("trackUploadOrderStatus", PostBean.class)
              .compose(RxSchedulers.ioToMainTransformer())
              .subscribe(new Consumer<PostBean>() {
                 @Override
                 public void accept(PostBean postBean) throws Throwable {
                    // Reloads only when MainActivity is on top; a null current activity or any
                    // other screen skips the reload.
                    Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                    if (currentActivity != null && currentActivity instanceof MainActivity) {
                       loadHomeData();
                    }
                 }
              }));
   }

   public void unregisterEvents() {
      // Each check skips a subscription that was never created or is already disposed, and the
      // field is then nulled so a repeat call does nothing.
      if (paintAgreementSubscription != null && !paintAgreementSubscription.isDisposed()) {
         paintAgreementSubscription.dispose();
         paintAgreementSubscription = null;
      }

      if (homeStudySubscription != null && !homeStudySubscription.isDisposed()) {
         homeStudySubscription.dispose();
         homeStudySubscription = null;
      }
   }

   public void uploadPaintImage(String path) {
      // The path has to point to a readable file; it is sent as JPEG in a form part named
      // "upload_file" under the file's own name.
      File file = new File(path);
      RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
      MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
      // "privacy" is the upload's first argument; the returned image URL goes to the view's
      // onPayPasswordInput.
      RetrofitClient.getInstance().createService(CommonApi.class)
              .uploadImageFrom("privacy", part)
              .compose(RxSchedulers.ioToMainTransformer())
              .to(bindToLifecycle())
              .subscribe(new BaseObserver<ImageBean>(getView(), true, false) {
                 @Override
                 public void onSuccess(ImageBean imageBean) {
                    getView().onPayPasswordInput(imageBean.getUrl());
                 }
              });
   }
}
