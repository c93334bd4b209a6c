/*
 * Declares Retrofit endpoints for the driver's personal area: profile, notices and messages,
 * itineraries, turnover, account statements and withdrawals, driving data, activities and rewards,
 * violations, training classes and exams, certificate photos, ads, car change info and rental
 * stores. Every method returns an Observable of a BaseResponse. Several paths are declared more
 * than once with different parameters or result beans, and the caller picks the variant. Paged
 * lists take limit and page, but the order of those two arguments differs between methods.
 */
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

import io.reactivex.rxjava3.core.Observable;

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
    Observable<BaseResponse<PersonalBean>> getPersonalInfo(@Query("uid") String uid);

    @GET("drive-personal-security-center")
    Observable<BaseResponse<HomeSecondaryBean>> getSecurityCenter(@Query("uid") String uid);

    /**
     * limit comes before page here. getExamAnswerList and getUndrawnOrders take page first, so
     * positional arguments must be checked per method.
     */
    @GET("drive-notice")
    Observable<BaseResponse<List<NoticeBean>>> getNotices(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page);

    @GET("drive-notice-info")
    Observable<BaseResponse<NoticeBean>> getNoticeInfo(@Query("uid") String uid, @Query("id") String id);

    @GET("drive-personal-get-team-phone")
    Observable<BaseResponse<ContactTeamBean>> getTeamPhone(@Query("uid") String uid);

    /**
     * Each map entry becomes one form field, and an empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("drive-emergency-call")
    Observable<BaseResponse<NothingBean>> callEmergency(@FieldMap Map<String, String> params);

    @GET("drive-message-title")
    Observable<BaseResponse<List<NoticeBean>>> getNoticeTitles(@Query("uid") String uid);

    /**
     * Same path as getMessages with an extra class_id filter. Both parse a list of NoticeBean.
     */
    @GET("drive-message-list")
    Observable<BaseResponse<List<NoticeBean>>> getClassMessages(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("class_id") int class_id);

    @GET("drive-message-list")
    Observable<BaseResponse<List<NoticeBean>>> getMessages(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page);

    @GET("drive-message-info")
    Observable<BaseResponse<NoticeBean>> getMessageInfo(@Query("uid") String uid, @Query("id") String id);

    @GET("drive-personal-hear-single-testing")
    Observable<BaseResponse<ListeningTestBean>> getListeningTest(@Query("uid") String uid);

    @GET("drive-personal-my-itinerary")
    Observable<BaseResponse<List<ItineraryBean>>> getItineraries(@QueryMap Map<String, String> params);

    @GET("drive-personal-my-itinerary")
    Observable<BaseResponse<List<ItineraryBean>>> getItinerariesByStatus(@Query("uid") String uid, @Query("status") String status);
    // endregion

    // region 行程中心
    @FormUrlEncoded
    @POST("drive-service-points-info")
    Observable<BaseResponse<ServicePointsBean>> getServicePointsInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("drive-order-call")
    Observable<BaseResponse<NothingBean>> callOrder(@FieldMap Map<String, String> params);

    /**
     * Read as a POST with form fields. date is passed as text, so its format is whatever the
     * caller supplies.
     */
    @FormUrlEncoded
    @POST("drive-turnovers-today-info")
    Observable<BaseResponse<TurnoversBean>> getTodayTurnovers(@Field("uid") String uid, @Field("date") String date);

    /**
     * Paging plus year and month as strings. This is the same parameter set as getWithdrawalInfo,
     * and both parse into AccountBean.
     */
    @GET("drive-personal-my-account-info")
    Observable<BaseResponse<AccountBean>> getAccountInfo(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("year") String year, @Query("month") String month);

    @GET("drive-personal-my-account-withdrawal-info")
    Observable<BaseResponse<AccountBean>> getWithdrawalInfo(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("year") String year, @Query("month") String month);

    @GET("drive-personal-my-account-details")
    Observable<BaseResponse<AccountDetailBean>> getAccountDetails(@Query("uid") String uid, @Query("statement_id") String statement_id);

    /**
     * Bill info is selected by a start and end time range in form fields rather than by year and
     * month.
     */
    @FormUrlEncoded
    @POST("drive-bill-info")
    Observable<BaseResponse<AccountBillBean>> getBillInfo(@Field("uid") String uid, @Field("limit") int limit, @Field("page") int page, @Field("start_time") String start_time, @Field("end_time") String end_time);

    /**
     * ids is a single string field, so any set of ids has to be packed into one string by the
     * caller.
     */
    @FormUrlEncoded
    @POST("drive-personal-my-withdrawal")
    Observable<BaseResponse<AccountManageBean>> submitWithdrawal(@Field("uid") String uid, @Field("name") String name, @Field("money") String money, @Field("service_fee") String service_fee, @Field("ids") String ids);

    @GET("drive-driving-duration-list")
    Observable<BaseResponse<List<TurnoversFlowBean>>> getDrivingDurations(@Query("uid") String uid);

    @GET("drive-driving-time")
    Observable<BaseResponse<DrivingTimeBean>> getDrivingTime(@Query("uid") String uid);

    @GET("drive-data")
    Observable<BaseResponse<List<DriveDataBean>>> getDriveData(@Query("uid") String uid);

    @GET("drive-personal-heat-map")
    Observable<BaseResponse<List<HeatLatLngBean>>> getHeatMap(@Query("uid") String uid);

    /**
     * The three activity-detail methods send the same uid, id and type and differ only in the bean
     * the body is parsed into. The caller must choose the one whose bean matches the detail
     * returned for that type.
     */
    @GET("drive-activity-detail")
    Observable<BaseResponse<RewardDetailInviteBean>> getRewardDetailInvite(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-activity-detail")
    Observable<BaseResponse<RewardDetailPrizeSingleBean>> getRewardDetailSingle(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-activity-detail")
    Observable<BaseResponse<RewardDetailPrizeDurationBean>> getRewardDetailDuration(@Query("uid") String uid, @Query("id") String id, @Query("type") int type);

    @GET("drive-personal-recommend")
    Observable<BaseResponse<RewardRecommendBean>> getRecommend(@Query("uid") String uid);

    /**
     * type is a String here, while the activity-detail calls send type as an int.
     */
    @GET("drive-violation-list")
    Observable<BaseResponse<List<ViolationInfoBean>>> getViolationList(@Query("uid") String uid, @Query("limit") int limit, @Query("page") int page, @Query("type") String type);

    @GET("drive-violation-info")
    Observable<BaseResponse<ViolationDetailBean>> getViolationInfo(@Query("uid") String uid, @Query("id") String id, @Query("type") String type);

    /**
     * Each map entry becomes one form field of the appeal.
     */
    @FormUrlEncoded
    @POST("drive-violation-order-appeal")
    Observable<BaseResponse<StringBean>> appealViolationOrder(@FieldMap Map<String, String> params);
    // endregion

    // region 我的收益

    @GET("drive-personal-my-account-management")
    Observable<BaseResponse<AccountManageBean>> getAccountManagement(@Query("uid") String uid);

    /**
     * Only uid is sent, unlike submitWithdrawal, which posts name, money, service fee and ids to a
     * different path.
     */
    @FormUrlEncoded
    @POST("drive-personal-my-account-withdrawal")
    Observable<BaseResponse<AccountManageBean>> applyWithdrawal(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("drive-personal-my-account-add-alipay")
    Observable<BaseResponse<AccountManageBean>> addAlipayAccount(@Field("uid") String uid, @Field("alipay_account") String alipay_account);

    /**
     * getActivityOrders and getActivityReward take the same uid and activity_id but parse
     * different list beans.
     */
    @GET("drive-activity-order")
    Observable<BaseResponse<List<OrderBean>>> getActivityOrders(@Query("uid") String uid, @Query("activity_id") String activity_id);

    @GET("drive-activity-reward")
    Observable<BaseResponse<List<AccountListBean>>> getActivityReward(@Query("uid") String uid, @Query("activity_id") String activity_id);

    @GET("drive-class-info")
    Observable<BaseResponse<ClassroomInfoBean>> getClassInfo(@Query("uid") String uid, @Query("id") String id);

    /**
     * completeClass and completeExam both post a free-form map and parse the reply as
     * ClassroomInfoBean.
     */
    @FormUrlEncoded
    @POST("drive-class-complete")
    Observable<BaseResponse<ClassroomInfoBean>> completeClass(@FieldMap Map<String, String> params);

    @GET("drive-class-list")
    Observable<BaseResponse<List<ClassroomListBean>>> getClassList(@Query("uid") String uid, @Query("type") int type);

    @GET("drive-exam-info")
    Observable<BaseResponse<ClassroomExamBean>> getExamInfo(@Query("uid") String uid, @Query("exam_id") String exam_id);

    @GET("drive-class-config-list")
    Observable<BaseResponse<List<ClassroomConfigBean>>> getClassConfigs(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("drive-exam-complete")
    Observable<BaseResponse<ClassroomInfoBean>> completeExam(@FieldMap Map<String, String> params);

    /**
     * page precedes limit in this signature.
     */
    @GET("drive-exam-answer-list")
    Observable<BaseResponse<List<ClassroomExamResultBean>>> getExamAnswerList(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit, @Query("exam_id") String exam_id);

    @GET("drive-exam-answer-info")
    Observable<BaseResponse<List<ClassroomExamItemBean>>> getExamAnswerInfo(@Query("uid") String uid, @Query("id") String id);

    /**
     * page again precedes limit here.
     */
    @GET("drive-personal-my-account-undrawn-order")
    Observable<BaseResponse<List<AccountListBean>>> getUndrawnOrders(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    @GET("drive-activity-list")
    Observable<BaseResponse<RewardListBean>> getActivityList(@Query("uid") String uid, @Query("status") String status);

    /**
     * Posts a free-form map, one form field per entry.
     */
    @FormUrlEncoded
    @POST("daily-cert-photo")
    Observable<BaseResponse<NothingBean>> uploadCertPhoto(@FieldMap Map<String, String> params);

    @GET("daily-cert-photo-rule")
    Observable<BaseResponse<List<RegisterBean>>> getCertPhotoRule(@Query("uid") String uid);

    /**
     * type is sent as an int query value alongside uid.
     */
    @GET("ad-get")
    Observable<BaseResponse<AdvertisementBean>> getAdvertisement(@Query("uid") String uid, @Query("type") int type);

    @FormUrlEncoded
    @POST("ad-record-add")
    Observable<BaseResponse<NothingBean>> addAdRecord(@Field("uid") String uid, @Field("id") String id);

    // endregion

    // region 小车换新

    @GET("drive-change-info")
    Observable<BaseResponse<CarBean>> getChangeInfo(@Query("uid") String uid);

    /**
     * Every filter for the rental list comes from the map, one query parameter per entry.
     */
    @GET("car-rental-store")
    Observable<BaseResponse<List<RentalCarBean>>> getRentalCars(@QueryMap Map<String, String> params);

    // endregion

}
