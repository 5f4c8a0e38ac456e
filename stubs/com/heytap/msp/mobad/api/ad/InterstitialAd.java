// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): the half-screen
// interstitial; a filled load is ready, showing it reports show and close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready = false;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.request(posId, () -> {
            ready = true;
            listener.onAdReady();
        }, listener::onAdFailed);
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        StandIn.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }

    public void destroyAd() {
        ready = false;
    }
}
