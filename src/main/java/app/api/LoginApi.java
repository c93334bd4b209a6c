package app.api;

import com.beldario.app.bean.LoginBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderPhoneBean;
import com.beldario.app.bean.PasswordBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import g8.t_2;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    @GET("drive-login-send-code")
    t_2<BaseResponse<StringBean>> sendLoginCode(@Query("phone") String phone, @Query("status") int status);

    @GET("drive-login-verify-code")
    t_2<BaseResponse<StringBean>> verifyLoginCode(@Query("phone") String phone, @Query("phone_code") String phone_code);

    @FormUrlEncoded
    @POST("drive-login-verify-password")
    t_2<BaseResponse<PasswordBean>> verifyPassword(@FieldMap Map<String, String> params);

    @GET("drive-login")
    t_2<BaseResponse<LoginBean>> login(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("drive-login-save-device")
    t_2<BaseResponse<StringBean>> saveLoginDevice(@FieldMap Map<String, String> params);

    @GET("drive-registration-set-password")
    t_2<BaseResponse<NothingBean>> setRegistrationPassword(@Query("phone") String phone, @Query("password") String password);

    @FormUrlEncoded
    @POST("drive-login-reset-password")
    t_2<BaseResponse<NothingBean>> resetPassword(@Field("phone") String phone, @Field("new_password") String new_password, @Field("status") String status, @Field("identifier") String identifier);

    @GET("drive-personal-update-password")
    t_2<BaseResponse<LoginBean>> updatePassword(@Query("uid") String uid, @Query("password") String password, @Query("password_new") String password_new);

    @GET("drive-personal-update-phone")
    t_2<BaseResponse<LoginBean>> updatePhone(@Query("uid") String uid, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("drive-logout")
    t_2<BaseResponse<NothingBean>> logout(@Field("uid") String uid);

    @GET("drive-personal-phone")
    t_2<BaseResponse<OrderPhoneBean>> getPersonalPhone(@Query("uid") String uid);

}
