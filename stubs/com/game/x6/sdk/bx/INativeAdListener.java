package com.game.x6.sdk.bx;

/**
 * Stand-in for the game SDK host: what the game hears of a native ad load.
 */
public interface INativeAdListener {
    void onFailed(int code, String msg);

    void onNativeAdLoaded(NativeAdData data);

    void onClicked();
}
