// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a splash request is
// made on construction; a filled one shows and is dismissed, an empty position id fails.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private boolean destroyed = false;

    public SplashAd(Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        StandIn.request(posId, () -> {
            if (!destroyed) {
                listener.onAdShow();
                listener.onAdDismissed();
            }
        }, listener::onAdFailed);
    }

    public void destroyAd() {
        destroyed = true;
    }
}
