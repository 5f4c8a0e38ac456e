// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a filled load is
// ready; showing it runs show, play complete and close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final String posId;
    private final IInterstitialVideoAdListener listener;
    private boolean ready = false;
    private boolean destroyed = false;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.request(posId, () -> {
            if (!destroyed) {
                ready = true;
                listener.onAdReady();
            }
        }, listener::onAdFailed);
    }

    public void showAd() {
        StandIn.post(() -> {
            if (!ready) {
                listener.onAdFailed(StandIn.NO_FILL, "no ad loaded");
                return;
            }
            ready = false;
            listener.onAdShow();
            listener.onVideoPlayComplete();
            listener.onAdClose();
        });
    }

    public void destroyAd() {
        destroyed = true;
        ready = false;
    }
}
