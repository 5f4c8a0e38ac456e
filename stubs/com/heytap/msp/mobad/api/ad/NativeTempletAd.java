// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a filled load gives
// one plain template view; render() reports show and render success, its close control the close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd {
    private final Activity activity;
    private final String posId;
    private final INativeTempletAdListener listener;

    /**
     * The size is ignored in this stub, whereas the SDK lays the template out to it.
     */
    public NativeTempletAd(Activity activity, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.request(posId, () -> listener.onAdSuccess(Collections.<INativeTempletAdView>singletonList(new AdView())),
                (code, msg) -> listener.onAdFailed(new NativeAdError(code, msg)));
    }

    private class AdView implements INativeTempletAdView {
        private final LinearLayout view = new LinearLayout(activity);

        AdView() {
            TextView title = new TextView(activity);
            title.setText("Ad " + posId);
            TextView close = new TextView(activity);
            close.setText("Close");
            close.setOnClickListener(v -> listener.onAdClose(AdView.this));
            view.setBackgroundColor(0xFFFFFFFF);
            view.addView(title);
            view.addView(close);
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            // Nothing is rendered in this stub; show and render success are posted as soon as
            // render is called.
            StandIn.post(() -> {
                listener.onAdShow(AdView.this);
                listener.onRenderSuccess(AdView.this);
            });
        }

        @Override
        public void destroy() {
            view.removeAllViews();
        }
    }
}
