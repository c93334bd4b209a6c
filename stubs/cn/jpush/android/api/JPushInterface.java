// Stand-in for JPush's JPushInterface: the real SDK is not served and talks to the JPush servers
// through a native core. This one keeps the SDK state in memory: the debug flag, the application
// context after init, and the alias set for each sequence number. Nothing reaches a push server, so
// no alias result is reported to a JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static boolean debugMode;
    private static Context appContext;
    private static final Map<Integer, String> ALIASES = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        synchronized (ALIASES) {
            ALIASES.put(sequence, alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        synchronized (ALIASES) {
            ALIASES.remove(sequence);
        }
    }
}
