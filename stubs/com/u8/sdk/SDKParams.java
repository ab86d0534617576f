package com.u8.sdk;

import java.util.Properties;

/**
 * Stand-in for the game SDK host: the key/value config that the host reads from its config file.
 */
public class SDKParams {
    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    /** The value under key, or null. */
    public String getString(String key) {
        return values.getProperty(key);
    }

    /** True only for "true", in any case. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
