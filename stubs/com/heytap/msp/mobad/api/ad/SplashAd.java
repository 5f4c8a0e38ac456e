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
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!StandIn.filled(posId)) {
                    listener.onAdFailed(StandIn.NO_FILL, StandIn.noFill(posId));
                    return;
                }
                listener.onAdShow();
                listener.onAdDismissed();
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
