package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK: why a banner failed.
 */
public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }

    public String getErrorMsg() {
        return getMsg();
    }
}
