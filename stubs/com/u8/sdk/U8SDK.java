package com.u8.sdk;

import android.app.Application;

/**
 * Stand-in for the game SDK host: holds the Application that the host was started with.
 */
public class U8SDK {
    private static final U8SDK instance = new U8SDK();

    private Application application;

    public static U8SDK getInstance() {
        return instance;
    }

    /** Called by the host (here the example) when the game's application starts. */
    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
