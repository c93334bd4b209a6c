/*
 * Every method is a form-encoded POST, so the values travel in the request body and not in the
 * URL. A null argument for any @Field is left out of the body rather than sent empty. Each call
 * returns a cold Observable, so the request goes out only when something subscribes, and again on
 * each new subscription.
 */
package core.common.app.net.api;

import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderSettlementBean;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The other generation's order calls: the driver is named by its login token, not by uid as in
 * app.api.OrderApi.
 */
public interface OrderApi {

    /**
     * Returns OrderGrabbingBean, the type that OrderMsgRushView.onGrabResult takes.
     */
    @FormUrlEncoded
    @POST("drive-order-grabbing")
    Observable<BaseResponse<OrderGrabbingBean>> grabOrder(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * OrderSettlementApi.getSettlement posts to this same path but sends only order_id, with no
     * token or serial_num, so the server sees two shapes of request.
     */
    @FormUrlEncoded
    @POST("drive-order-settlement")
    Observable<BaseResponse<OrderSettlementBean>> getSettlement(@Field("token") String token, @Field("serial_num") String serialNum);

    @FormUrlEncoded
    @POST("drive-order-toll-submit")
    Observable<BaseResponse<StringBean>> submitToll(@Field("token") String token, @Field("order_id") String orderId,
                                                    @Field("money") String money, @Field("voucher") String voucher,
                                                    @Field("remark") String remark);

    /**
     * No token field is declared here, so the caller's map must hold every value, token included;
     * Retrofit throws if the map contains a null key or a null value.
     */
    @FormUrlEncoded
    @POST("drive-order-verify")
    Observable<BaseResponse<StringBean>> verifyOrder(@FieldMap Map<String, String> params);

    /**
     * The list and detail types match ProblemReportListView's showReports and showReportDetail.
     */
    @FormUrlEncoded
    @POST("drive-report-list")
    Observable<BaseResponse<List<ProblemReportBean>>> getReportList(@Field("token") String token);

    @FormUrlEncoded
    @POST("drive-report-info")
    Observable<BaseResponse<ProblemReportDetailBean>> getReportDetail(@Field("token") String token, @Field("id") String id);
}
