/*
 * Every path is relative, so Retrofit resolves it against the base URL. Each method returns a cold
 * Observable: nothing is sent until something subscribes, and each new subscription sends the
 * request again. A null String query argument is left out of the URL.
 */
package core.common.app.net.api;

import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.ColorBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The other generation's shared look-ups (agreements, pick lists, uploads).
 */
public interface MiscApi {

    @GET("drive-setting-privacy-list")
    Observable<BaseResponse<AgreementBean>> getAgreement(@Query("type") String type);

    @POST("common-image-upload")
    @Multipart
    Observable<BaseResponse<ImageBean>> uploadImage(@Part("type") String type, @Part MultipartBody.Part imageFile);

    @GET("common-city-list")
    Observable<BaseResponse<List<CityBean>>> getCities();

    /**
     * Since type is an int, it is always sent, while a null city id drops city_id from the query.
     */
    @GET("common-team-list")
    Observable<BaseResponse<List<CityBean>>> getTeams(@Query("city_id") String cityId, @Query("type") int type);

    @GET("common-car-brand-list")
    Observable<BaseResponse<List<CityBean>>> getBrands();

    /**
     * Brands, models and car types reuse the CityBean list type of getCities; models are narrowed
     * by brand_id and types by model_id.
     */
    @GET("common-car-model-list")
    Observable<BaseResponse<List<CityBean>>> getModels(@Query("brand_id") String brandId);

    @GET("common-car-type-list")
    Observable<BaseResponse<List<CityBean>>> getCarTypes(@Query("model_id") String modelId);

    /**
     * Plate colours and vehicle colours share ColorBean, so one adapter type can show either list.
     */
    @GET("common-plate-color-list")
    Observable<BaseResponse<List<ColorBean>>> getPlateColors();

    @GET("common-vehicle-color-list")
    Observable<BaseResponse<List<ColorBean>>> getVehicleColors();
}
