// Stand-in for Umeng's OPPO push channel: the channel SDK is not served, and it registers with the
// vendor's push server, which can't be reached here; so register() registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
