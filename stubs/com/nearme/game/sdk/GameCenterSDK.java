// Stand-in for the OPPO game-center SDK, a sign-in service (not served by any reachable registry).
// Login succeeds with a plain token when init had a non-empty app secret and fails otherwise; exit
// asks with a plain dialog; the leisure page is a notice. No account, network or server is used.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    /** The code that a login fails with when the SDK has no app secret. */
    public static final int NOT_INITIALISED = 1001;

    private static GameCenterSDK instance;
    private String appSecret = "";
    private Context context;

    public static void init(String appSecret, Context context) {
        getInstance().appSecret = appSecret == null ? "" : appSecret;
        getInstance().context = context;
    }

    public static GameCenterSDK getInstance() {
        if (instance == null) {
            instance = new GameCenterSDK();
        }
        return instance;
    }

    public void doLogin(Context context, final ApiCallback callback) {
        final String secret = appSecret;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (secret.isEmpty()) {
                    callback.onFailure("game center is not initialised", NOT_INITIALISED);
                } else {
                    callback.onSuccess("token-" + Integer.toHexString(secret.hashCode()));
                }
            }
        });
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void jumpLeisureSubject() {
        if (context != null) {
            Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
        }
    }
}
