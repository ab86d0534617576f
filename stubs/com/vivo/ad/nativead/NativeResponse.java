package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.List;

/**
 * Stand-in for the vivo ad SDK: one native ad, as a load hands it back.
 */
public class NativeResponse {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final List<String> imgUrl;
    private final int adType;
    private final NativeAdListener listener;

    public NativeResponse(String title, String desc, String iconUrl, List<String> imgUrl, int adType,
            NativeAdListener listener) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adType = adType;
        this.listener = listener;
    }

    /**
     * Ties the ad to the views that show it: the load's listener hears of the show now, and of a
     * click on each of clickableViews (none when null).
     */
    public void registerView(View container, List<View> clickableViews) {
        VivoAdManager.post(() -> listener.onAdShow(this), 0);
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> listener.onClick(this));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int getAdType() {
        return adType;
    }
}
