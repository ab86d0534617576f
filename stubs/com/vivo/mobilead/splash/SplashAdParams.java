/*
 * Only positionId and splashOrientation are read elsewhere here. The title, description, timeout
 * and back link are stored but unused, unlike the SDK's splash request.
 */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK: a splash ad request.
 */
public class SplashAdParams extends AdParams {
    private String appTitle;
    private String appDesc;
    private int fetchTimeout;
    private int splashOrientation = 1;
    private BackUrlInfo backUrlInfo;

    /** 2 landscape, 1 portrait. */
    public int getSplashOrientation() {
        return splashOrientation;
    }

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setAppTitle(String appTitle) {
            params.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            params.appDesc = appDesc;
            return this;
        }

        /** This stand-in answers at once, so the timeout never runs out. */
        public Builder setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
