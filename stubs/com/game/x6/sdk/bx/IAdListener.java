package com.game.x6.sdk.bx;

/**
 * Stand-in for the game SDK host: what the game hears of an ad.
 */
public interface IAdListener {
    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
