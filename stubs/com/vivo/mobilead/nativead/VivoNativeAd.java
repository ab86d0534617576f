/*
 * Posts the answer to loadAd on the main looper: onNoAD when the manager refuses the position,
 * else onADLoaded with one ad named after the position.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Collections;

/**
 * Stand-in for the vivo ad SDK: a native ad load that hands back one ad naming its position.
 */
public class VivoNativeAd {
    private final AdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, AdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        String pos = params.getPositionId();
        VivoAdError error = VivoAdManager.getInstance().loadError(pos);
        if (error != null) {
            VivoAdManager.post(() -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())), 0);
            return;
        }
        NativeResponse ad = new NativeResponse("Native ad " + pos, "An ad for position " + pos,
                "stub://ad/" + pos + "/icon.png", Collections.singletonList("stub://ad/" + pos + "/image.png"), 1, listener);
        VivoAdManager.post(() -> listener.onADLoaded(Collections.singletonList(ad)), 0);
    }
}
