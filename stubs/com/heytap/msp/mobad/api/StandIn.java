// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): the one rule that
// every request of the stand-in follows. It fetches nothing and shows no real ads.
package com.heytap.msp.mobad.api;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** The code that a request with an empty position id (or app id) fails with. */
    public static final int NO_FILL = 10001;

    private StandIn() {
    }

    /** Says why a request failed. */
    public interface Failure {
        void onFailed(int code, String msg);
    }

    /**
     * Answers a request: filled when its id is non-empty, failed with NO_FILL when it is empty.
     */
    public static void request(final String id, final Runnable filled, final Failure failed) {
        post(() -> {
            if (id != null && !id.isEmpty()) {
                filled.run();
            } else {
                failed.onFailed(NO_FILL, "no ad for id \"" + id + "\"");
            }
        });
    }

    /** Callbacks come on the main thread, after the call that caused them has returned. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
