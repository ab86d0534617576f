package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vivo ad SDK. It serves no ads: init accepts any non-empty media id, every ad
 * is a plain placeholder, and every answer comes on the main looper, as the real SDK's do. The ad
 * classes share the helpers below.
 */
public class VivoAdManager {
    private static final int ERROR_NO_MEDIA_ID = 1;
    private static final int ERROR_NOT_INITIALIZED = 2;
    private static final int ERROR_NO_POSITION_ID = 3;
    /** A load that comes sooner than this after the last one of its position is refused. */
    private static final long MIN_LOAD_INTERVAL = 1000;

    private static final VivoAdManager instance = new VivoAdManager();

    private boolean initialized;
    private boolean repairNavigationBar;
    private final Map<String, Long> lastLoads = new HashMap<>();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, VAdConfig config, VInitCallback callback) {
        final boolean success = !TextUtils.isEmpty(config.getMediaId());
        initialized = success;
        lastLoads.clear();
        post(() -> {
            if (success) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(ERROR_NO_MEDIA_ID, "init failed: the media id is empty"));
            }
        }, 0);
    }

    public void repairNavigationBar(boolean repair) {
        repairNavigationBar = repair;
    }

    /** Why an ad for this position can't load, or null when it can. */
    public VivoAdError loadError(String positionId) {
        if (!initialized) {
            return new VivoAdError(ERROR_NOT_INITIALIZED, "no ad: the SDK did not init");
        }
        if (TextUtils.isEmpty(positionId)) {
            return new VivoAdError(ERROR_NO_POSITION_ID, "no ad: the position id is empty");
        }
        return null;
    }

    /** Whether this load of the position comes too soon after its last one; else counts it. */
    public boolean tooFrequent(String positionId) {
        long now = SystemClock.uptimeMillis();
        Long last = lastLoads.get(positionId);
        if (last != null && now - last < MIN_LOAD_INTERVAL) {
            return true;
        }
        lastLoads.put(positionId, now);
        return false;
    }

    /** Runs the answer on the main looper after delayMillis. */
    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** A plain ad placeholder: the word on a solid colour; a tap on it runs onTap. */
    public static LinearLayout placeholder(Context context, String word, int color, Runnable onTap) {
        LinearLayout ad = new LinearLayout(context);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setPadding(32, 32, 32, 32);
        text.setOnClickListener(v -> onTap.run());
        ad.addView(text);
        return ad;
    }

    /** Adds a close control to a placeholder; a tap on it runs onClose. */
    public static void addClose(LinearLayout ad, Runnable onClose) {
        Button close = new Button(ad.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        ad.addView(close);
    }
}
