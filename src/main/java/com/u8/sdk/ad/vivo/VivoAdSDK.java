/*
 * Wraps the vivo ad SDK behind one shared instance that the plugin layer calls for splash, banner,
 * interstitial, rewarded video and native ads. initSDK must run first: it reads the app and
 * position IDs from SDKParams into fields that the later calls use, and reports the init result to
 * U8BX. The banner, video, interstitial and native calls each wrap the caller's listener in a vivo
 * listener. That wrapper maps vivo events to onLoaded, onShow, onClicked, onClosed, onReward or
 * onFailed with a numeric code. The current banner, video, interstitial and native ad objects live
 * in fields, so each new request replaces the previous one. Native responses are also kept in a
 * map keyed by id, so that bindAdToView can find them later.
 */
package com.u8.sdk.ad.vivo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.bx.RemoteImageInfo;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoAdSDK {
    public static final String TAG = "U8SDK";

     /**
      * Single shared instance, created lazily by getInstance. It is public, so it can also be read
      * directly, and it is null until the first getInstance call.
      */
     public static VivoAdSDK instance;

     private long lastVideoLoadTime = 0l;

     private VivoVideoAd mVivoVideoAd;

     private UnifiedVivoInterstitialAd mVivoInterstitialAd;

     private VivoNativeAd mVivoNativeAd;

     /**
      * Native responses keyed by the id handed out in NativeAdData. loadNativeAd fills the map and
      * bindAdToView reads it. Entries stay in the map after binding, so one loaded ad can be
      * looked up by the same id again.
      */
     private Map<Integer, NativeResponse> nativeAds = new HashMap<> ();

     /**
      * The first response of the most recent native load.
      */
     private NativeResponse adItem;

     /**
      * Current banner. showBannerAd and closeBannerAd destroy it before replacing or clearing it.
      */
     private VivoBannerAd mVivoBanner;

     /**
      * Set by showSplashAd and returned by getSplashListener, because the splash is started as a
      * separate activity through an Intent that carries no listener.
      */
     private IAdListener splashListener;

     /**
      * The rewarded listener from the latest showRewardVideoAd, exposed by getVideoAdListener.
      */
     private IAdListener videoAdListener;

    private String appID;
    private String splashPosID;
    private String splashOrientation;      //开屏显示方向

    private boolean splashAuto;//开屏手动或自动

    private String splashTitle;

    private String splashDesc;
    private String videoPosId;

    private String interstitialPosId;

    private String bannerPosID;

    /**
     * Container that holds the current banner view. It is passed to AdUtils.destroySelf and
     * cleared when a new banner is shown or the banner is closed.
     */
    private ViewGroup bannerAdContainer;

    private String nativePosId;

    /**
     * Reward name and amount from the latest showRewardVideoAd. showVideoAd reuses them, so before
     * any rewarded call they are null and 0.
     */
    private String itemName;
    private int itemNum;

    private VivoAdSDK() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VivoAdSDK getInstance() {
        if (instance == null) {
            instance = new VivoAdSDK();
        }
        return instance;
    }

    /**
     * Copies the vivo keys from SDKParams into fields, storing each value exactly as SDKParams
     * returns it. Of these fields, only splashPosID is later checked for emptiness, in
     * showSplashAd.
     */
    public void parseSDKParams(SDKParams params){
        this.appID = params.getString("VIVO_AD_APP_ID");
        this.splashOrientation = params.getString("VIVO_AD_SPLASH_ORIENTATION");
        this.splashAuto = params.getBoolean("VIVO_AD_SPLASH_AUTO");
        this.splashPosID = params.getString("VIVO_AD_SPLASH_POS_ID");
        this.splashTitle = params.getString("VIVO_AD_SPLASH_TITLE");
        this.splashDesc = params.getString("VIVO_AD_SPLASH_DESC");

        this.bannerPosID = params.getString("VIVO_AD_BANNER_POS_ID");

        this.interstitialPosId = params.getString("VIVO_AD_INTER_POS_ID");
        this.videoPosId = params.getString("VIVO_AD_VIDEO_POS_ID");

        this.nativePosId = params.getString("VIVO_AD_NATIVE_POS_ID");
    }

    public void initSDK(SDKParams sdkParams) {
        // Params are parsed first because the config below needs appID as its media id.
        parseSDKParams(sdkParams);
        // The custom controller allows location, phone state, wifi state and external writes, but
        // it returns no location and no IMEI.
        VAdConfig adConfig  = new VAdConfig.Builder().setMediaId(appID).setDebug(false).setCustomController(new VCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public VLocation getLocation() {
                return null;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }
        }).build();
        // The init result goes to U8BX. Success calls onInitSuccess; any VivoAdError calls
        // onInitFailed with a fixed message, and the error details go only to the log.
        VivoAdManager.getInstance().init(U8SDK.getInstance().getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit","suceess");
                U8BX.getInstance().onInitSuccess();
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                Log.e("SDKInit","failed: " + vivoAdError.toString());
                U8BX.getInstance().onInitFailed("vivo ad init failed.");
            }
        });

        VivoAdManager.getInstance().repairNavigationBar(false);
    }

    /**
     * These getters return the values set by parseSDKParams, so the string ones are null before
     * initSDK has run.
     */
    public String getAppID(){
        return this.appID;
    }
    
    public String getInterstitialPosId() {
        return interstitialPosId;
    }

    public String getNativePosId() {
        return nativePosId;
    }

    public String getVideoPosId() {
        return videoPosId;
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    public String getSplashTitle() {
        return splashTitle;
    }

    public String getSplashDesc() {
        return splashDesc;
    }

    public IAdListener getSplashListener() {
        return splashListener;
    }

    public IAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getBannerPosID(){
        return this.bannerPosID;
    }

    /**
     * 显示开屏广告，通过启动SplashAdActivity展示
     */
    public void showSplashAd(Activity context, IAdListener listener) {
        // Both checks only log and return, so a caller with a null listener or no splash position
        // gets no callback at all.
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        if(TextUtils.isEmpty(this.splashPosID)){
            Log.e(TAG, "showSplashAd failed. splashPosID is empty");
            return;
        }
        // Stored before the activity starts so the listener is already in place when it is needed.
        // A second call overwrites the first listener.
        splashListener = listener;
        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }

    public void showBannerAd(Activity context, int pos, IAdListener listener){
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }
        // Builds a container for the given pos with AdUtils and hands off to the overload that
        // takes a container, which checks the listener again.
        showBannerAd(context, AdUtils.generateBannerViewContainer(context, pos), listener);
    }

    public void showBannerAd(final Activity context, final ViewGroup bannerAdContainer, final IAdListener listener){
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }
        // Tears down any previous banner and its container first, so only one banner and one
        // container are tracked at a time.
        if(mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }
        if(this.bannerAdContainer != null) {
            AdUtils.destroySelf(this.bannerAdContainer);
            this.bannerAdContainer = null;
        }
        this.bannerAdContainer = bannerAdContainer;
        BannerAdParams.Builder builder = new BannerAdParams.Builder(this.bannerPosID);
        // vivo's own IAdListener is fully qualified here to keep it apart from the plugin's
        // IAdListener. Banner events map straight across, and a load failure reports code 56 with
        // vivo's error message.
        mVivoBanner = new VivoBannerAd(context, builder.build(), new com.vivo.mobilead.listener.IAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "广告展示成功");
                listener.onShow();
            }
            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError error) {
                Log.e(TAG, "广告加载失败：" + error);
                listener.onFailed(56, error.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "广告已准备ok");
                listener.onLoaded();
            }
            @Override
            public void onAdClick() {
                Log.d(TAG, "广告被点击");
                listener.onClicked();
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "广告关闭");
                listener.onClosed();
            }
        });

        mVivoBanner.setShowClose(true);

        // The view is added as soon as the banner is built. If getAdView returns null, nothing is
        // added to the container.
        View adView = mVivoBanner.getAdView();
        if(adView != null){
            this.bannerAdContainer.addView(adView);
        }
    }

    /**
     * Destroys the banner and then its container, in the same order showBannerAd uses. With
     * nothing shown, both checks fail and the call does nothing.
     */
    public void closeBannerAd(Activity context){
        if(mVivoBanner != null){
            mVivoBanner.destroy();
            mVivoBanner = null;
        }

        if(bannerAdContainer != null){
            AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }
    }

    /**
     * Loads through loadRewardVideoAd with the itemName and itemNum stored by the last
     * showRewardVideoAd. It shows the ad as soon as it loads and passes on every event except the
     * reward.
     */
    public void showVideoAd(final Activity context,final IAdListener listener) {
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        loadRewardVideoAd(context, itemName, itemNum, new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String errMsg) {
                listener.onFailed(code, errMsg);
            }

            @Override
            public void onLoaded(RewardedVideoAd ad) {
                ad.show(context);
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }

            @Override
            public void onReward(String name, int quantity) {

            }

        });
    }

    /**
     * Records the listener and reward item in fields before loading, then loads and shows the ad
     * at once. Every callback is forwarded, including onReward with the name and quantity that
     * loadRewardVideoAd passes back.
     */
    public void showRewardVideoAd(final Activity context, String itemName, int itemNum, final IRewardVideoAdListener listener) {
        Log.d(TAG, "begin showRewardVideoAd....");
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        this.videoAdListener = listener;

        this.itemName = itemName;
        this.itemNum = itemNum;

        loadRewardVideoAd(context, itemName, itemNum, new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String errMsg) {
                listener.onFailed(code, errMsg);
            }

            @Override
            public void onLoaded(RewardedVideoAd ad) {
                ad.show(context);
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }

            @Override
            public void onReward(String name, int quantity) {
                listener.onReward(name, quantity);
            }

        });
    }

    /**
     * Builds a new VivoVideoAd for videoPosId and starts loading it. The loaded ad reaches the
     * caller wrapped as a RewardedVideoAd, whose show plays it and then calls onShow. Load
     * failures report 56, and playback and network errors report 57. A user close and a close
     * after completion both report onClosed. The reward comes from onRewardVerify, not from
     * onVideoCompletion.
     */
    public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener) {
        Log.d(TAG, "begin loadRewardVideoAd....");
        if(listener == null) {
            Log.e(TAG, "loadAd failed. listener can not be null");
            return;
        }
        VideoAdParams.Builder builder = new VideoAdParams.Builder(this.videoPosId);

        // Each call replaces mVivoVideoAd; the show() below plays the ad that the field held when it
        // loaded, even after a later load has replaced it.
        mVivoVideoAd = new VivoVideoAd(context, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                final VivoVideoAd loadedAd = mVivoVideoAd;
                listener.onLoaded(new RewardedVideoAd() {

                    @Override
                    public void show(final Activity context) {
                        Log.d(TAG, "begin to play vivo video ad .");
                        loadedAd.showAd(context);
                        // onShow fires right after showAd is asked to play, not from a vivo start
                        // event, since onVideoStart does nothing.
                        listener.onShow();
                    }

                });
            }

            @Override
            public void onAdFailed(String err) {
                Log.e(TAG, "video ad load failed：" + err);
                listener.onFailed(56, "ad load failed." + err);
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "视频播放完成，奖励发放成功");
            }

            @Override
            public void onVideoClose(int position) {
                Log.d(TAG, "视频播放被用户中断");
                listener.onClosed();
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.d(TAG, "视频播放完成，回到游戏界面");
                listener.onClosed();
            }

            @Override
            public void onVideoError(String err) {
                Log.e(TAG, "视频播放错误：" + err);
                listener.onFailed(57, err);
            }

            // Too-frequent loads and request limits fail the load, so they report code 56 too.
            @Override
            public void onFrequency() {
                Log.e(TAG, "视频广告加载过于频繁");
                listener.onFailed(56, "ad load failed. too frequent");
            }

            @Override
            public void onNetError(String err) {
                Log.e(TAG, "video onNetError:" + err);
                listener.onFailed(57, "net error. " + err);
            }

            @Override
            public void onRequestLimit() {
                Log.e(TAG, "视频广告加载过于频繁， 请求受限");
                listener.onFailed(56, "ad load failed. request limit");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG,"vivo video ad cached.");
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG,"视频播放完成，奖励发放成功");
                // itemName and itemNum are the values captured when this load began. A later
                // showRewardVideoAd that changes the fields does not alter this reward.
                listener.onReward(itemName, itemNum);
            }
        });

        mVivoVideoAd.loadAd();
    }


    /**
     * Loads an interstitial for interstitialPosId, with appID as the game id, and shows it as soon
     * as it is ready. Every failure reports code 57, whether or not vivo supplies an error object.
     */
    public void showPopupAd(final Activity context, final IAdListener listener){
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(this.interstitialPosId);
        builder.setGameId(appID);
        mVivoInterstitialAd = new UnifiedVivoInterstitialAd(context, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // onLoaded is reported before the ad is shown. The field is read at ready time, so
                // it shows whichever interstitial the latest showPopupAd created.
                listener.onLoaded();
                Log.d(TAG,  "onAdReady");
                if(mVivoInterstitialAd != null) {
                    mVivoInterstitialAd.showVideoAd(context);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if(vivoAdError == null){
                    Log.e(TAG, "广告加载失败， reason null");
                    listener.onFailed(57, "vivo popup ad failed.");
                }else{
                    Log.d(TAG, "广告加载失败：" + vivoAdError.getMsg() + ";code:" + vivoAdError.getCode());
                    listener.onFailed(57, "vivo popup ad failed." + vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "广告展示成功");
                listener.onShow();
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "广告关闭");
                listener.onClosed();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "广告被点击");
                listener.onClicked();
            }
        });

        // Loading starts only after the field is assigned, so onAdReady can read this ad from
        // mVivoInterstitialAd.
        mVivoInterstitialAd.loadVideoAd();
    }


    /**
     * Requests native ads for nativePosId and uses only the first response in the list. That
     * response is stored in nativeAds under a fresh AdUtils id and turned into a NativeAdData
     * carrying the same id, so bindAdToView can find it. Clicks are forwarded, impressions are
     * only logged, and onNoAD reports 56.
     */
    public void loadNativeAd(final Activity context, final INativeAdListener listener){
        if(listener == null) {
            Log.e(TAG, "loadAd failed. listener can not be null");
            return;
        }

        Log.d(TAG, "load native ad...");

        NativeAdParams.Builder builder = new NativeAdParams.Builder(this.nativePosId);

        mVivoNativeAd = new VivoNativeAd(context, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> ads) {
                Log.d(TAG, "vivo native ad load success. size:" + (ads == null? "null":ads.size()));
                // A null or empty list only logs, so the listener gets neither a load nor a
                // failure callback in that case.
                if (ads != null && ads.size() > 0) {
                    adItem = ads.get(0);

                    int adId = AdUtils.nextAdId();

                    nativeAds.put(adId, adItem);


                    // Any exception while building the data reports code 56. The response is
                    // already in nativeAds under its id by then.
                    try {
                        NativeAdData myData = new NativeAdData();
                        myData.setId(adId);
                        myData.setTitle(adItem.getTitle());
                        myData.setDescription(adItem.getDesc());
                        myData.setIcon(new RemoteImageInfo(adItem.getIconUrl()));

                        if(adItem.getImgUrl() != null) {
                            // setImage is called once for each image URL, in list order.
                            for (String imgUrl : adItem.getImgUrl()) {
                                myData.setImage(new RemoteImageInfo(imgUrl));
                            }
                        }

                        // vivo ad type 1 maps to interaction type 2, and type 2 maps to 4. Any
                        // other type keeps the default of 2; for example, type 3 gives 2.
                        int interType = 2;
                        switch (adItem.getAdType()){
                            case 1:
                                interType = 2;
                                break;
                            case 2:
                                interType = 4;
                                break;
                            default:
                                break;
                        }
                        myData.setInteractionType(interType);
                        
                        listener.onNativeAdLoaded(myData);
                    }catch (Exception e){
                        listener.onFailed(56, "vivo native ad load failed with exception:" + e.getMessage());
                        e.printStackTrace();
                    }

                    Log.d(TAG, "原生广告加载成功");
                } else {
                    Log.d(TAG, "返回广告列表为空");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "原生广告加载失败：" + error);
                listener.onFailed(56, "vivo native ad load failed. " + error.getErrorMsg());
            }

            @Override
            public void onClick(NativeResponse item) {
                Log.d(TAG, "原生广告被点击：");
                listener.onClicked();
            }

            @Override
            public void onAdShow(NativeResponse ad) {
                Log.d(TAG, "原生广告展示：");
            }
        });

        mVivoNativeAd.loadAd();
        Log.d(TAG, "native ad load...");
    }
    
    
    /**
     * 绑定原生广告到View
     * @param context 上下文环境
     * @param nAd loadAd返回的原生广告数据
     * @param containerView 原生广告容器
     * @param clickableViews 可点击的View
     * @param dislikeView 点击后隐藏广告容器的View
     * @param listener 广告回调
     */
    @Deprecated
    public boolean bindAdToView(Activity context, NativeAdData nAd, final ViewGroup containerView, List<View> clickableViews, View dislikeView, final IAdListener listener){
        // Returns false whenever a check fails. A missing listener or container only logs, while
        // an id that is not in nativeAds also reports code 57 to the listener.
        if(listener == null) {
            Log.e(TAG, "showAd failed. listener can not be null");
            return false;
        }

        if(containerView == null){
            android.util.Log.e(TAG, "containerView cannot be null");
            return false;
        }

        // The id is the one loadNativeAd set on the NativeAdData, so only data built by that
        // method finds a response here.
        NativeResponse adData = nativeAds.get(nAd.getId());

        if(adData == null){
            listener.onFailed(57, "vivo native ad bind to view failed. the native ad data cannot be found");
            return false;
        }

        // The dislike view only hides the container with GONE. It does not unregister or drop the
        // native response.
        if(dislikeView != null){
            dislikeView.setClickable(true);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    containerView.setVisibility(View.GONE);
                }
            });
        }

        // The response tracks the show and the clicks on clickableViews, which loadNativeAd's
        // listener hears; onShow is reported once it is registered.
        adData.registerView(containerView, clickableViews);
        listener.onShow();
        return true;
    }

    /**
     * Null until initSDK has parsed VIVO_AD_SPLASH_ORIENTATION.
     */
    public String getSplashOrientation() {
        return splashOrientation;
    }

    /**
     * Returns the VIVO_AD_SPLASH_AUTO flag parsed by parseSDKParams, which is false until initSDK
     * runs.
     */
    public boolean isSplashAuto() {
        return splashAuto;
    }
}
