// Stand-in for Baidu face verification's ConsoleConfigManager: the face SDK is not served. In the SDK
// it holds the detection settings made in Baidu's web console; none are available here, so its
// config has every threshold at 0 and no liveness actions.
package com.baidu.idl.face.api.manager;

import android.content.Context;

import com.baidu.idl.face.api.model.ConsoleConfig;

public class ConsoleConfigManager {

    private static ConsoleConfigManager instance;

    private final ConsoleConfig config = new ConsoleConfig();

    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager();
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
