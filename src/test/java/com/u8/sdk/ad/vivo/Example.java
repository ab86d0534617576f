package com.u8.sdk.ad.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.bx.RemoteImageInfo;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The start: does the host's part (params, init) and the game's (asks for each ad, taps it, lets
 * time pass) and prints every callback. Run: mvn -q test -Dtest=Example [-Dparams=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** Every callback that the listeners made by listener() heard, as "ad callback args". */
    static final List<String> calls = new ArrayList<>();
    /** The last argument of the last callback: a loaded ad, native ad data, a count. */
    static Object received;

    /** A game's listener of the given type, naming the ad in each line it prints. */
    static <T> T listener(Class<T> type, String ad) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(ad).append(' ').append(method.getName());
            for (int i = 0; args != null && i < args.length; i++) {
                boolean plain = args[i] == null || args[i] instanceof String || args[i] instanceof Integer;
                call.append(' ').append(plain ? args[i] : method.getParameterTypes()[i].getSimpleName());
                received = args[i];
            }
            calls.add(call.toString());
            System.out.println(call);
            return null;
        }));
    }

    /** The params in file, or the sample in src/test/resources when file is null. */
    static Properties load(String file) throws IOException {
        Properties params = new Properties();
        try (InputStream in = file == null ? Example.class.getResourceAsStream("/params.properties") : new FileInputStream(file)) {
            params.load(in);
        }
        return params;
    }

    /** The host's start: hands over the Application and inits the plug-in with params. */
    static VivoAdSDK start(Properties params) {
        U8SDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
        VivoAdSDK.instance = null;
        VivoAdSDK.getInstance().initSDK(new SDKParams(params));
        idle(0);
        return VivoAdSDK.getInstance();
    }

    /** Lets millis of time pass, running what falls due on the main looper. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps every view in the window that shows word, as a player would. */
    static void tap(Window window, String word) {
        ArrayList<View> found = new ArrayList<>();
        window.getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            view.performClick();
        }
    }

    @Test
    public void run() throws IOException {
        ShadowLog.stream = System.out;
        VivoAdSDK ads = start(load(System.getProperty("params")));

        if (ads.isSplashAuto()) {
            // The splash is the game's first screen; it starts the game when the ad ends.
            Activity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
            idle(VivoSplashAd.DISPLAY_TIME);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash started " + (next == null ? null : next.getComponent().getClassName()));
        }
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        if (!ads.isSplashAuto()) {
            ads.showSplashAd(game, listener(IAdListener.class, "splash"));
            Intent intent = shadowOf(game).getNextStartedActivity();
            if (intent != null) {
                Activity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
                idle(0);
                tap(splash.getWindow(), "Splash ad");
                idle(VivoSplashAd.DISPLAY_TIME);
                System.out.println("splash finished back to the game: " + splash.isFinishing());
            }
        }

        ads.showBannerAd(game, Gravity.BOTTOM, listener(IAdListener.class, "banner"));
        idle(0);
        tap(game.getWindow(), "Banner ad");
        ads.closeBannerAd(game);
        ViewGroup content = game.findViewById(android.R.id.content);
        System.out.println("banner closed, views over the game: " + content.getChildCount());

        ads.showVideoAd(game, listener(IAdListener.class, "video"));
        idle(VivoVideoAd.VIDEO_LENGTH);
        ads.showRewardVideoAd(game, "gold", 10, listener(IRewardVideoAdListener.class, "reward"));
        idle(VivoVideoAd.VIDEO_LENGTH);
        received = null;
        ads.loadRewardVideoAd(game, "gem", 5, listener(IRewardedAdListener.class, "preloaded"));
        idle(0);
        if (received instanceof RewardedVideoAd) {
            ((RewardedVideoAd) received).show(game);
            idle(VivoVideoAd.VIDEO_LENGTH);
        }

        ads.showPopupAd(game, listener(IAdListener.class, "popup"));
        idle(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null) {
            tap(popup.getWindow(), "Popup ad");
            tap(popup.getWindow(), "Close");
            idle(0);
        }

        received = null;
        ads.loadNativeAd(game, listener(INativeAdListener.class, "native"));
        idle(0);
        if (received instanceof NativeAdData) {
            NativeAdData data = (NativeAdData) received;
            System.out.println("native data " + data.getId() + " | " + data.getTitle() + " | " + data.getDescription()
                    + " | " + data.getIcon().getUrl() + " | " + data.getImages().stream().map(RemoteImageInfo::getUrl)
                    .collect(Collectors.toList()) + " | interaction " + data.getInteractionType());
            FrameLayout container = new FrameLayout(game);
            TextView dislike = new TextView(game);
            container.addView(dislike);
            boolean bound = ads.bindAdToView(game, data, container, Collections.singletonList(container), dislike,
                    listener(IAdListener.class, "native bind"));
            container.performClick();
            idle(0);
            dislike.performClick();
            System.out.println("native bound: " + bound + ", shown after dislike: " + (container.getVisibility() == View.VISIBLE));
        }
    }
}
