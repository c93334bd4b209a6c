/*
 * Declares Retrofit endpoints for driver credentials: requesting and checking phone codes,
 * password verification, login by phone, saving the login device, setting, resetting and changing
 * passwords, changing phone, logout and fetching a phone record. Calls take either a phone number
 * or a uid as their key. The maps for verifyPassword and saveLoginDevice carry whatever fields the
 * caller puts in them.
 */
package app.api;

import com.beldario.app.bean.LoginBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderPhoneBean;
import com.beldario.app.bean.PasswordBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * status is an int here, while resetPassword sends its status as a String. Both end up as text
     * in the request.
     */
    @GET("drive-login-send-code")
    Observable<BaseResponse<StringBean>> sendLoginCode(@Query("phone") String phone, @Query("status") int status);

    @GET("drive-login-verify-code")
    Observable<BaseResponse<StringBean>> verifyLoginCode(@Query("phone") String phone, @Query("phone_code") String phone_code);

    /**
     * Posts an arbitrary map, one form field per entry.
     */
    @FormUrlEncoded
    @POST("drive-login-verify-password")
    Observable<BaseResponse<PasswordBean>> verifyPassword(@FieldMap Map<String, String> params);

    @GET("drive-login")
    Observable<BaseResponse<LoginBean>> login(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("drive-login-save-device")
    Observable<BaseResponse<StringBean>> saveLoginDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("drive-registration-set-password")
    Observable<BaseResponse<NothingBean>> setRegistrationPassword(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("drive-login-reset-password")
    Observable<BaseResponse<NothingBean>> resetPassword(@Field("phone") String phone, @Field("new_password") String new_password, @Field("status") String status, @Field("identifier") String identifier);

    /**
     * Sends both the current and the new password. The reply is parsed as a LoginBean rather than
     * NothingBean.
     */
    @FormUrlEncoded
    @POST("drive-personal-update-password")
    Observable<BaseResponse<LoginBean>> updatePassword(@Field("uid") String uid, @Field("password") String password, @Field("password_new") String password_new);

    @GET("drive-personal-update-phone")
    Observable<BaseResponse<LoginBean>> updatePhone(@Query("uid") String uid, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("drive-logout")
    Observable<BaseResponse<NothingBean>> logout(@Field("uid") String uid);

    @GET("drive-personal-phone")
    Observable<BaseResponse<OrderPhoneBean>> getPersonalPhone(@Query("uid") String uid);

}
