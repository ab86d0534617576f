/*
 * Shows a full-screen placeholder view instead of a fetched ad, and dismisses it after a fixed
 * DISPLAY_TIME, where the SDK shows a real creative.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: a splash ad, a placeholder over the whole activity for DISPLAY_TIME.
 */
public class VivoSplashAd {
    public static final long DISPLAY_TIME = 5000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().loadError(params.getPositionId());
        if (error != null) {
            VivoAdManager.post(() -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())), 0);
            return;
        }
        activity.setRequestedOrientation(params.getSplashOrientation() == 2
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VivoAdManager.post(() -> {
            activity.addContentView(VivoAdManager.placeholder(activity, "Splash ad", 0xFF1E3A8A, listener::onADClicked),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            VivoAdManager.post(listener::onADDismissed, DISPLAY_TIME);
        }, 0);
    }
}
