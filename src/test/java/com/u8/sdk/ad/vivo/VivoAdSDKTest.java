/*
 * Tests for the vivo ad plug-in under Robolectric. Each test starts a fresh plug-in from the
 * sample params with one key changed, asks for an ad on a GameActivity, and advances the main
 * looper with Example.idle so the posted ad answers run. It then checks the listener lines
 * collected in Example.calls. Since calls and Example.received are static and shared with Example,
 * setUp empties the list, and a test reads received only right after the load that sets it.
 */
package com.u8.sdk.ad.vivo;

import static com.u8.sdk.ad.vivo.Example.calls;
import static com.u8.sdk.ad.vivo.Example.idle;
import static com.u8.sdk.ad.vivo.Example.listener;
import static com.u8.sdk.ad.vivo.Example.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class VivoAdSDKTest {
    private Activity game;

    @Before
    public void setUp() {
        // The list outlives each test, so without this assertCalls would also see lines left over
        // from earlier tests.
        calls.clear();
        // setup takes the activity through create and resume, so it can host banner views and
        // popup dialogs.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Starts the plug-in with the sample params, key set to value. */
    private static VivoAdSDK start(String key, String value) throws IOException {
        // Reads the sample params from src/test/resources. Changing a single key lets each test
        // vary exactly one setting against otherwise working values.
        Properties params = Example.load(null);
        params.setProperty(key, value);
        // Example.start clears VivoAdSDK.instance first, so each call inits a new plug-in instead
        // of reusing the previous test's one.
        return Example.start(params);
    }

    /** Asks for the splash and opens the activity that it started, or gives null. */
    private ActivityController<SplashAdActivity> showSplash(String key, String value) throws IOException {
        start(key, value).showSplashAd(game, listener(IAdListener.class, "splash"));
        // Pops the intent that showSplashAd started; it is null when the plug-in started nothing.
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Building from that intent passes on whatever extras the plug-in put on it.
        return intent == null ? null : Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static void assertCalls(String... expected) {
        // The whole list is compared in order, so a missing, extra or reordered callback fails.
        assertEquals(Arrays.asList(expected), calls);
    }

    private static void assertFailed(String prefix) {
        // Exactly one callback may arrive; only its start is checked, because the message text
        // after it is not pinned.
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith(prefix));
    }

    @Test
    public void initReportsSuccessOrFailureToU8BX() throws IOException {
        start("VIVO_AD_APP_ID", "media");
        assertTrue(U8BX.getInstance().isInitSuccess());

        // The second start overwrites the first result in the U8BX singleton; onInitFailed also
        // resets the success flag.
        start("VIVO_AD_APP_ID", "");
        assertFalse(U8BX.getInstance().isInitSuccess());
        assertEquals("vivo ad init failed.", U8BX.getInstance().getInitFailure());
    }

    @Test
    public void manualSplashShowsAndFinishesBackToTheGame() throws IOException {
        SplashAdActivity splash = showSplash("VIVO_AD_SPLASH_POS_ID", "splash").get();
        // Lets the answers queued on the main looper run, so the tap below has the "Splash ad"
        // view to find.
        idle(0);
        tap(splash.getWindow(), "Splash ad");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        // The back key must be consumed (true) without finishing the splash, so the player can't
        // skip the ad.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        // Letting the full display time pass ends the ad. In manual mode the splash then finishes
        // back to the game and starts no activity of its own.
        idle(VivoSplashAd.DISPLAY_TIME);
        assertCalls("splash onLoaded", "splash onShow", "splash onClicked", "splash onClosed");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashBranches() throws IOException {
        // An empty splash position id means no splash activity is started and no callback is heard
        // at all.
        assertNull(showSplash("VIVO_AD_SPLASH_POS_ID", ""));
        assertCalls();

        SplashAdActivity landscape = showSplash("VIVO_AD_SPLASH_ORIENTATION", "Landscape").get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());

        calls.clear();
        // With an empty app id init fails, yet the splash still opens. Its load is then expected
        // to report failure code 57 and to finish the activity.
        SplashAdActivity noAd = showSplash("VIVO_AD_APP_ID", "").get();
        idle(0);
        assertFailed("splash onFailed 57 ");
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void splashDismissedWhilePausedLeavesOnResume() throws IOException {
        ActivityController<SplashAdActivity> splash = showSplash("VIVO_AD_SPLASH_POS_ID", "splash");
        idle(0);
        // The ad ends while the splash is paused: onClosed is heard, but finishing waits until
        // resume.
        splash.pause();
        idle(VivoSplashAd.DISPLAY_TIME);
        assertTrue(calls.contains("splash onClosed"));
        assertFalse(splash.get().isFinishing());

        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void autoSplashStartsTheGameWhenTheAdEnds() throws IOException {
        // "TRUE" counts as on, because SDKParams.getBoolean uses Boolean.parseBoolean, which
        // ignores case.
        start("VIVO_AD_SPLASH_AUTO", "TRUE");
        // Built without an intent, as the launcher would start it. After the display time the
        // splash must start GameActivity and finish.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        idle(VivoSplashAd.DISPLAY_TIME);
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneBannerAtATimeUntilClosed() throws IOException {
        VivoAdSDK ads = start("VIVO_AD_BANNER_POS_ID", "banner");
        ads.showBannerAd(game, Gravity.BOTTOM, listener(IAdListener.class, "banner"));
        idle(0);
        tap(game.getWindow(), "Banner ad");
        assertCalls("banner onLoaded", "banner onShow", "banner onClicked");
        ViewGroup content = game.findViewById(android.R.id.content);
        // GameActivity sets no content view, so child 0 is the container that the plug-in placed
        // for the banner, with the requested gravity.
        ViewGroup bottom = (ViewGroup) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, bottom.getChildCount());

        FrameLayout own = new FrameLayout(game);
        content.addView(own);
        // A second banner into the game's own container must replace the first. The earlier
        // container leaves the content, and own alone holds the new banner view.
        ads.showBannerAd(game, own, listener(IAdListener.class, "banner"));
        assertEquals(1, content.getChildCount());
        assertEquals(own, content.getChildAt(0));
        assertEquals(1, own.getChildCount());

        // Closing removes own from the content as well, leaving no views over the game.
        ads.closeBannerAd(game);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void bannerWithoutPositionIdFails() throws IOException {
        start("VIVO_AD_BANNER_POS_ID", "").showBannerAd(game, Gravity.BOTTOM, listener(IAdListener.class, "banner"));
        idle(0);
        // An empty banner position id is expected to fail with code 56.
        assertFailed("banner onFailed 56 ");
    }

    @Test
    public void videoPlaysWithoutReward() throws IOException {
        start("VIVO_AD_VIDEO_POS_ID", "video").showVideoAd(game, listener(IAdListener.class, "video"));
        idle(VivoVideoAd.VIDEO_LENGTH);
        // A plain video is heard only as show then closed: no onLoaded, no reward.
        assertCalls("video onShow", "video onClosed");
    }

    @Test
    public void videoLoadFailuresReport56() throws IOException {
        start("VIVO_AD_VIDEO_POS_ID", "").showVideoAd(game, listener(IAdListener.class, "video"));
        idle(VivoVideoAd.VIDEO_LENGTH);
        assertFailed("video onFailed 56 ad load failed.");

        calls.clear();
        VivoAdSDK ads = start("VIVO_AD_VIDEO_POS_ID", "video");
        // Two loads of one position with no time between them, so the gap is 0 ms, under
        // VivoAdManager.tooFrequent's 1000 ms minimum. Only the first may load, and the second
        // must report 56.
        ads.loadRewardVideoAd(game, "gem", 5, listener(IRewardedAdListener.class, "first"));
        ads.loadRewardVideoAd(game, "gem", 5, listener(IRewardedAdListener.class, "again"));
        idle(0);
        assertEquals("first onLoaded RewardedVideoAd", calls.get(0));
        assertTrue(calls.get(1).startsWith("again onFailed 56 "));
    }

    @Test
    public void rewardVideoRewardsTheItem() throws IOException {
        start("VIVO_AD_VIDEO_POS_ID", "video")
                .showRewardVideoAd(game, "gold", 10, listener(IRewardVideoAdListener.class, "reward"));
        idle(VivoVideoAd.VIDEO_LENGTH);
        // The item name and count given to showRewardVideoAd come back unchanged in onReward,
        // between show and close.
        assertCalls("reward onShow", "reward onReward gold 10", "reward onClosed");
    }

    @Test
    public void preloadedRewardVideoPlaysWhenShown() throws IOException {
        start("VIVO_AD_VIDEO_POS_ID", "video").loadRewardVideoAd(game, "gem", 5, listener(IRewardedAdListener.class, "pre"));
        // Loading alone must not play: even after a whole video length, only onLoaded is heard.
        idle(VivoVideoAd.VIDEO_LENGTH);
        assertCalls("pre onLoaded RewardedVideoAd");

        ((RewardedVideoAd) Example.received).show(game);
        idle(VivoVideoAd.VIDEO_LENGTH);
        // The later show reports the gem and 5 that were given at load time.
        assertCalls("pre onLoaded RewardedVideoAd", "pre onShow", "pre onReward gem 5", "pre onClosed");
    }

    @Test
    public void popupShowsWhenReadyAndCloses() throws IOException {
        start("VIVO_AD_INTER_POS_ID", "popup").showPopupAd(game, listener(IAdListener.class, "popup"));
        idle(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        tap(popup.getWindow(), "Popup ad");
        tap(popup.getWindow(), "Close");
        // Runs the close answer queued by the Close tap before the callbacks are checked.
        idle(0);
        assertCalls("popup onLoaded", "popup onShow", "popup onClicked", "popup onClosed");
    }

    @Test
    public void popupLoadFailureReports57() throws IOException {
        start("VIVO_AD_INTER_POS_ID", "").showPopupAd(game, listener(IAdListener.class, "popup"));
        idle(0);
        assertFailed("popup onFailed 57 vivo popup ad failed.");
        // On a failed load no dialog may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeAdLoadsAndBinds() throws IOException {
        VivoAdSDK ads = start("VIVO_AD_NATIVE_POS_ID", "native");
        ads.loadNativeAd(game, listener(INativeAdListener.class, "native"));
        idle(0);
        // The proxy listener stored the NativeAdData passed to onNativeAdLoaded.
        NativeAdData data = (NativeAdData) Example.received;
        assertEquals("Native ad native", data.getTitle());
        assertEquals("An ad for position native", data.getDescription());
        assertTrue(data.getIcon().getUrl().contains("native"));
        assertEquals(1, data.getImages().size());
        // The test pins the interaction type to 2 for this position.
        assertEquals(2, data.getInteractionType());

        FrameLayout container = new FrameLayout(game);
        View dislike = new View(game);
        View install = new View(game);
        // Only install is clickable. Its click is expected on the load's listener ("native
        // onClicked"), while the bind's listener hears only onShow.
        assertTrue(ads.bindAdToView(game, data, container, Arrays.asList(install), dislike, listener(IAdListener.class, "bind")));
        install.performClick();
        assertCalls("native onNativeAdLoaded NativeAdData", "bind onShow", "native onClicked");
        dislike.performClick();
        // A dislike tap must hide the container rather than remove it.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeFailures() throws IOException {
        VivoAdSDK ads = start("VIVO_AD_NATIVE_POS_ID", "");
        ads.loadNativeAd(game, listener(INativeAdListener.class, "native"));
        idle(0);
        assertFailed("native onFailed 56 vivo native ad load failed. ");

        NativeAdData unknown = new NativeAdData();
        // An id that no load produced, so binding must fail.
        unknown.setId(-1);
        assertFalse(ads.bindAdToView(game, unknown, new FrameLayout(game), null, null, listener(IAdListener.class, "bind")));
        // Index 1 is checked, because index 0 holds the load failure above.
        assertTrue(calls.get(1).startsWith("bind onFailed 57 vivo native ad bind to view failed."));
    }
}
