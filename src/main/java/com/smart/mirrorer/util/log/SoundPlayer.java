package com.smart.mirrorer.util.log;

import android.media.AudioManager;
import android.media.SoundPool;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;

public class SoundPlayer {

    private static SoundPlayer instance;
    private SoundPool soundPool;
    private int ringId;
    private boolean loaded;
    private boolean pending;

    private SoundPlayer(){
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                synchronized (SoundPlayer.class) {
                    loaded = status == 0;
                    if (pending && loaded) {
                        pool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                    pending = false;
                }
            }
        });
        ringId = soundPool.load(MyApp.getInstance().getApplicationContext(), R.raw.avchat_ring, 1);
    }

    /**
     * The player is built lazily under the class lock on the first call. Each call plays the ring
     * once, not looped, at full volume on both channels at normal rate. Calls made while the sample
     * is still loading play it once when loading completes.
     */
    public synchronized static void play(){
        if(instance == null){
            instance = new SoundPlayer();
        }
        if(!instance.loaded){
            instance.pending = true;
            return;
        }

        instance.soundPool.play(instance.ringId, 1, 1, 0, 0, 1);
    }

}
