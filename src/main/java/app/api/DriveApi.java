package app.api;

import com.beldario.app.bean.HomePrimaryBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderSettingBean;
import com.beldario.app.bean.RankBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import g8.t_2;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriveApi {

    @GET("drive-setting-go-driving")
    t_2<BaseResponse<NothingBean>> goDriving(@Query("uid") String uid, @Query("action") int action, @Query("source") int source);

    @FormUrlEncoded
    @POST("drive-face-v4")
    t_2<BaseResponse<NothingBean>> submitFace(@Field("uid") String uid, @Field("skey") String skey, @Field("x_device_id") String deviceId, @Field("face_file") String faceFile);

    @GET("drive-setting-info")
    t_2<BaseResponse<OrderSettingBean>> getSettingInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("anxin-card-face")
    t_2<BaseResponse<String>> bindAnxinCardFace(@Field("out_register_id") String out_register_id, @Field("uid") String uid, @Field("msg") String msg);

    @POST("drive-setting-update")
    t_2<BaseResponse<NothingBean>> updateSetting(@Body RequestBody json);

    @GET("drive-home")
    t_2<BaseResponse<HomePrimaryBean>> getHome(@Query("uid") String uid, @Query("device") String device);

    @FormUrlEncoded
    @POST("drive-setting-update-track")
    t_2<BaseResponse<StringBean>> updateTrack(@FieldMap Map<String, String> params);

    @POST("drive-setting-update-navigation")
    t_2<BaseResponse<StringBean>> updateNavigation(@Body RequestBody json);

    @GET("drive-setting-update-location")
    t_2<BaseResponse<StringBean>> updateLocation(@Query("uid") String uid, @Query("order_id") String order_id, @Query("lon") String lon, @Query("lat") String lat, @Query("speed") String speed, @Query("direction") String direction);

    @GET("drive-ranking")
    t_2<BaseResponse<List<RankBean>>> getRanking(@Query("uid") String uid, @Query("status") int status);

    @FormUrlEncoded
    @POST("vehicle-identify")
    t_2<BaseResponse<NothingBean>> identifyVehicle(@Field("uid") String uid, @Field("url") String url);

    @FormUrlEncoded
    @POST("drive-order-realtime-price")
    t_2<BaseResponse<StringBean>> getRealtimePrice(@Field("uid") String uid, @Field("order_id") String order_id);

}
