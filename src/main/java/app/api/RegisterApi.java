/*
 * Declares Retrofit endpoints for driver and standby registration: browsing registration content,
 * checking approval by phone, storing team registrations, reading and saving registration data,
 * and uploading documents. Most calls bind their parameters with @Query or a form @FieldMap. Two
 * calls take a caller-supplied @Url and one is multipart, so those callers build the target
 * address or the request body themselves. Every method returns an RxJava Observable of
 * BaseResponse that sends its request on subscription.
 */
package app.api;

import com.beldario.app.bean.ApprovalBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.bean.RegisterTeamAndCityBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RegisterApi
{
    //获取线上平台加盟版块
    @GET("drive-registration-index")
    Observable<BaseResponse<List<ProblemBean>>> getDriveRegistrationIndex();

    //线上平台加盟详情
    @GET("registration-info")
    Observable<BaseResponse<ProblemDetailBean>> getRegistrationInfo(
            @Query("id") String id,
            @Query("type") String type,
            @Query("phone") String phone);

    //查询加盟审核状态
    @GET("approval-status-query")
    Observable<BaseResponse<ApprovalBean>> queryApprovalStatus(@Query("phone") String phone);

    //加盟登记注册
    @FormUrlEncoded
    @POST("team-registration-store")
    Observable<BaseResponse<ProblemBean>> storeTeamRegistration(@FieldMap Map<String, String> map);





    /*运营车*/
    //通用列表
    @GET
    Observable<BaseResponse<List<CommonBean>>> fetchCommonList(@Url String url);

    /**
     * Fetches the driver's registration data for one type as a list of RegisterBean. Both uid and
     * type go in the query string, and a null value drops its parameter.
     */
    @GET(value = "drive-info")
    Observable<BaseResponse<List<RegisterBean>>> getDriveInfo(
            @Query("uid") String uid
            , @Query("type") String type
    );

    //团队加盟 ——填写邀请码查询团队和城市
    @GET("common-team-city")
    Observable<BaseResponse<RegisterTeamAndCityBean>> getTeamAndCityInfo(@Query("invitation_code") String invitationCode);

    //根据手机号查询申请情况
    @GET(value = "standby-info")
    Observable<BaseResponse<List<RegisterBean>>> getStandbyInfo(
            @Query("phone") String phone
            , @Query("type") String type
    );

    //待命者注册
    @Multipart
    @POST("standby-travel-permit")
    Observable<BaseResponse<List<RegisterItemBean>>> uploadTravelPermit(
            @PartMap Map<String, String> map,
            @Part MultipartBody.Part file
    );

    //待命者——OCR
    @POST
    Observable<BaseResponse<List<RegisterItemBean>>> uploadRegisterOcr(
            @Url String url,
            @Body RequestBody body
    );

    //待命者注册信息获取
    @GET(value = "standby-reginfo")
    Observable<BaseResponse<List<RegisterBean>>> getStandbyRegInfo(@Query("phone") String phone);

    //待命者注册资料保存
    @FormUrlEncoded
    @POST("standby-update-reginfo")
    Observable<BaseResponse<NothingBean>> updateStandbyRegInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料 修改待命者信息
    @FormUrlEncoded
    @POST("standby-update-info")
    Observable<BaseResponse<NothingBean>> updateStandbyInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料
    @GET(value = "drive-change-get-info")
    Observable<BaseResponse<List<RegisterBean>>> getDriveChangeInfo(
            @Query("uid") String uid
            , @Query("type") String type
    );

    //司机 - 我的资料 修改运营车信息
    @FormUrlEncoded
    @POST("drive-change-update-info")
    Observable<BaseResponse<NothingBean>> updateDriveChangeInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料 运营车登记信息
    @FormUrlEncoded
    @POST("drive-update-info")
    Observable<BaseResponse<NothingBean>> updateDriveInfo(@FieldMap Map<String, String> map);
}
