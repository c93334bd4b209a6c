// Stand-in for Umeng's Meizu channel receiver: the channel SDK is not served. In the SDK it receives
// the Meizu push service's broadcasts; no Meizu push service runs here, so there is nothing to
// handle.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
