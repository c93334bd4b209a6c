package core.common.app.net.api;

import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The other generation's driver calls (RetrofitClient.getApi() handed it out).
 */
public interface ApiService {

    /** track: "lng,lat|lng,lat"; distance in kilometres. */
    @FormUrlEncoded
    @POST("drive-setting-update-track")
    Observable<BaseResponse<StringBean>> uploadTrack(@Field("driver_id") String driverId, @Field("order_code") String orderCode,
                                                     @Field("track") String track, @Field("interval") String interval,
                                                     @Field("distance") String distance);
}
