/*
 * Extends the JPush SDK's JCommonService with no added behavior.
 */
package com.beldario.app.service;

import cn.jpush.android.service.JCommonService;

public class JiguangCommonService extends JCommonService {
}
