// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): plain ad parameters and data types.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
