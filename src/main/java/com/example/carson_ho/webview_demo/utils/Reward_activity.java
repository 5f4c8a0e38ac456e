/*
 * A dialog that shows the reward layout and, when its background is tapped, runs the static
 * authCallback and dismisses itself, while the back key opens the game-center exit flow instead of
 * closing it. The content view is set in the constructor before initView, so the background view
 * can be found there.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hhek.niqyai.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;

public class Reward_activity extends Dialog {
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Reward_activity(Activity activity) {
        super(activity, R.style.app_dialog);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reward);
        initView();
    }

    public void initView() {
        View bg = findViewById(R.id.background);
        // authCallback is static and read at tap time, so it must be assigned before the tap;
        // whichever value was assigned last is the one that runs.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("广告：", "视频套路背景被点击，播放激励视频");
                authCallback.callback();
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // Width and height are set after super.show so they apply to the window that show has set
        // up, making the dialog wrap its content.
        super.show();
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        mWindow.setFeatureInt(Window.FEATURE_NO_TITLE, R.layout.activity_reward);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }


    public interface authCallback {
        void callback();
    }

    public static authCallback authCallback;

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the user confirms the exit, the whole process ends with System.exit(0).
            GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {

                @Override
                public void exitGame() {
                    // 在此处关闭您的游戏主界面
                    System.exit(0);
                }
            });
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
