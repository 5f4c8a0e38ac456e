/*
 * Counts whole seconds down through a Handler that reposts one message per second carrying the
 * remaining count. It must be built on a thread with a Looper. onTick and finish are empty hooks
 * for subclasses.
 */
package com.example.carson_ho.webview_demo.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

public class CountDownTimer implements ICountDown {

    private long mTotalTime;
    private boolean isPause = false;
    /**
     * For a start value of 3: ticks 3, 2, 1 one second apart, then finish. While paused the count
     * stays put but the message keeps reposting, so resume continues from the same value. A
     * negative start never reaches 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Long second = (Long) msg.obj;
            if (!isPause) {
                if (second == 0) {
                    finish();
                    return;
                }
                onTick(second);
                second--;
                Log.e("Timer", "运行");
            } else {
                Log.e("Timer", "paused");
            }
            Message message = obtainMessage();
            message.obj = second;
            sendMessageDelayed(message, 1000);
        }
    };


    public CountDownTimer(long mTotalTimeSecond) {
        mTotalTime = mTotalTimeSecond;
    }

    @Override
    public void start() {
        // Only this start clears pause; start(long) on a paused timer stays paused.
        isPause = false;
        // Drops any pending message so two chains never run at once.
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage();
        msg.obj = mTotalTime;
        mHandler.sendMessage(msg);
    }

    @Override
    public void start(long second) {
        Log.e("Timer", "on start");
        mTotalTime = second;
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage();
        msg.obj = mTotalTime;
        mHandler.sendMessage(msg);
    }

    @Override
    public void stop() {
        Log.e("Timer", "on stop");
        // A stopped timer never calls finish.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTick(long second) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void pause() {
        isPause = true;
        Log.e("Timer", "on pause");
    }

    @Override
    public void resume() {
        isPause = false;
        Log.e("Timer", "on resume");
    }
}
