// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a filled load gives
// one plain ad whose data names its position and stays valid until it is shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;

public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;
    private boolean destroyed = false;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.request(posId, () -> {
            if (!destroyed) {
                listener.onAdSuccess(Collections.<INativeAdData>singletonList(new Data(posId)));
            }
        }, (code, msg) -> listener.onAdFailed(new NativeAdError(code, msg)));
    }

    public void destroyAd() {
        destroyed = true;
    }

    private static class Data implements INativeAdData {
        private final String posId;
        private boolean shown = false;

        Data(String posId) {
            this.posId = posId;
        }

        @Override
        public boolean isAdValid() {
            return !shown;
        }

        @Override
        public int getCreativeType() {
            // A fixed 0 in this stub, whereas the SDK reports the loaded ad's creative type.
            return 0;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "A stand-in ad for position " + posId;
        }

        @Override
        public void onAdShow(View view) {
            shown = true;
        }

        /**
         * An empty body in this stub, so clicks are not reported, unlike the SDK.
         */
        @Override
        public void onAdClick(View view) {
        }
    }
}
