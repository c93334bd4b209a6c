/*
 * Handles the app's own message broadcast. It accepts only the action
 * com.beldario.app.action.MessageBroadcastReceiver, reads a MessageBean from the "messageBean"
 * extra and dispatches on the "type" key of its extra map. Register result types update the stored
 * register status. Types containing "order" open a grab dialog, publish a robbed order id on
 * RxBus, or open an order message dialog. "safe_train" opens the training dialog, and any other
 * type opens the generic message dialog. A bean with no extras, or with a blank type, leads to no
 * action.
 */
package com.beldario.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldario.app.bean.MessageBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderMsgBean;
import com.beldario.app.ui.activity.dialog.OrderGrabMapDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderGrabRealTimeDialogActivity;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.SafeTrainDialogActivity;

import app.util.RxBus;
import app.util.StringUtils;
import app.util.AppSettings;
import app.util.JsonUtils;
import app.util.LogUtils;

import app.util2.AppConstants;

import java.util.Map;

// 自定义消息类型处理接收
public class MessageBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = MessageBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logErrorWithTag(TAG, "////onReceive////");
        // A null context or a different action ends handling before the intent extras are read.
        if (context == null || !intent.getAction().equals("com.beldario.app.action.MessageBroadcastReceiver")) {
            return;
        }
        MessageBean messageBean = (MessageBean) intent.getSerializableExtra("messageBean");
        if (messageBean == null) {
            return;
        }

        // The summary is built only for logging; it is written out only when the bean carries a
        // non-empty extra map.
        StringBuilder sbMsg = new StringBuilder();
        sbMsg.append("\n=form=").append(messageBean.getForm());
        sbMsg.append("\n=formStr=").append(AppConstants.getPushTypeName(messageBean.getForm()));
        sbMsg.append("\n=title=").append(messageBean.getTitle());
        sbMsg.append("\n=text=").append(messageBean.getText());
        Map<String, String> map = messageBean.getExtra();
        if (map != null && map.size() > 0) {
            // The map is turned back into JSON once. That string is used both for the log and for
            // deserializing the order beans further down.
            String extra = JsonUtils.mapToJson(map);
            sbMsg.append("\n=extra=").append(extra);
            LogUtils.logErrorWithTag(TAG, "messageBean=" + sbMsg.toString());

            String type = map.get("type");
            if (!StringUtils.isBlank(type)) {
                // These register checks do not end the dispatch. For example, "register_success"
                // stores 1, then matches neither "order" nor "safe_train" and also opens
                // OtherMsgDialogActivity.
                if (type.equals("register_fail")) {
                    // 注册失败
                    AppSettings.setRegisterStatus(0);
                } else if (type.equals("register_success")) {
                    // 注册成功
                    AppSettings.setRegisterStatus(1);
                }

                // This is a substring match, so any type with "order" anywhere, such as
                // "new_order", enters this branch. Unless it equals one of the three exact names,
                // it opens the order message dialog.
                if (type.contains("order")) {
                    if (type.equals("real_time_order_rush")) {
                        // 打开抢单弹窗
                        OrderGrabRealTimeDialogActivity.launch(context, JsonUtils.fromJson(extra, OrderBean.class));
                    } else if (type.equals("order_rush")) {
                        // 打开抢单弹窗
                        OrderGrabMapDialogActivity.start(context, JsonUtils.fromJson(extra, OrderBean.class));
                    } else if (type.equals("order_robbed")) {
                        // 订单被抢
                        String orderId = map.get("order_id");
                        if (!StringUtils.isBlank(orderId)) {
                            // The robbed order id is published under the "order_robbed" RxBus key;
                            // a blank or absent id publishes nothing.
                            RxBus.getDefault().send("order_robbed", orderId);
                        }
                    } else {
                        // 打开消息弹窗
                        OrderMsgBean orderMsgBean = JsonUtils.fromJson(extra, OrderMsgBean.class);
                        OrderMsgDialogActivity.start(context, type, messageBean.getTitle(), messageBean.getText(), orderMsgBean);
                    }
                } else if (type.equals("safe_train")){
                    // 安全培训
                    SafeTrainDialogActivity.launch(context, map.get("message_id"), messageBean.getForm(), messageBean.getTitle());
                } else {
                    // When "order_id" is absent from the map, get returns null and that null is
                    // passed to the dialog.
                    OtherMsgDialogActivity.start(context, type, map.get("order_id"), messageBean.getForm(), messageBean.getTitle(), messageBean.getText());
                }
            }
        }
    }
}
