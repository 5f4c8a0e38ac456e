// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): the listener as the app implements it.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onVideoPlayComplete();
}
