/*
 * Plays a prompt sound from the directory returned by AppSettings.getOtherVoicePrompts(), keeping
 * at most one MediaPlayer in its field. play stops any earlier player, builds a new one, prepares
 * it asynchronously and starts it from the prepared callback. On completion the file orderreal.mp3
 * is replayed through play and loops until stop is called, while any other file is released.
 */
package app.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音频播放工具类
 */
public class AudioPlayer {

    public static AudioPlayer instance;

    public MediaPlayer mediaPlayer = null;

    /**
     * The first caller creates the instance under the class lock; later callers get that same
     * object.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }


    public AudioPlayer() {
    }

    /**
     * 播放提示音
     */
    public void play(final String fileName) {
        // The directory and file name are joined with no separator, so the directory value must
        // end with one.
        String dirPath = AppSettings.getOtherVoicePrompts();
        if (StringUtils.isBlank(dirPath) || StringUtils.isBlank(fileName)) {
            return;
        }
        LogUtils.logErrorWithTag("MediaPlayerUtils", "=======MediaPlayerUtils=======startPlay=====" + dirPath + fileName);
        try {
            if (mediaPlayer != null) {
                stop();
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Looping works by calling play again, which releases this player and builds a
                    // fresh one.
                    if (fileName.equals("orderreal.mp3")) {// 循环播放
                        play(fileName);
                    } else {
                        stop();
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.logErrorWithTag("MediaPlayerUtils", "=======MediaPlayerUtils=======onPrepared====");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setDataSource(dirPath + fileName);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            LogUtils.logErrorWithTag("MediaPlayerUtils", "=======MediaPlayerUtils=======stopPlay====");
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
