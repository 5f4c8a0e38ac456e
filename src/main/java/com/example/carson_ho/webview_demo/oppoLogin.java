/*
 * A title-less dialog shown after a failed game-center login, built from the dialog_auth_heng
 * layout. The confirm button starts a new SDK login and dismisses the dialog only on success, so a
 * failed attempt leaves it open. The quit button just dismisses it.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.hhek.niqyai.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

public class oppoLogin extends Dialog {
    public interface authCallback {
        public void callback();
    }
    private Activity activity;
    public oppoLogin.authCallback authCallback;
    public oppoLogin(Activity ac, oppoLogin.authCallback cb) {
        super(ac, R.style.App_Dialog);
        // The window feature is requested before setContentView, because Android rejects feature
        // requests once content has been added. initView runs after the layout is set so that
        // findViewById can find the buttons.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth_heng);
        activity = ac;
        this.authCallback = cb;
        initView();
    }
    public void initView() {
        View login_btn = findViewById(R.id.auth_confirm_btn);
        View quit_btn = findViewById(R.id.auth_quit_btn);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        dismiss();
                    }

                    @Override
                        public void onFailure(String msg, int code) {
                        }

                });
            }
        });

        quit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
