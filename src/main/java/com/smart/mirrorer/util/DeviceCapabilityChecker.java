/*
 * Probes for a microphone and a camera by opening them after a check through PermissionChecker.
 * hasMicrophone records briefly with the static audio settings and reports true only if non-silent
 * input arrives. hasCamera opens the default camera and writes its parameters back. The audio
 * fields are public and static, so changing them alters every later probe, and bufferSize is
 * overwritten on each microphone check.
 */
package com.smart.mirrorer.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.util.permission.PermissionChecker;

/**
 * 检查设备是否有摄像头 或 麦克风
 */
public class DeviceCapabilityChecker {
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频的录制的采样率,可以是8000hz或16000hz
    public static int sampleRate = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public static int bufferSize = 0;

    /**
     * 检查是否有麦克风
     */
    public static boolean hasMicrophone() {
        // A failed permission check returns false before any audio hardware is touched.
        boolean hasCapability = PermissionChecker.check(MyApp.getInstance(), 27);
        if (!hasCapability) {
            return hasCapability;
        }

        bufferSize = 0;
        // The minimum buffer for the configured rate, channels and encoding; the read buffer below
        // is a quarter of this size.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        AudioRecord mAudioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat,
                bufferSize);

        try {
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            hasCapability = false;
            return hasCapability;
        }
        /*
         * getRecordingState获取当前AudioReroD是否正在采集声音
         * RECORDSTATE_RECORDING = 3;   表示正在录音
         * RECORDSTATE_STOPPED   = 1;   表示已经停止或者未开始录音
         */
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            hasCapability = false;
        } else {
            byte[] bytes = new byte[bufferSize / 4];
            double volume = 0;
            long count = 0;
            // 读取直到采集到声音
            while (!(volume > 0)) {
                int bufferReadResult = mAudioRecord.read(bytes, 0, bytes.length);//从音频硬件缓冲区读取音频数据。
                //读取的大小不超过音频记录实例
                //的缓冲区大小
                //返回读取的字节数
                long v = 0;

                for (int i = 0; i < bytes.length; i++) {
                    // Sum of squared signed byte values, so a buffer of all zero bytes keeps v at
                    // 0.
                    v += bytes[i] * bytes[i];
                }

                // volume > 0 needs a mean above 1 per byte, e.g. v = 7104 over 3552 bytes gives
                // about 3 dB. Pure silence (v = 0) gives -Infinity, and reading continues for a
                // limited number of reads.
                volume = 10 * Math.log10(v / (double) bufferReadResult);

                count++;
                // count passes 10 on the eleventh read, so at most 11 reads happen; both branches
                // break, leaving volume at its last computed value.
                if (count > 10) {
                    count = 0;
                    if (volume > 0) {
                        break;
                    }
                    break;
                }
            }

            try {
                // Stop and release run whether or not sound was heard, which frees the recorder.
                mAudioRecord.stop();
                mAudioRecord.release();
            } catch (IllegalStateException e3) {
                e3.printStackTrace();
            }
            // The microphone counts as present only if some sound was captured.
            hasCapability = volume > 0;
        }
        return hasCapability;
    }

    public static boolean hasCamera() {
        // Without the permission no camera is opened and false is returned.
        boolean hasCapability = PermissionChecker.check(MyApp.getInstance(), 26);

        if (hasCapability) {// 开启 相机设备
            Camera tempCamera = null;
            try {
                tempCamera = Camera.open();
                // The camera counts as present only if reading and writing back its unchanged
                // parameters also succeeds.
                Camera.Parameters params = tempCamera.getParameters();
                tempCamera.setParameters(params);
            } catch (Exception e) {
                // An exception whose message contains "already" is taken as a camera held
                // elsewhere, which still counts as present; any other failure gives false.
                if (e.getMessage().contains("already")) {//摄像头已被占用
                    hasCapability = true;
                } else {
                    hasCapability = false;
                    e.printStackTrace();
                }
            }

            // Released only when open succeeded; an error on release is printed and ignored.
            if (tempCamera != null) {
                try {
                    tempCamera.release();       //释放摄像头
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return hasCapability;
    }


}
