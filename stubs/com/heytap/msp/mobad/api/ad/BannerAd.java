// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a plain banner view;
// a filled load reports ready and show, an empty position id fails.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;
    private boolean destroyed = false;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setText("Banner " + posId);
        adView.setBackgroundColor(0xFFFFFFFF);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return destroyed ? null : adView;
    }

    public void loadAd() {
        final IBannerAdListener listener = this.listener;
        StandIn.request(posId, () -> {
            if (!destroyed) {
                listener.onAdReady();
                listener.onAdShow();
            }
        }, listener::onAdFailed);
    }

    public void destroyAd() {
        destroyed = true;
    }
}
