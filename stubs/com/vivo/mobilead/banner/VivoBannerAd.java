/*
 * Loads a banner on construction: a load error answers onAdFailed, otherwise a tappable
 * placeholder answers ready then show. Each answer is posted to the main looper and dropped once
 * destroy has run.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: a banner, a placeholder view that the app adds where it wants.
 */
public class VivoBannerAd {
    private final IAdListener listener;
    private LinearLayout adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, AdParams params, IAdListener listener) {
        this.listener = listener;
        VivoAdError error = VivoAdManager.getInstance().loadError(params.getPositionId());
        if (error != null) {
            answer(() -> listener.onAdFailed(new com.vivo.mobilead.model.VivoAdError(error.getCode(), error.getMsg())));
            return;
        }
        adView = VivoAdManager.placeholder(activity, "Banner ad", 0xFF0F766E, () -> {
            if (!destroyed) {
                listener.onAdClick();
            }
        });
        answer(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public void setShowClose(boolean showClose) {
        if (showClose && adView != null) {
            VivoAdManager.addClose(adView, () -> {
                detach();
                listener.onAdClosed();
            });
        }
    }

    /** The banner's view, or null when the load failed. */
    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        detach();
    }

    private void answer(Runnable answer) {
        VivoAdManager.post(() -> {
            if (!destroyed) {
                answer.run();
            }
        }, 0);
    }

    private void detach() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
