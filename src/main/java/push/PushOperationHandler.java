package push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import app.util.LogUtils;
import app.util.StringUtils;

/**
 * Results of JPush alias, tag and mobile number operations. They are logged; an alias operation
 * that failed because JPush timed out or was busy (6002, 6014) is repeated after a minute, at most
 * MAX_RETRIES times per sequence (sequence 1 is the uid alias, 2 the phone alias; see PushHelper).
 */
public class PushOperationHandler {

    public static final String TAG = "PushOperationHandler";
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_DELAY = 60 * 1000;
    public static final PushOperationHandler instance = new PushOperationHandler();

    public final SparseIntArray retries = new SparseIntArray();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static PushOperationHandler getInstance() {
        return instance;
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        final int sequence = message.getSequence();
        final int errorCode = message.getErrorCode();
        LogUtils.logErrorWithTag(TAG, "alias sequence=" + sequence + " alias=" + message.getAlias() + " errorCode=" + errorCode);
        if (errorCode == 0) {
            retries.delete(sequence);
            return;
        }
        if ((errorCode == 6002 || errorCode == 6014) && retries.get(sequence) < MAX_RETRIES) {
            retries.put(sequence, retries.get(sequence) + 1);
            final Context appContext = context.getApplicationContext();
            final String alias = message.getAlias();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A result with an alias came from setAlias, one without from deleteAlias.
                    if (StringUtils.isBlank(alias)) {
                        JPushInterface.deleteAlias(appContext, sequence);
                    } else {
                        JPushInterface.setAlias(appContext, sequence, alias);
                    }
                }
            }, RETRY_DELAY);
        }
    }

    public void handleTagResult(Context context, JPushMessage message) {
        LogUtils.logErrorWithTag(TAG, "tags sequence=" + message.getSequence() + " tags=" + message.getTags() + " errorCode=" + message.getErrorCode());
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        LogUtils.logErrorWithTag(TAG, "check tag " + message.getCheckTag() + " bound=" + message.getTagCheckStateResult() + " errorCode=" + message.getErrorCode());
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        LogUtils.logErrorWithTag(TAG, "mobile number sequence=" + message.getSequence() + " errorCode=" + message.getErrorCode());
    }
}
