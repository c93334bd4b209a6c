// Stand-in for Umeng's Honor push channel: the channel SDK is not served, and it registers with the
// vendor's push server, which can't be reached here; so register() registers nothing.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {

    public static void register(Context context) {
    }
}
