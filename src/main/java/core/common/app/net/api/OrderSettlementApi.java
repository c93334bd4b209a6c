/*
 * The calls identify the driver in different ways: driver_code for getOrder and cancelOrder, uid
 * for getOrderAmount, nothing for getSettlement, and whatever the map holds for submitOrderFee.
 * The two GET calls put their values in the URL query, while the POSTs send form bodies. A null
 * String argument drops that key instead of sending it empty.
 */
package core.common.app.net.api;

import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderSettlementBean;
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

/**
 * The other generation's order and settlement calls, keyed by the driver code.
 */
public interface OrderSettlementApi {

    @GET("drive-order-info")
    Observable<BaseResponse<OrderBean>> getOrder(@Query("driver_code") String driverCode, @Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("drive-order-driver-cancel")
    Observable<BaseResponse<StringBean>> cancelOrder(@Field("driver_code") String driverCode, @Field("order_id") String orderId);

    /**
     * The amount comes back wrapped in a StringBean, not as a number.
     */
    @GET("drive-order-amount")
    Observable<BaseResponse<StringBean>> getOrderAmount(@Query("uid") String uid, @Query("order_id") String orderId);

    /**
     * Retrofit throws if this map holds a null key or a null value.
     */
    @FormUrlEncoded
    @POST("drive-order-fee-submit")
    Observable<BaseResponse<StringBean>> submitOrderFee(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("drive-order-settlement")
    Observable<BaseResponse<OrderSettlementBean>> getSettlement(@Field("order_id") String orderId);
}
