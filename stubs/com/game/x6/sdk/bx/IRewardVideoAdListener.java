package com.game.x6.sdk.bx;

/**
 * Stand-in for the game SDK host: an ad listener that also hears the reward.
 */
public interface IRewardVideoAdListener extends IAdListener {
    void onReward(String itemName, int itemNum);
}
