// Stand-in for Tencent RFix's RFixApplicationLike: RFix is not served. It holds the application the
// patch SDK works for.
package com.tencent.rfix.entry;

import android.app.Application;

public class RFixApplicationLike {

    private final Application application;

    protected RFixApplicationLike(Application application) {
        this.application = application;
    }
}
