package app.api;

import com.beldario.app.bean.ApprovalBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterOcrItemBean;
import com.beldario.app.bean.RegisterTeamAndCityBean;
import com.beldario.app.bean.base.BaseResponse;

import g8.t_2;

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
    t_2<BaseResponse<List<ProblemBean>>> getDriveRegistrationIndex();

    //线上平台加盟详情
    @GET("registration-info")
    t_2<BaseResponse<ProblemDetailBean>> getRegistrationInfo(
            @Query("id") String id,
            @Query("type") String type,
            @Query("phone") String phone);

    //查询加盟审核状态
    @GET("approval-status-query")
    t_2<BaseResponse<ApprovalBean>> queryApprovalStatus(@Query("phone") String phone);

    //加盟登记注册
    @FormUrlEncoded
    @POST("team-registration-store")
    t_2<BaseResponse<ProblemBean>> storeTeamRegistration(@FieldMap Map<String, String> map);





    /*运营车*/
    //通用列表
    @GET
    t_2<BaseResponse<List<CommonBean>>> fetchCommonList(@Url String url);

    /**
     * A null uid or type is dropped from the query string rather than sent empty. The result
     * arrives as a list of RegisterBean, the same shape as the standby and change-info queries.
     */
    @GET(value = "drive-info")
    t_2<BaseResponse<List<RegisterBean>>> getDriveInfo(
            @Query("uid") String uid
            , @Query("type") String type
    );

    //团队加盟 ——填写邀请码查询团队和城市
    @GET("common-team-city")
    t_2<BaseResponse<RegisterTeamAndCityBean>> getTeamAndCityInfo(@Query("invitation_code") String invitationCode);

    //根据手机号查询申请情况
    @GET(value = "standby-info")
    t_2<BaseResponse<List<RegisterBean>>> getStandbyInfo(
            @Query("phone") String phone
            , @Query("type") String type
    );

    //待命者注册
    @Multipart
    @POST("standby-travel-permit")
    t_2<BaseResponse<List<RegisterOcrItemBean>>> uploadTravelPermit(
            @PartMap Map<String, String> map,
            @Part MultipartBody.Part file
    );

    //待命者——OCR
    @POST
    t_2<BaseResponse<List<RegisterOcrItemBean>>> uploadRegisterOcr(
            @Url String url,
            @Body RequestBody body
    );

    //待命者注册信息获取
    @GET(value = "standby-reginfo")
    t_2<BaseResponse<List<RegisterBean>>> getStandbyRegInfo(@Query("phone") String phone);

    //待命者注册资料保存
    @FormUrlEncoded
    @POST("standby-update-reginfo")
    t_2<BaseResponse<NothingBean>> updateStandbyRegInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料 修改待命者信息
    @FormUrlEncoded
    @POST("standby-update-info")
    t_2<BaseResponse<NothingBean>> updateStandbyInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料
    @GET(value = "drive-change-get-info")
    t_2<BaseResponse<List<RegisterBean>>> getDriveChangeInfo(
            @Query("uid") String uid
            , @Query("type") String type
    );

    //司机 - 我的资料 修改运营车信息
    @FormUrlEncoded
    @POST("drive-change-update-info")
    t_2<BaseResponse<NothingBean>> updateDriveChangeInfo(@FieldMap Map<String, String> map);

    //司机 - 我的资料 运营车登记信息
    @FormUrlEncoded
    @POST("drive-update-info")
    t_2<BaseResponse<NothingBean>> updateDriveInfo(@FieldMap Map<String, String> map);
}
