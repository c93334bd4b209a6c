// Stand-in for Umeng's Huawei push channel: the channel SDK is not served, and it registers with the
// vendor's push server, which can't be reached here; so register() registers nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
