/*
 * Entry application that passes App's class name to the RFix loader.
 */
package com.beldario.app.app;

import com.tencent.rfix.loader.app.RFixProxyApplication;

public class AppProxyApplication extends RFixProxyApplication {

    public AppProxyApplication() {
        super("com.beldario.app.app.App", null);
    }
}
