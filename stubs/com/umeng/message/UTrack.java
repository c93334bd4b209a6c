// Stand-in for Umeng push's UTrack: the served push SDK lacks the API the app uses (see PushAgent).
// Only the alias result callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
