package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK: the link back to the app from a splash ad's landing page.
 */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
