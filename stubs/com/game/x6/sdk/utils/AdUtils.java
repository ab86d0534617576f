package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the game SDK host's ad helpers: banner containers and native ad ids.
 */
public class AdUtils {
    private static int lastAdId;

    /** A new empty container over the activity's content, placed by pos (an android.view.Gravity value). */
    public static ViewGroup generateBannerViewContainer(Activity activity, int pos) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, pos));
        return container;
    }

    /** Empties the container and takes it off its parent. */
    public static void destroySelf(ViewGroup container) {
        container.removeAllViews();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public static synchronized int nextAdId() {
        return ++lastAdId;
    }
}
