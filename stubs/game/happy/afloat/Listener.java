// Replacement for the floating-button library (not served by any reachable registry): what the
// menu's buttons call.
package game.happy.afloat;

public interface Listener {
    void onClickBtnUser();

    void onClickYinSi();

    void onClickKeFu();

    void onClickDaoJu();

    void onClickMoreGame();
}
