package app.api;

import com.beldario.app.bean.AddressHistoryBean;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.bean.base.BaseResponse;

import g8.t_2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApi {

    // region 公共

    @POST("common-image-upload")
    @Multipart
    t_2<BaseResponse<ImageBean>> uploadImage(@Part MultipartBody.Part imageFile);

    @POST("common-image-upload")
    @Multipart
    t_2<BaseResponse<ImageBean>> uploadImageFrom(@Part("from") String from, @Part MultipartBody.Part imageFile);

    @POST("common-image-upload")
    @Multipart
    t_2<BaseResponse<ImageBean>> uploadTypedImage(@Part("type") String type, @Part MultipartBody.Part imageFile);

    @GET("common-reassignment-type-list")
    t_2<BaseResponse<List<CommonBean>>> getReassignmentTypes();

    @GET("common-city-list")
    t_2<BaseResponse<List<CommonBean>>> getCityList(@Query("uid") String uid);

    @GET("common-city-list-name")
    t_2<BaseResponse<List<CommonBean>>> searchCityByName(@Query("name") String name);

    @GET("common-report-type-list")
    t_2<BaseResponse<List<CommonBean>>> getReportTypes();

    @GET("address-search-log-list")
    t_2<BaseResponse<AddressHistoryBean>> getAddressSearchLog(@Query("uid") String uid, @Query("from_type") String from_type, @Query("type") String type, @Query("city") String city);

    @FormUrlEncoded
    @POST("address-search-log-add")
    t_2<BaseResponse<NothingBean>> addAddressSearchLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("safe-train-log-add")
    t_2<BaseResponse<StringBean>> addSafeTrainLog(@Field("uid") String uid, @Field("message_id") String message_id);

    @FormUrlEncoded
    @POST("sign-agreement-log-add")
    t_2<BaseResponse<NothingBean>> addAgreementLog(@Field("uid") String uid, @Field("id") String id, @Field("url") String url);

    @GET("drive-setting-privacy-list")
    t_2<BaseResponse<AgreementBean>> getPrivacyAgreement(@Query("type") String type);

    @GET("drive-setting-privacy-list")
    t_2<BaseResponse<List<AgreementBean>>> getPrivacyAgreements();

    @GET("safe-train-content")
    t_2<BaseResponse<String>> getSafeTrainContent(@Query("uid") String uid, @Query("message_id") String message_id);
    // endregion

    // region 设置

    @GET("drive-setting-cancel-account")
    t_2<BaseResponse<StringBean>> cancelAccount(@Query("uid") String uid);

    @GET("drive-setting-version-update")
    t_2<BaseResponse<VersionBean>> checkVersion(@Query("uid") String uid);

    @GET("drive-setting-version-update")
    t_2<BaseResponse<VersionBean>> checkVersionWithLog(@Query("uid") String uid, @Query("supperLog") String supperLog);

    @FormUrlEncoded
    @POST("drive-setting-feedback")
    t_2<BaseResponse<StringBean>> submitFeedback(@Field("uid") String uid, @Field("content") String content);

    @Multipart
    @POST("drive-face-template")
    t_2<BaseResponse<NothingBean>> uploadFaceTemplate(@Part("uid") String uid, @Part MultipartBody.Part imageFile);

    @Streaming
    @GET
    t_2<ResponseBody> downloadFile(@Url String fileUrl);

    // endregion

}
