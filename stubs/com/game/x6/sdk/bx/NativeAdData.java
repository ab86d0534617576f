/*
 * Plain holder of a native ad's fields; setImage appends to an initially empty list, so repeated
 * calls accumulate images.
 */
package com.game.x6.sdk.bx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game SDK host: a native ad as the game draws it.
 */
public class NativeAdData {
    private int id;
    private String title;
    private String description;
    private RemoteImageInfo icon;
    private final List<RemoteImageInfo> images = new ArrayList<>();
    private int interactionType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RemoteImageInfo getIcon() {
        return icon;
    }

    public void setIcon(RemoteImageInfo icon) {
        this.icon = icon;
    }

    public List<RemoteImageInfo> getImages() {
        return images;
    }

    /** Adds one image; each call keeps the ones before. */
    public void setImage(RemoteImageInfo image) {
        images.add(image);
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
