/*
 * Routes pushed messages by the "type" key in the MessageBean's extra map. Types containing
 * "order" are handled first: "order_robbed" is forwarded as an RxBus event carrying the order id,
 * and any other order type opens the order dialog. "safe_driving" opens the reset dialog, and
 * every remaining type opens the generic dialog. Intents with a different action, no messageBean,
 * or an empty type are ignored.
 */
package com.beldario.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldario.app.bean.MessageBean;
import com.beldario.app.bean.OrderMsgBean;
import com.beldario.app.ui.activity.dialog.OrderMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.OtherMsgDialogActivity;
import com.beldario.app.ui.activity.dialog.ResetMsgDialogActivity;

import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

public class MsgBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debug("MsgBroadcastReceiver", "////onReceive////");
        if (context == null) {
            return;
        }
        // Only intents carrying this exact action string are handled; all others return here.
        if (!intent.getAction().equals("com.beldario.app.action.MsgBroadcastReceiver")) {
            return;
        }
        final MessageBean messageBean = (MessageBean) intent.getSerializableExtra("messageBean");
        if (messageBean != null) {
            // A missing extra map gives a null type, which the empty check below turns into an
            // early return.
            String type = messageBean.getExtra() != null ? messageBean.getExtra().get("type") : null;
            if (StringUtils.isEmpty(type)) {
                return;
            }
            // A substring test, so "order_robbed" and any other type containing "order" land in
            // this branch.
            if (type.contains("order")) {
                //订单信息
                if (type.equals("order_robbed")) {
                    //订单被抢消息
                    if (messageBean.getExtra() != null) {
                        String orderId = (String) messageBean.getExtra().get("order_id");
                        if (!StringUtils.isEmpty(orderId)) {
                            // OrderMsgDialogPresenter.observeOrderRobbed listens for this
                            // "order_robbed" event and passes the id to its view.
                            RxBus.getDefault().send("order_robbed", orderId);
                        }
                    }
                } else {
                    //其他订单消息
                    OrderMsgDialogActivity.start(context, type, messageBean.getTitle(), messageBean.getText(), JsonUtils.fromJson(JsonUtils.mapToJson(messageBean.getExtra()), OrderMsgBean.class));
                }
            } else if (type.equals("safe_driving")) {
                //安全行车
                ResetMsgDialogActivity.start(context, type, messageBean.getTitle(), messageBean.getText());
            } else {
                //其他消息
                OtherMsgDialogActivity.start(context, type, messageBean.getExtra().get("order_id"), messageBean.getForm(), messageBean.getTitle(), messageBean.getText());
            }
        }
    }
}
