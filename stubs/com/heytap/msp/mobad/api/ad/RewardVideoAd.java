// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a filled load is
// ready; showing it plays through: play start, reward, play complete, close.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready = false;
    private boolean destroyed = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        StandIn.request(posId, () -> {
            if (!destroyed) {
                ready = true;
                listener.onAdSuccess();
            }
        }, listener::onAdFailed);
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        if (!isReady()) {
            return;
        }
        ready = false;
        StandIn.post(() -> {
            listener.onVideoPlayStart();
            listener.onReward();
            listener.onVideoPlayComplete();
            listener.onVideoPlayClose(0);
        });
    }

    public void destroyAd() {
        destroyed = true;
        ready = false;
    }
}
