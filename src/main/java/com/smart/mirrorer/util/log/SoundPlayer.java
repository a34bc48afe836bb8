package com.smart.mirrorer.util.log;

import android.media.AudioManager;
import android.media.SoundPool;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;

public class SoundPlayer {

    private static SoundPlayer instance;
    private SoundPool soundPool;
    private int ringId;

    private SoundPlayer(){
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        ringId = soundPool.load(MyApp.getInstance().getApplicationContext(), R.raw.avchat_ring, 1);
    }

    /**
     * The player is built lazily under the class lock on the first call. Each call plays the ring
     * once, not looped, at full volume on both channels at normal rate.
     */
    public synchronized static void play(){
        if(instance == null){
            instance = new SoundPlayer();
        }

        instance.soundPool.play(instance.ringId, 1, 1, 0, 0, 1);
    }

}
