/*
 * Declares Retrofit endpoints shared across screens: image uploads, lookup lists, address search
 * history, agreement and safety-training logs, account settings, version checks and a raw file
 * download. Each method returns an RxJava Observable. Every call except downloadFile parses its
 * reply into the same BaseResponse envelope, so callers unwrap it one way whatever the bean.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the interface.
 */
package app.api;

import com.beldario.app.bean.AddressHistoryBean;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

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
    Observable<BaseResponse<ImageBean>> uploadImage(@Part MultipartBody.Part imageFile);

    /**
     * Same endpoint as uploadImage. The extra "from" part adds one more multipart field alongside
     * the file.
     */
    @POST("common-image-upload")
    @Multipart
    Observable<BaseResponse<ImageBean>> uploadImageFrom(@Part("from") String from, @Part MultipartBody.Part imageFile);

    /**
     * Third variant of the same upload, which tags the file with a "type" part instead of "from".
     */
    @POST("common-image-upload")
    @Multipart
    Observable<BaseResponse<ImageBean>> uploadTypedImage(@Part("type") String type, @Part MultipartBody.Part imageFile);

    @GET("common-reassignment-type-list")
    Observable<BaseResponse<List<CommonBean>>> getReassignmentTypes();

    @GET("common-city-list")
    Observable<BaseResponse<List<CommonBean>>> getCityList(@Query("uid") String uid);

    @GET("common-city-list-name")
    Observable<BaseResponse<List<CommonBean>>> searchCityByName(@Query("name") String name);

    @GET("common-report-type-list")
    Observable<BaseResponse<List<CommonBean>>> getReportTypes();

    @GET("address-search-log-list")
    Observable<BaseResponse<AddressHistoryBean>> getAddressSearchLog(@Query("uid") String uid, @Query("from_type") String from_type, @Query("type") String type, @Query("city") String city);

    /**
     * Each map entry becomes one form field, so the keys must match the names the endpoint reads.
     */
    @FormUrlEncoded
    @POST("address-search-log-add")
    Observable<BaseResponse<NothingBean>> addAddressSearchLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("safe-train-log-add")
    Observable<BaseResponse<StringBean>> addSafeTrainLog(@Field("uid") String uid, @Field("message_id") String message_id);

    @FormUrlEncoded
    @POST("sign-agreement-log-add")
    Observable<BaseResponse<NothingBean>> addAgreementLog(@Field("uid") String uid, @Field("id") String id, @Field("url") String url);

    @GET("drive-setting-privacy-list")
    Observable<BaseResponse<AgreementBean>> getPrivacyAgreement(@Query("type") String type);

    /**
     * Same path as getPrivacyAgreement but without the type filter, and the body is parsed as a
     * list rather than a single bean.
     */
    @GET("drive-setting-privacy-list")
    Observable<BaseResponse<List<AgreementBean>>> getPrivacyAgreements();

    @GET("safe-train-content")
    Observable<BaseResponse<String>> getSafeTrainContent(@Query("uid") String uid, @Query("message_id") String message_id);
    // endregion

    // region 设置

    @GET("drive-setting-cancel-account")
    Observable<BaseResponse<StringBean>> cancelAccount(@Query("uid") String uid);

    @GET("drive-setting-version-update")
    Observable<BaseResponse<VersionBean>> checkVersion(@Query("uid") String uid);

    /**
     * Adds the supperLog query to the version check. Retrofit omits a null query value, so passing
     * null makes this identical to checkVersion.
     */
    @GET("drive-setting-version-update")
    Observable<BaseResponse<VersionBean>> checkVersionWithLog(@Query("uid") String uid, @Query("supperLog") String supperLog);

    @FormUrlEncoded
    @POST("drive-setting-feedback")
    Observable<BaseResponse<StringBean>> submitFeedback(@Field("uid") String uid, @Field("content") String content);

    @Multipart
    @POST("drive-face-template")
    Observable<BaseResponse<NothingBean>> uploadFaceTemplate(@Part("uid") String uid, @Part MultipartBody.Part imageFile);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    // endregion

}
