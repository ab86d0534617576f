package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK: what a video ad tells its app.
 */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String err);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String err);

    void onFrequency();

    void onNetError(String err);

    void onRequestLimit();

    void onVideoCached();

    void onRewardVerify();
}
