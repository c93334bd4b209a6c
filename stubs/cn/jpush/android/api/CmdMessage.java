// Stand-in for JPush's CmdMessage (an SDK command result, e.g. a vendor channel token): the real SDK
// is not served. Only the public fields the app reads.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
