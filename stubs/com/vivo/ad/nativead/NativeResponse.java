package com.vivo.ad.nativead;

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

    public NativeResponse(String title, String desc, String iconUrl, List<String> imgUrl, int adType) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adType = adType;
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
