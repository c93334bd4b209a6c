// Stand-in for Tencent RFix's RFixInitializer: RFix is not served, and its patch server can't be
// reached here. So initialize() gets no patch config: the listener hears a failed config step, and
// no patch is downloaded or installed.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.RFixApplicationLike;

public class RFixInitializer {

    /** Code of a config request that got no answer from the patch server. */
    public static final int CODE_CONFIG_NO_SERVER = -1;

    public static void initialize(RFixApplicationLike applicationLike, RFixParams params, RFixListener listener) {
        if (listener != null) {
            listener.onConfig(false, CODE_CONFIG_NO_SERVER, null);
        }
    }
}
