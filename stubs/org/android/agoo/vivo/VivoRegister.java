// Stand-in for Umeng's vivo push channel: the channel SDK is not served, and it registers with the
// vendor's push server, which can't be reached here; so register() registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
