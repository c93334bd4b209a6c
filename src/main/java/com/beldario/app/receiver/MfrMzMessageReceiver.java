package com.beldario.app.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * Description：魅族推送广播接收器
 */
public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
