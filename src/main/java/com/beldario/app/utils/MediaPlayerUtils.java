/*
 * Plays the bundled asset "ordercomer.wma" on each call and, from a background thread, stops and
 * releases that player after three seconds. Each call creates a new MediaPlayer, and the field
 * always points at the latest one.
 */
package com.beldario.app.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.SystemClock;

import java.io.IOException;

public class MediaPlayerUtils {
    private MediaPlayer player;

    public void play(Context context) {
        try {
            //创建MediaPlayer对象
            player = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd("ordercomer.wma");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            // 准备播放器
            player.prepare();
            // 播放音频
            player.start();
            // 3秒后停止播放并销毁资源
            final MediaPlayer current = player;
            // The thread works on the captured player, so a newer call cannot redirect which
            // player this thread stops.
            new Thread() {
                public void run() {
                    SystemClock.sleep(3000);
                    if (current != null) {
                        current.stop();
                        current.reset();
                        current.release();
                        // The field is cleared only if no later call has replaced it, so a sound
                        // started within those three seconds keeps its reference.
                        if (player == current) {
                            player = null;
                        }
                    }
                }
            }.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure, the partly set-up player is released and the field is cleared.
            player.release();
            player = null;
        }
    }
}
