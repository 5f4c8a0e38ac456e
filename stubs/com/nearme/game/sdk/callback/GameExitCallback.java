// Stand-in for the OPPO game-center SDK (not served by any reachable registry): the exit callback.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
