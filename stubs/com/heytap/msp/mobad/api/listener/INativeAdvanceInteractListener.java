// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): the listener as the app implements it.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
