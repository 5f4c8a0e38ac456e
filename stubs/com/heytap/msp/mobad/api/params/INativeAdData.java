// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): plain ad parameters and data types.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeAdData {
    boolean isAdValid();

    int getCreativeType();

    String getTitle();

    String getDesc();

    /** Reports that the ad is on screen; the data is used up by it. */
    void onAdShow(View view);

    void onAdClick(View view);
}
