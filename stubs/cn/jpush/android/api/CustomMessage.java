// Stand-in for JPush's CustomMessage (a pass-through message): the real SDK is not served. Only the
// public fields the app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    /** Extras as a JSON object string. */
    public String extra;
}
