// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): a filled load gives
// one plain video ad; binding it reports the show, and its click views report clicks.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.StandIn;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    /** The creative type of a video ad. */
    public static final int VIDEO = 13;

    private final String posId;
    private final INativeAdvanceLoadListener listener;
    private boolean destroyed = false;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.request(posId, () -> {
            if (!destroyed) {
                listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new Data(posId)));
            }
        }, listener::onAdFailed);
    }

    public void destroyAd() {
        destroyed = true;
    }

    private static class Data implements INativeAdvanceData {
        private final String posId;
        private boolean used = false;
        private INativeAdvanceInteractListener interactListener;

        Data(String posId) {
            this.posId = posId;
        }

        @Override
        public boolean isAdValid() {
            return !used;
        }

        @Override
        public int getCreativeType() {
            // Every ad here is reported as video, whereas the SDK gives the type of the creative
            // it served.
            return VIDEO;
        }

        @Override
        public INativeAdFile getLogoFile() {
            // Always null in this stub, while the SDK supplies the ad's logo file.
            return null;
        }

        @Override
        public String getTitle() {
            return "Video ad " + posId;
        }

        @Override
        public String getDesc() {
            return "A stand-in video ad for position " + posId;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public long getVideoDuration() {
            // Always 0 here, while the SDK gives the video's length.
            return 0;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            used = true;
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (interactListener != null) {
                        interactListener.onClick();
                    }
                });
            }
            StandIn.post(() -> {
                if (interactListener != null) {
                    interactListener.onShow();
                }
            });
        }

        @Override
        public void bindMediaView(Context context, MediaView mediaView, final INativeAdvanceMediaListener listener) {
            // No video plays in this stub: play start and play complete are posted together right
            // after binding.
            StandIn.post(() -> {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
            });
        }

        @Override
        public void release() {
            used = true;
            interactListener = null;
        }
    }
}
