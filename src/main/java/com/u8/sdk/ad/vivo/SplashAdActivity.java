/*
 * Shows a vivo splash ad at launch and reports its load, show, click, close and failure to a
 * listener taken from the VivoAdSDK singleton. onCreate reads its settings from that singleton,
 * and fetchSplashAD builds the request, loads it and arms a fallback timeout. When the splash
 * ends, toNextActivity either starts a game activity or just finishes. A dismissal goes through
 * next(), which works with onPause and onResume through canJump, so the jump only happens while
 * the screen is in the foreground.
 */
package com.u8.sdk.ad.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.game.x6.sdk.bx.IAdListener;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAdActivity extends Activity implements SplashAdListener {

	private static final String TAG = "U8SDK";
	
	private static final int FETCH_TIME_OUT = 3000; // 拉取广告的超时时长

	protected SplashAdParams.Builder builder;

	protected VivoSplashAd vivoSplashAd;

	private String appID;
	private String vivoSplashId;
	private String title;
	private String desc;
	private IAdListener adListener;

	/**
	 * 开屏页是否可跳转标志
	 */
	public boolean canJump = false;

	/**
	 * Fallback for when no callback arrives; it is longer than the SDK's own fetch timeout.
	 */
	private static final int AD_TIMEOUT = 10 * 1000;
	private static final int MSG_AD_TIMEOUT = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Settings are read again on each create, so they must be set in VivoAdSDK before this
        // activity starts.
        adListener = VivoAdSDK.getInstance().getSplashListener();
		appID = VivoAdSDK.getInstance().getAppID();
		vivoSplashId = VivoAdSDK.getInstance().getSplashPosID();
		title = VivoAdSDK.getInstance().getSplashTitle();
		desc = VivoAdSDK.getInstance().getSplashDesc();
		fetchSplashAD();
	}

	/**
	 * 拉取开屏广告
	 */
	protected void fetchSplashAD() {
		// Any exception while building or loading reports code 56 and moves on, so the splash
		// never stays up with nothing to show.
		try{
			Log.d(TAG,"splash ad gameid:" + appID + ";splash pos id:" + vivoSplashId);
			builder = new SplashAdParams.Builder(vivoSplashId)
					//应用描述
					.setAppDesc(desc)
					//应用名称
					.setAppTitle(title)
					// 设置拉取广告的超时时长
					.setFetchTimeout(FETCH_TIME_OUT);
			//设置开屏横竖屏：2 横屏，1 竖屏
			if("landscape".equalsIgnoreCase(VivoAdSDK.getInstance().getSplashOrientation())){
				builder.setSplashOrientation(2);
			}else{
				builder.setSplashOrientation(1);
			}
			//设置开屏回传链接信息
			builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "GO"));
			vivoSplashAd = new VivoSplashAd(this, this, builder.build());
			vivoSplashAd.loadAd();

			Log.d(TAG, "begin to load splash ad....");
			// Clearing first keeps at most one timeout pending if loading runs again.
			timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
			timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
		}catch(Exception e){
			Log.e(TAG, "error", e);
			e.printStackTrace();
			if(adListener != null){
				adListener.onFailed(56, "splash ad load exception:" + e.getMessage());
			}
			toNextActivity();
		}

	}

	@Override
	public void onADDismissed() {
		Log.d(TAG, "onADDismissed");
		if(adListener != null){
			adListener.onClosed();
		}
		// Dismissal waits for the foreground via canJump, unlike a no-ad or failure path, which
		// leaves at once.
		next();
	}

	@Override
	public void onNoAD(AdError adError) {
		Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
		if(adListener != null){
			adListener.onFailed(57, adError.getErrorMsg());
		}
		toNextActivity();
	}

	@Override
	public void onADPresent() {
		Log.d(TAG, "onADPresent");
		if(adListener != null){
			// Presenting is the first success callback, so loaded and shown are reported together.
			adListener.onLoaded();
			adListener.onShow();
		}
	}

	@Override
	public void onADClicked() {
		Log.d(TAG, "onADClicked");
		if(adListener != null){
			adListener.onClicked();
		}
	}

	private void next() {
		// For example, a dismissal while paused finds canJump false and only sets it; the next
		// onResume then sees true and calls next() again, which jumps.
		if (canJump) {
			toNextActivity();
		} else {
			canJump = true;
		}
	}

	private void startGameActivity(){
		try{
			// If the class is not found, the error is printed and the activity stays open.
			Class<?> clazz = Class.forName("{U8SDK_Game_Activity}");
			Intent intent = new Intent(SplashAdActivity.this, clazz);
			startActivity(intent);
			finish();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void toNextActivity() {
		Log.d(TAG, "splash activity to next activity");
		if(VivoAdSDK.getInstance().isSplashAuto()){
			startGameActivity();
		}else{
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that a dismissal arriving in the background is deferred.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A dismissal deferred during the pause is completed here.
		if (canJump) {
			next();
		}
		canJump = true;
	}

    // 接收广告是否超时的消息
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without window focus the timeout does nothing and is not re-sent.
            if (hasWindowFocus()) {
                toNextActivity();
            }
            return false;
        }
    });

	@Override
	protected void onStop() {
		super.onStop();
		// A pending timeout is dropped once the activity is no longer visible.
		timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
	}

	/**
	 * 开屏页避免用户点击物理返回键/Home键时跳过开屏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming these keys keeps the user from leaving the splash early.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
