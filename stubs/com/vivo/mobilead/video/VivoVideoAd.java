package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: a video ad that plays through in VIDEO_LENGTH and earns its reward.
 * A load too soon after the last one of its position is refused.
 */
public class VivoVideoAd {
    public static final long VIDEO_LENGTH = 15000;

    private final AdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, AdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().loadError(params.getPositionId());
        if (error == null && VivoAdManager.getInstance().tooFrequent(params.getPositionId())) {
            VivoAdManager.post(listener::onFrequency, 0);
            return;
        }
        VivoAdManager.post(error == null ? listener::onAdLoad : () -> listener.onAdFailed(error.getMsg()), 0);
    }

    public void showAd(Activity activity) {
        VivoAdManager.post(listener::onVideoStart, 0);
        VivoAdManager.post(() -> {
            listener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onVideoCloseAfterComplete();
        }, VIDEO_LENGTH);
    }
}
