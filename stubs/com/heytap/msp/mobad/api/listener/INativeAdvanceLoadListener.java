// Stand-in for the OPPO mobile-ad SDK (not served by any reachable registry): the listener as the app implements it.
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener {
    void onAdSuccess(List<INativeAdvanceData> adDataList);

    void onAdFailed(int code, String msg);
}
