package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream's volume in percent, for the volume keys of the game screens.
 */
public class AudioMngHelper {
    private final AudioManager audioManager;
    private final int max;
    /** One volume step in percent, rounded up so that every step moves the stream. */
    private final int step;

    public AudioMngHelper(Activity activity) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        step = (100 + max - 1) / max;
    }

    private int getVoice100() {
        return Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public int subVoice100() {
        return Math.max(0, getVoice100() - step);
    }

    public int addVoice100() {
        return Math.min(100, getVoice100() + step);
    }

    public void setVoice100(int percent) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(percent * max / 100f), 0);
    }
}
