// Stand-in for Tencent RFix's DefaultRFixApplicationLike: RFix is not served. It wraps an
// application that was not started through RFixProxyApplication.
package com.tencent.rfix.entry;

import android.app.Application;

public class DefaultRFixApplicationLike extends RFixApplicationLike {

    private DefaultRFixApplicationLike(Application application) {
        super(application);
    }

    public static RFixApplicationLike createApplicationLike(Application application) {
        return new DefaultRFixApplicationLike(application);
    }
}
