/*
 * Loads answer at once with no network request, and showing opens a placeholder dialog, not a
 * fetched ad as the SDK does.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK: an interstitial ad, a placeholder dialog with a close control.
 */
public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadVideoAd() {
        VivoAdError error = VivoAdManager.getInstance().loadError(params.getPositionId());
        VivoAdManager.post(error == null ? listener::onAdReady : () -> listener.onAdFailed(error), 0);
    }

    public void showVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout ad = VivoAdManager.placeholder(activity, "Popup ad", 0xFF6B21A8, listener::onAdClick);
        VivoAdManager.addClose(ad, dialog::dismiss);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        VivoAdManager.post(listener::onAdShow, 0);
    }
}
