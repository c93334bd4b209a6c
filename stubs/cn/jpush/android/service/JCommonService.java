// Stand-in for JPush's JCommonService: the real SDK is not served. In the SDK the app subclasses it
// so the push core can run in the app's process; no push core runs here, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
