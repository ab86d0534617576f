package com.u8.sdk.ad.vivo;

import android.app.Activity;

/**
 * The game's screen in the README's example and the tests: a plain activity that asks for ads.
 * The build names it as the activity that the splash starts in auto mode.
 */
public class GameActivity extends Activity {
}
