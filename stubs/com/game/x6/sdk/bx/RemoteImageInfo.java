package com.game.x6.sdk.bx;

/**
 * Stand-in for the game SDK host: an image that the game fetches from its URL.
 */
public class RemoteImageInfo {
    private final String url;

    public RemoteImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
