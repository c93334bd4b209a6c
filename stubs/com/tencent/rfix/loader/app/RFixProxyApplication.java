// Stand-in for Tencent RFix's RFixProxyApplication: RFix is not served, and there is no patch server
// here. In RFix this application loads any installed patch and then hands every call on to the real
// application class it is given by name. No patch is ever installed here; the class only keeps the
// names it is given. It is not the manifest's application (that names the app's class directly).
package com.tencent.rfix.loader.app;

import android.app.Application;

public class RFixProxyApplication extends Application {

    private final String applicationClassName;
    private final String loaderClassName;

    public RFixProxyApplication(String applicationClassName, String loaderClassName) {
        this.applicationClassName = applicationClassName;
        this.loaderClassName = loaderClassName;
    }
}
