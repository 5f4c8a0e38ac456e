// Stand-in for the OPPO game-center SDK (not served by any reachable registry): the login callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
