// Stand-in for Umeng's Meizu push channel: the channel SDK is not served, and it registers with the
// vendor's push server, which can't be reached here; so register() registers nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
