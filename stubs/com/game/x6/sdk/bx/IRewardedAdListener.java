package com.game.x6.sdk.bx;

/**
 * Stand-in for the game SDK host: what the game hears of a rewarded video it loads to show later.
 */
public interface IRewardedAdListener {
    void onFailed(int code, String msg);

    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();

    void onReward(String itemName, int itemNum);
}
