/*
 * Checks whether the microphone yields any signal by recording 16 kHz stereo 16-bit PCM and
 * turning each buffer into a decibel-style level. testMicrophone builds the shared static recorder
 * through initRecorder when none exists. It reads until a level above zero appears or the round
 * limit is hit, then stops, releases and nulls the recorder so the next call builds a fresh one.
 */
package com.smart.mirrorer.util.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.smart.mirrorer.util.log.LogUtil2;

public class MicTester{
    public static final int SOURCE_MIC = MediaRecorder.AudioSource.MIC;
    public static final int SAMPLE_RATE = 16 * 1000;
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static AudioRecord recorder;
    public static int bufferSize = 0;
    public static boolean testing= false;
    public static boolean stopped = false;
    class ProbeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return runProbe(params);
        }

        protected Void runProbe(Void...params) {
            return null;
        }
    }


    public static void initRecorder(){
        // This is the minimum size the platform reports for this rate, channel layout and
        // encoding, and it also becomes the recorder's own buffer size.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        recorder = new AudioRecord(SOURCE_MIC, SAMPLE_RATE,CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
    }

    public static boolean testMicrophone(){
        LogUtil2.error("开始录音测试");
        if(recorder == null){
            initRecorder();
        }
        // Each read asks for a quarter of that minimum size, in bytes.
        byte [] buffer = new byte[bufferSize/4];
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        testing = true;
        long size = 0;
        double volume = 0.0;
        int testTime = 1;
        // reads since the last check; every 11 reads count as one test round
        long readCount = 0;
        int numFrames, i;
        LogUtil2.error("volume = "+volume+",testTime = "+testTime+"能否进入录音测试的while循环:"+(!(volume > 0.0)));
        // The loop ends on the first read whose level is above zero, or once testTime reaches 20,
        // which is 19 rounds of 11 reads and at most 209 reads.
        while (!(volume > 0.0) && testTime != 20) {
            numFrames = recorder.read(buffer, 0, buffer.length);
            for (i = 0; i < buffer.length; i++) {
                size = size + buffer[i] * buffer[i];
            }
            // This is the mean of squared signed bytes over the count that read returned, in
            // decibels. A sum of 2000 over 1000 bytes gives about 3.01, which passes; an all-zero
            // buffer gives log10(0), negative infinity, which never does.
            volume = 10 * Math.log10(size / (double) numFrames);
            size = 0;
            readCount++;
            if(readCount > 10){
                readCount = 0;
                LogUtil2.error("第"+testTime++ +"次分贝值:"+volume+" "+ (volume>0.0));
                if(volume > 0.0){
                    break;
                }
            }
        }
        try {
            LogUtil2.error("录音测试结束");
            // Stopping and releasing here, then nulling below, forces initRecorder on the next
            // test.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return volume > 0.0;
    }

}
