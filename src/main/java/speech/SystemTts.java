/*
 * Wraps the platform TextToSpeech engine as a process-wide singleton that speaks Chinese text.
 * Initialisation is asynchronous: the OnInitListener sets language, pitch and rate, registers this
 * object for utterance progress, and marks the language unsupported if data is missing. Completed
 * utterances are forwarded to the PlaybackCallback set by setCallback, which is how SpeechManager
 * learns to play its next queued item.
 */
package speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.hjq.toast.ToastUtils;

import app.util.LogUtils;

import java.util.Locale;

/**
 * 系统语音引擎
 */
@SuppressLint("NewApi")
public class SystemTts extends UtteranceProgressListener {
    public TextToSpeech tts;
    public static SystemTts instance;
    /**
     * Starts true, so speak calls made before onInit runs are passed to the engine.
     */
    public boolean languageSupported = true;
    public PlaybackCallback callback = null;

    public SystemTts(Context context) {
        //初始化 TextToSpeech对象
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                LogUtils.logErrorWithTag("SystemTTS", "========SystemTTS========" + status);
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.CHINA);
                    tts.setPitch(0.89f);//音调
                    tts.setSpeechRate(1.0f);//语速
                    tts.setOnUtteranceProgressListener(SystemTts.this);
                    // setLanguage reports missing data or no support through its return code;
                    // either one disables speak, which then shows a toast instead.
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        languageSupported = false;
                    }
                } else {
                    ToastUtils.show("TTS引擎初始化失败");
                }
            }
        });
    }

    //单例
    public static SystemTts getInstance(Context context) {
        // Double-checked locking; the Context from the first call is the one used.
        if (instance == null) {
            synchronized (SystemTts.class) {
                if (instance == null) {
                    instance = new SystemTts(context);
                }
            }
        }
        return instance;
    }

    public void reset() {
    }

    public void shutdown() {
        stop();
        if (tts != null) {
            tts.shutdown();
        }
        // Clearing the singleton makes the next getInstance build and initialise a new engine.
        instance = null;
    }

    public boolean isSpeaking() {
        return tts.isSpeaking();
    }

    /*
     * 播放接口
     * */
    public void speak(String content) {
        if (!languageSupported) {
            ToastUtils.show("当前设备不支持中文播报");
            return;
        }
        if (tts != null) {
            LogUtils.logErrorWithTag("SystemTTS", "========playText========" + content);
            // QUEUE_ADD appends after any utterance the engine is already playing; every utterance
            // shares the same id.
            tts.speak(content, TextToSpeech.QUEUE_ADD, null,
                    "UtteranceId");
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /*
     * 停止播放
     * */
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    /*
     * 播放完成
     * */
    @Override
    public void onDone(String utteranceId) {
        LogUtils.logErrorWithTag("SystemTTS", "========onDone========" + utteranceId);
        // Always reports 1; callback must have been set through setCallback before an utterance
        // completes.
        callback.onFinished(1);
    }

    /*
     * 播放错误
     * */
    @Override
    public void onError(String s) {
        LogUtils.logErrorWithTag("SystemTTS", "========onError========" + s);
    }

    /*
     * 开始播放
     * */
    @Override
    public void onStart(String s) {
        LogUtils.logErrorWithTag("SystemTTS", "========onStart========" + s);
    }
}
