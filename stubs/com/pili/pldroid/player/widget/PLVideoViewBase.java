// Shared body of the PLDroidPlayer video view stand-ins: a plain view that keeps the play state the app sets
// (path, playing, position); no decoder runs here, so nothing is drawn and no listener is called.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

abstract class PLVideoViewBase extends FrameLayout {
    private String videoPath;
    private boolean playing;
    private long position;
    PLMediaPlayer.OnPreparedListener onPreparedListener;
    PLMediaPlayer.OnInfoListener onInfoListener;
    PLMediaPlayer.OnCompletionListener onCompletionListener;
    PLMediaPlayer.OnErrorListener onErrorListener;
    PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

    PLVideoViewBase(Context context) {
        super(context);
    }

    PLVideoViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        position = 0;
    }

    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The position changes only by seeking or resetting. It does not advance while playing, as the
     * library view's position does.
     */
    public void seekTo(long msec) {
        position = msec;
    }

    /** Unknown without a decoder. */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Ignored here; in the library, looping makes playback start again at the end.
     */
    public void setLooping(boolean looping) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }
}
