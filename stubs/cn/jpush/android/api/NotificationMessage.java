// Stand-in for JPush's NotificationMessage: the real SDK is not served. Only the public fields the
// app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** Extras as JSON object strings. */
    public String notificationExtras;
    public String inAppExtras;
}
