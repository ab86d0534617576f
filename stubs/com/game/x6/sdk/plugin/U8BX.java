package com.game.x6.sdk.plugin;

import com.u8.sdk.log.Log;

/**
 * Stand-in for the game SDK host: records the ad plug-in's init result for the game.
 */
public class U8BX {
    private static final U8BX instance = new U8BX();

    private boolean initSuccess;
    private String initFailure;

    public static U8BX getInstance() {
        return instance;
    }

    public void onInitSuccess() {
        initSuccess = true;
        initFailure = null;
        Log.d("U8BX", "ad plug-in init success");
    }

    public void onInitFailed(String msg) {
        initSuccess = false;
        initFailure = msg;
        Log.e("U8BX", "ad plug-in init failed: " + msg);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /** The message of the last failed init, or null. */
    public String getInitFailure() {
        return initFailure;
    }
}
