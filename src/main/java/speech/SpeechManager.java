/*
 * Plays text through SystemTts one item at a time from a FIFO queue. Message 2 starts playback
 * only if the engine is idle, message 1 pops and speaks the head, and each engine completion posts
 * message 1 again. resume must run first so that this object receives those completions; release
 * ends the loop.
 */
package speech;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class SpeechManager implements PlaybackCallback {
    public SpeechHandler handler;
    public SystemTts speaker;
    public LinkedList<String> messageQueue = new LinkedList<>();
    public static SpeechManager instance;

    public SpeechManager(Context context) {
        speaker = SystemTts.getInstance(context);
        handler = new SpeechHandler(context);
    }

    /**
     * Lazy singleton without locking; the Context from the first call is the one kept.
     */
    public static SpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechManager(context);
        }
        return instance;
    }

    /**
     * As an inner class it reads the outer queue and speaker; messages run on the Looper of the
     * thread that constructed it.
     */
    public class SpeechHandler extends Handler {
        public WeakReference<Context> contextRef;

        public SpeechHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (contextRef.get() == null) {
                return;
            }
            switch (msg.what) {
                // 播放队列中的下一条
                case 1:
                    if (speaker != null && messageQueue.size() > 0) {
                        String content = messageQueue.removeFirst();
                        speaker.speak(content);
                    }
                    break;
                // 当前未在播放时开始播放
                case 2:
                    // Example: speak("b") while "a" plays leaves [b] queued and does nothing here;
                    // the completion of "a" later posts 1, which plays "b".
                    if (!speaker.isSpeaking() && handler != null) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 其他地方如果需要播放文本，入此方法
    public void speak(String content) {
        if (messageQueue != null && !StringUtils.isBlank(content)) {
            //加入队列
            messageQueue.addLast(content);
        }
        if (handler != null) {
            handler.obtainMessage(2).sendToTarget();
        }
    }

    // 唤起tts语音引擎
    public void resume() {
        if (speaker != null) {
            speaker.reset();
            speaker.setCallback(this);
        }
    }

    /**
     * Queues without posting a message, so the text plays only after the current item finishes or
     * on the next speak call.
     */
    public void enqueue(String content) {
        if (messageQueue != null && !StringUtils.isBlank(content)) {
            messageQueue.addLast(content);
        }
    }

    public void release() {
        //拦截handler上关联的消息队列，阻止继续播放
        if (handler != null) {
            // A null token removes every pending message, so queued playback steps are dropped;
            // nulling handler also makes later speak and onFinished calls post nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (speaker != null) {
            speaker.shutdown();
        }
        instance = null;
    }

    /**
     * description 播放完成回调
     */
    @Override
    public void onFinished(int result) {
        if (handler != null) {
            handler.obtainMessage(1).sendToTarget();
        }
    }
}
