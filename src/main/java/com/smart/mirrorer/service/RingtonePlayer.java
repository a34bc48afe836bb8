/*
 * Plays one raw sound resource at a time through a single static MediaPlayer. Each play call stops
 * any sound that is still running, releases the held player and creates a new one from the
 * resource id.
 */
package com.smart.mirrorer.service;

import android.media.MediaPlayer;

import com.smart.mirrorer.MyApp;

public class RingtonePlayer {
    private static MediaPlayer mediaPlayer;

    // 获取MediaPlayer
    private static MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }


    public static void play(int rawId, boolean isLoop) {
        // An id of 0 names no resource, so the method returns and leaves the current player
        // untouched.
        if (rawId == 0)
            return;

        stop(); // 停止之前的播放
        // If stop left the field null, getPlayer makes an idle player that the next step releases
        // straight away.
        mediaPlayer = getPlayer();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            // 应用内声音文件，R.raw...
            mediaPlayer = MediaPlayer.create(MyApp.getInstance(), rawId);
            mediaPlayer.setLooping(isLoop); // 是否循环播放
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // A player that has finished or paused is kept here. Only a player that is still playing
        // is stopped, released and cleared.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
