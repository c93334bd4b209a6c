package app.api;

import com.beldario.app.bean.AccountBean;
import com.beldario.app.bean.AccountBillBean;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.CarBean;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.ClassroomExamBean;
import com.beldario.app.bean.ClassroomExamItemBean;
import com.beldario.app.bean.ClassroomExamResultBean;
import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.bean.ClassroomListBean;
import com.beldario.app.bean.ContactTeamBean;
import com.beldario.app.bean.DriveDataBean;
import com.beldario.app.bean.DrivingTimeBean;
import com.beldario.app.bean.HeatLatLngBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.ListeningTestBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.PersonalBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RentalCarBean;
import com.beldario.app.bean.RewardDetailInviteBean;
import com.beldario.app.bean.RewardDetailPrizeDurationBean;
import com.beldario.app.bean.RewardDetailPrizeSingleBean;
import com.beldario.app.bean.RewardListBean;
import com.beldario.app.bean.RewardRecommendBean;
import com.beldario.app.bean.ServicePointsBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.TurnoversBean;
import com.beldario.app.bean.TurnoversFlowBean;
import com.beldario.app.bean.ViolationDetailBean;
import com.beldario.app.bean.ViolationInfoBean;
import com.beldario.app.bean.base.BaseResponse;

import g8.t_2;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PersonalApi {

    // region 我的

    @GET("drive-personal-info")
    t_2<BaseResponse<PersonalBean>> getPersonalInfo(@Query("uid") String uid);

    @GET("drive-personal-security-center")
    t_2<BaseResponse<HomeSecondaryBean>> getSecurityCenter(@Query("uid") String uid);

    @GET("drive-notice")
    t_2<BaseResponse<List<NoticeBean>>> getNotices(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page);

    @GET("drive-notice-info")
    t_2<BaseResponse<NoticeBean>> getNoticeInfo(@Query("uid") String uid, @Query("id") String id);

    @GET("drive-personal-get-team-phone")
    t_2<BaseResponse<ContactTeamBean>> getTeamPhone(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("drive-emergency-call")
    t_2<BaseResponse<NothingBean>> callEmergency(@FieldMap Map<String, String> params);

    @GET("drive-message-title")
    t_2<BaseResponse<List<NoticeBean>>> getNoticeTitles(@Query("uid") String uid);

    @GET("drive-message-list")
    t_2<BaseResponse<List<NoticeBean>>> getClassMessages(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("class_id") int class_id);

    @GET("drive-message-list")
    t_2<BaseResponse<List<NoticeBean>>> getMessages(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page);

    @GET("drive-message-info")
    t_2<BaseResponse<NoticeBean>> getMessageInfo(@Query("uid") String uid, @Query("id") String id);

    @GET("drive-personal-hear-single-testing")
    t_2<BaseResponse<ListeningTestBean>> getListeningTest(@Query("uid") String uid);

    @GET("drive-personal-my-itinerary")
    t_2<BaseResponse<List<ItineraryBean>>> getItineraries(@QueryMap Map<String, String> params);

    @GET("drive-personal-my-itinerary")
    t_2<BaseResponse<List<ItineraryBean>>> getItinerariesByStatus(@Query("uid") String uid, @Query("status") String status);
    // endregion

    // region 行程中心
    @FormUrlEncoded
    @POST("drive-service-points-info")
    t_2<BaseResponse<ServicePointsBean>> getServicePointsInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("drive-order-call")
    t_2<BaseResponse<NothingBean>> callOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("drive-turnovers-today-info")
    t_2<BaseResponse<TurnoversBean>> getTodayTurnovers(@Field("uid") String uid, @Field("date") String date);

    @GET("drive-personal-my-account-info")
    t_2<BaseResponse<AccountBean>> getAccountInfo(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("year") String year, @Query("month") String month);

    @GET("drive-personal-my-account-withdrawal-info")
    t_2<BaseResponse<AccountBean>> getWithdrawalInfo(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("year") String year, @Query("month") String month);

    @GET("drive-personal-my-account-details")
    t_2<BaseResponse<AccountDetailBean>> getAccountDetails(@Query("uid") String uid, @Query("statement_id") String statement_id);

    @FormUrlEncoded
    @POST("drive-bill-info")
    t_2<BaseResponse<AccountBillBean>> getBillInfo(@Field("uid") String uid, @Field("limit") int limit, @Field("page") int page, @Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("drive-personal-my-withdrawal")
    t_2<BaseResponse<AccountManageBean>> submitWithdrawal(@Field("uid") String uid, @Field("name") String name, @Field("money") String money, @Field("service_fee") String service_fee, @Field("ids") String ids);

    @GET("drive-driving-duration-list")
    t_2<BaseResponse<List<TurnoversFlowBean>>> getDrivingDurations(@Query("uid") String uid);

    @GET("drive-driving-time")
    t_2<BaseResponse<DrivingTimeBean>> getDrivingTime(@Query("uid") String uid);

    @GET("drive-data")
    t_2<BaseResponse<List<DriveDataBean>>> getDriveData(@Query("uid") String uid);

    @GET("drive-personal-heat-map")
    t_2<BaseResponse<List<HeatLatLngBean>>> getHeatMap(@Query("uid") String uid);

    @GET("drive-activity-detail")
    t_2<BaseResponse<RewardDetailInviteBean>> getRewardDetailInvite(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-activity-detail")
    t_2<BaseResponse<RewardDetailPrizeSingleBean>> getRewardDetailSingle(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-activity-detail")
    t_2<BaseResponse<RewardDetailPrizeDurationBean>> getRewardDetailDuration(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-personal-recommend")
    t_2<BaseResponse<RewardRecommendBean>> getRecommend(@Query("uid") String uid);

    @GET("drive-violation-list")
    t_2<BaseResponse<List<ViolationInfoBean>>> getViolationList(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("type") String type);

    @GET("drive-violation-info")
    t_2<BaseResponse<ViolationDetailBean>> getViolationInfo(@Query("uid") String uid, @Query("id") String id, @Query("type") String type);

    @FormUrlEncoded
    @POST("drive-violation-order-appeal")
    t_2<BaseResponse<StringBean>> appealViolationOrder(@FieldMap Map<String, String> params);
    // endregion

    // region 我的收益

    @GET("drive-personal-my-account-management")
    t_2<BaseResponse<AccountManageBean>> getAccountManagement(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("drive-personal-my-account-withdrawal")
    t_2<BaseResponse<AccountManageBean>> applyWithdrawal(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("drive-personal-my-account-add-alipay")
    t_2<BaseResponse<AccountManageBean>> addAlipayAccount(@Field("uid") String uid, @Field("alipay_account") String alipay_account);

    @GET("drive-activity-order")
    t_2<BaseResponse<List<OrderBean>>> getActivityOrders(@Query("uid") String uid, @Query("activity_id") String activity_id);

    @GET("drive-activity-reward")
    t_2<BaseResponse<List<AccountListBean>>> getActivityReward(@Query("uid") String uid, @Query("activity_id") String activity_id);

    @GET("drive-class-info")
    t_2<BaseResponse<ClassroomInfoBean>> getClassInfo(@Query("uid") String uid, @Query("id") String id);

    @FormUrlEncoded
    @POST("drive-class-complete")
    t_2<BaseResponse<ClassroomInfoBean>> completeClass(@FieldMap Map<String, String> params);

    @GET("drive-class-list")
    t_2<BaseResponse<List<ClassroomListBean>>> getClassList(@Query("uid") String uid, @Query("type") int type);

    @GET("drive-exam-info")
    t_2<BaseResponse<ClassroomExamBean>> getExamInfo(@Query("uid") String uid, @Query("exam_id") String exam_id);

    @GET("drive-class-config-list")
    t_2<BaseResponse<List<ClassroomConfigBean>>> getClassConfigs(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("drive-exam-complete")
    t_2<BaseResponse<ClassroomInfoBean>> completeExam(@FieldMap Map<String, String> params);

    @GET("drive-exam-answer-list")
    t_2<BaseResponse<List<ClassroomExamResultBean>>> getExamAnswerList(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit, @Query("exam_id") String exam_id);

    @GET("drive-exam-answer-info")
    t_2<BaseResponse<List<ClassroomExamItemBean>>> getExamAnswerInfo(@Query("uid") String uid, @Query("id") String id);

    @GET("drive-personal-my-account-undrawn-order")
    t_2<BaseResponse<List<AccountListBean>>> getUndrawnOrders(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    @GET("drive-activity-list")
    t_2<BaseResponse<RewardListBean>> getActivityList(@Query("uid") String uid, @Query("status") String status);

    @FormUrlEncoded
    @POST("daily-cert-photo")
    t_2<BaseResponse<NothingBean>> uploadCertPhoto(@FieldMap Map<String, String> params);

    @GET("daily-cert-photo-rule")
    t_2<BaseResponse<List<RegisterBean>>> getCertPhotoRule(@Query("uid") String uid);

    @GET("ad-get")
    t_2<BaseResponse<AdvertisementBean>> getAdvertisement(@Query("uid") String uid, @Query("type") int type);

    @FormUrlEncoded
    @POST("ad-record-add")
    t_2<BaseResponse<NothingBean>> addAdRecord(@Field("uid") String uid, @Field("id") String id);

    // endregion

    // region 小车换新

    @GET("drive-change-info")
    t_2<BaseResponse<CarBean>> getChangeInfo(@Query("uid") String uid);

    @GET("car-rental-store")
    t_2<BaseResponse<List<RentalCarBean>>> getRentalCars(@QueryMap Map<String, String> params);

    // endregion

}
