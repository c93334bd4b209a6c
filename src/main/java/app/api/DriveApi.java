/*
 * Declares Retrofit endpoints for a driver's working session: going on or off duty, face
 * submission, order settings, the home screen, live location and track reporting, ranking, vehicle
 * identification and real-time order price. The interface holds no state, and each call returns an
 * Observable wrapping a BaseResponse.
 */
package app.api;

import com.beldario.app.bean.HomePrimaryBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderSettingBean;
import com.beldario.app.bean.RankBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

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

    /**
     * action and source are sent as integers in the query string.
     */
    @GET("drive-setting-go-driving")
    Observable<BaseResponse<NothingBean>> goDriving(@Query("uid") String uid, @Query("action") int action, @Query("source") int source);

    /**
     * The face is sent as a string form field, not as a multipart file, together with skey and the
     * device id.
     */
    @FormUrlEncoded
    @POST("drive-face-v4")
    Observable<BaseResponse<NothingBean>> submitFace(@Field("uid") String uid, @Field("skey") String skey, @Field("x_device_id") String deviceId, @Field("face_file") String faceFile);

    @GET("drive-setting-info")
    Observable<BaseResponse<OrderSettingBean>> getSettingInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("anxin-card-face")
    Observable<BaseResponse<String>> bindAnxinCardFace(@Field("out_register_id") String out_register_id, @Field("uid") String uid, @Field("msg") String msg);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the media type and serialises the
     * settings JSON itself. No form encoding is applied.
     */
    @POST("drive-setting-update")
    Observable<BaseResponse<NothingBean>> updateSetting(@Body RequestBody json);

    @GET("drive-home")
    Observable<BaseResponse<HomePrimaryBean>> getHome(@Query("uid") String uid, @Query("device") String device);

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("drive-setting-update-track")
    Observable<BaseResponse<StringBean>> updateTrack(@FieldMap Map<String, String> params);

    @POST("drive-setting-update-navigation")
    Observable<BaseResponse<StringBean>> updateNavigation(@Body RequestBody json);

    /**
     * Coordinates, speed and direction travel as strings in the query, so the caller controls
     * their formatting and precision.
     */
    @GET("drive-setting-update-location")
    Observable<BaseResponse<StringBean>> updateLocation(@Query("uid") String uid, @Query("order_id") String order_id, @Query("lon") String lon, @Query("lat") String lat, @Query("speed") String speed, @Query("direction") String direction);

    @GET("drive-ranking")
    Observable<BaseResponse<List<RankBean>>> getRanking(@Query("uid") String uid, @Query("status") int status);

    @FormUrlEncoded
    @POST("vehicle-identify")
    Observable<BaseResponse<NothingBean>> identifyVehicle(@Field("uid") String uid, @Field("url") String url);

    @FormUrlEncoded
    @POST("drive-order-realtime-price")
    Observable<BaseResponse<StringBean>> getRealtimePrice(@Field("uid") String uid, @Field("order_id") String order_id);

}
