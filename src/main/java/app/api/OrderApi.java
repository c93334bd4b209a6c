/*
 * Declares the order-related HTTP endpoints as a Retrofit service. Each method returns an RxJava
 * Observable of BaseResponse wrapping the decoded payload. Parameters reach the server in three
 * ways: @Query values on GET calls, individual @Field values on form-encoded POSTs, and whole
 * caller-built maps through @FieldMap, where the caller alone decides the key names. A request is
 * sent only when its Observable is subscribed, and each subscription sends a fresh request, so
 * callers control threading and retries through their own Rx chain.
 */
package app.api;

import com.beldario.app.bean.ChatBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeSettlementBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderReassignmentAmountBean;
import com.beldario.app.bean.OrderReassignmentBean;
import com.beldario.app.bean.OrderReassignmentDetailBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi
{
    /**
     * Lists the driver's orders one page at a time, with page sent as a query parameter.
     * start_time and end_time are passed through as plain strings with no formatting, so the
     * caller must supply them in the form the server expects. Passing null for either bound drops
     * that parameter from the URL; for example, getOrderList(uid, 2, null, null) requests
     * drive-order-list with only uid and page=2.
     */
    @GET("drive-order-list")
    Observable<BaseResponse<List<OrderBean>>> getOrderList(
            @Query("uid") String uid,
            @Query("page") int page,
            @Query("start_time") String startTime,
            @Query("end_time") String endTime
    );

    //订单详情
    @GET("drive-order-info")
    Observable<BaseResponse<OrderDetailBean>> getOrderInfo(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //更新订单状态
    @FormUrlEncoded
    @POST("drive-order-update")
    Observable<BaseResponse<OrderStatusBean>> updateOrderStatus(@FieldMap Map<String, String> map);

    //更新实时补充金额
    @FormUrlEncoded
    @POST("drive-order-update-real-time-amount")
    Observable<BaseResponse<StringBean>> updateRealTimeAmount(@FieldMap Map<String, String> map);

    //更新包车金额
    @FormUrlEncoded
    @POST("drive-order-update-chartered-amount")
    Observable<BaseResponse<StringBean>> updateCharteredAmount(@FieldMap Map<String, String> map);

    //获取包车包天规则价
    @GET("drive-order-chartered-price-rules")
    Observable<BaseResponse<OrderChargeCharterBean>> getCharteredPriceRules(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //订单结算详情
    @FormUrlEncoded
    @POST("drive-order-settlement")
    Observable<BaseResponse<OrderChargeSettlementBean>> getOrderSettlement(
            @Field("uid") String uid
            , @Field("order_id") String orderId
    );

    //实时金额
    @FormUrlEncoded
    @POST("drive-order-real-time-amount")
    Observable<BaseResponse<OrderChargeRealBean>> getRealTimeAmount(
            @Field("uid") String uid
            , @Field("order_id") String orderId
    );

    //高速费
    @GET(value = "transfer-amount-info")
    Observable<BaseResponse<OrderChargeTollBean>> getTransferAmountInfo(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //更新高速费
    @FormUrlEncoded
    @POST("update-transfer-amount")
    Observable<BaseResponse<StringBean>> updateTransferAmount(@FieldMap Map<String, String> map);

    //上传照片
    @FormUrlEncoded
    @POST("per-order-photo")
    Observable<BaseResponse<NothingBean>> submitOrderPhoto(@FieldMap Map<String, String> map);

    //获取接驾验车照片规则
    @GET(value = "per-order-photo-rule")
    Observable<BaseResponse<List<RegisterItemBean>>> getOrderPhotoRules(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //上报订单定位
    @FormUrlEncoded
    @POST("drive-order-nav-offset")
    Observable<BaseResponse<StringBean>> updateNavOffset(
            @Field("uid") String uid
            , @Field("order_id") String orderId
            , @Field("longitude") String lng
            , @Field("latitude") String lat
    );

    //上报语音播放
    @FormUrlEncoded
    @POST("drive-nav-announcement-log")
    Observable<BaseResponse<StringBean>> sendNavAnnouncementLog(
            @Field("uid") String uid
            , @Field("order_id") String orderId
            , @Field("content") String content
    );

    /**
     * Files an order report whose form fields come entirely from the map, so the submitted keys
     * are whatever the caller puts in. Retrofit URL-encodes the map entries, so values need no
     * manual escaping. The response payload is read as a StringBean.
     */
    @FormUrlEncoded
    @POST("drive-order-report")
    Observable<BaseResponse<StringBean>> reportOrder(@FieldMap Map<String, String> map);

    /**
     * Pages through orders with both page and limit sent as form fields in a POST body. This
     * differs from getOrderList, which sends page in the query string and takes no limit. For
     * example, page 3 with limit 20 posts page=3&limit=20. The result decodes into the same
     * List<OrderBean> shape as getOrderList, so both can feed the same list handling.
     */
    @FormUrlEncoded
    @POST("drive-order-id-list")
    Observable<BaseResponse<List<OrderBean>>> getOrderIdList(
            @Field("uid") String uid,
            @Field("page") int page,
            @Field("limit") int limit
    );

    //我的线上问题举报列表
    @FormUrlEncoded
    @POST("drive-report-list")
    Observable<BaseResponse<List<ProblemReportBean>>> getReportList(@Field("uid") String uid);

    //我的线上问题举报详情
    @FormUrlEncoded
    @POST("drive-report-info")
    Observable<BaseResponse<ProblemReportDetailBean>> getReportInfo(
            @Field("uid") String uid
            , @Field("report_id") String reportId
    );

    //司机撤销线上问题举报
    @FormUrlEncoded
    @POST("drive-report-revoke")
    Observable<BaseResponse<ProblemReportDetailBean>> revokeReport(
            @Field("uid") String uid
            , @Field("report_id") String reportId
    );

    /*转单*/

    //获取待确认转单列表
    @FormUrlEncoded
    @POST("drive-reassignment-list")
    Observable<BaseResponse<List<OrderReassignmentBean>>> getReassignmentList(
            @Field("uid") String uid,
            @Field("page") int page,
            @Field("limit") int limit
    );

    //司机同意、拒绝转单详情页面获取转单详情
    @FormUrlEncoded
    @POST("drive-reassignment-info")
    Observable<BaseResponse<OrderReassignmentDetailBean>> getReassignmentDetail(
            @Field("uid") String uid
            , @Field("reassignment_id") String reassignmentId
    );

    //获取已确定金额
    @FormUrlEncoded
    @POST("drive-confirmed-amount")
    Observable<BaseResponse<OrderReassignmentAmountBean>> getConfirmedAmount(
            @Field("uid") String uid
            , @Field("order_id") String orderId
            , @Field("type") String type
    );

    //回复转单
    @FormUrlEncoded
    @POST("drive-order-reassignment")
    Observable<BaseResponse<StringBean>> reassignOrder(@FieldMap Map<String, String> map);

    //手动抢单
    @FormUrlEncoded
    @POST("drive-order-grabbing")
    Observable<BaseResponse<OrderGrabbingBean>> grabOrder(
            @Field("uid") String uid
            , @Field("order_id") String orderId
            , @Field("productCode") String productCode
    );

    //我的订单 - 聊天 列表
    @GET(value = "drive-order-im-list")
    Observable<BaseResponse<List<ChatBean>>> getOrderImList(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //我的订单 - 聊天 发送消息
    @FormUrlEncoded
    @POST(value = "drive-order-im-send")
    Observable<BaseResponse<ChatBean>> sendOrderImMessage(
            @Field("uid") String uid
            , @Field("order_id") String orderId
            , @Field("content") String content
    );

    //我的订单 - 聊天 通知后台发送即时通讯消息
    @FormUrlEncoded
    @POST(value = "drive-order-im-start-notice")
    Observable<BaseResponse<StringBean>> notifyImStart(
            @Field("uid") String uid
            , @Field("order_id") String orderId
    );

    //更新司机状态
    @FormUrlEncoded
    @POST("drive-update-drive-status")
    Observable<BaseResponse<StringBean>> updateDriveStatus(@FieldMap Map<String, String> map);

    //司机拼车订单列表
    @GET(value = "drive-carpooling-order-list")
    Observable<BaseResponse<List<OrderBean>>> getCarpoolingOrderList(
            @Query("uid") String uid
            , @Query("page") int page
    );

    //获取拼车详情
    @GET(value = "drive-carpooling-order-info")
    Observable<BaseResponse<List<OrderDetailBean>>> getCarpoolingOrderDetails(
            @Query("uid") String uid
            , @Query("order_id") String orderId
    );

    //司机取消派单
    @FormUrlEncoded
    @POST("drive-order-driver-cancel")
    Observable<BaseResponse<StringBean>> cancelOrderByDriver(
            @Field("uid") String uid
            , @Field("order_id") String orderId
    );
}
