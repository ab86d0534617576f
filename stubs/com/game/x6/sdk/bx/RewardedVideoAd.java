package com.game.x6.sdk.bx;

import android.app.Activity;

/**
 * Stand-in for the game SDK host: a loaded rewarded video that the game shows when it wants.
 */
public abstract class RewardedVideoAd {
    public abstract void show(Activity context);
}
