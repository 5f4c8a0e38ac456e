// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): init succeeds for a
// non-empty app id and fails for an empty one.
package com.heytap.msp.mobad.api;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static MobAdManager instance;

    public static MobAdManager getInstance() {
        if (instance == null) {
            instance = new MobAdManager();
        }
        return instance;
    }

    public void init(Context context, final String appId, InitParams params, final IInitListener listener) {
        StandIn.request(appId, listener::onSuccess, (code, msg) -> listener.onFailed(msg));
    }
}
