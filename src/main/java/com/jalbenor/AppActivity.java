/*
 * Wires a game activity to several ad and analytics libraries: Init starts AppsFlyer, Flurry,
 * Umeng and the bytedance ad SDK, asks for storage, location and phone-state permissions, and
 * starts preloading a full-screen video, a reward video and an express interstitial. Each
 * preloaded kind runs the same cycle: a Load method checks a cached ad, an in-flight flag and a
 * pending timer, a Real method sends the request, a load error schedules a retry 5000 ms later,
 * and showing clears the cache so a later callback can ask for the next ad. Banners are not
 * preloaded; each ShowBanner call requests one and places the rendered view in the top or bottom
 * container chosen by mIsTopBanner. Ad events go out through SendMessageToUnity under fixed
 * callback names, and the Track and Umeng methods pass game events on to the analytics SDKs.
 */
package com.jalbenor;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.flurry.android.FlurryAgent;
import com.gamesunion.template.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds at most one loaded ad per preloaded kind in mttFullVideoAd, mttRewardVideoAd and
 * mttInteractionAd. The is...Loading flags and the three Timers make further Load calls for a kind
 * return at once while that kind has a cached ad, a request in flight or a pending retry.
 */
public class AppActivity extends BaseActivity {
    static final String TAG = "mtAppActivity";

    private TTAdNative mTTAdNative;
    private Timer fullVideoAdTimer;
    private Timer rewardVideoAdTimer;
    private Timer interactionAdTimer;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTNativeExpressAd mttInteractionAd;
    /**
     * Every banner ad received is added here so that onDestroy can destroy each one; it is created
     * in Init and only grows.
     */
    private List<TTNativeExpressAd> mTTAdList;
    /**
     * Holds the position from the most recent LoadBanner call and is read when a banner finishes
     * rendering, so a render that arrives after a newer call uses the newer position.
     */
    Boolean mIsTopBanner = false;
    boolean isFullVideoAdLoading = false;
    boolean isInteractionAdLoading = false;
    boolean isRewardVideoAdLoading = false;
    /**
     * Replaced in Init by the default display's width in pixels; 1080 holds only until Init runs.
     */
    int screenWidth = 1080;
    private TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * Both containers are found in the inflated banner layout in Init. Every banner callback and
     * HideBanner clear both before adding anything, so at most one banner view is attached at a
     * time.
     */
    private FrameLayout mTopBannerContainer;
    private FrameLayout mBottomBannerContainer;

    @Override
    protected void onPause() {
        // Umeng's session timing needs onPause and onResume reported to MobclickAgent in pairs.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void Init() {
        // Get Screen Width
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize reports the app's usable display size in pixels, which can be smaller
        // than the physical screen.
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;

        //Add AppsFlyer
        AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
        // IMEI and Android ID collection are switched off before startTracking, so these settings
        // are in place when tracking begins.
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        AppsFlyerLib.getInstance().startTracking(getApplication());

        //Add Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, GetMetaString("flurryKey"));

        //Add Umeng
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // UMGameAgent.init and the E_UM_GAME scenario set up the game-level calls used by
        // UmengLevelStart and the methods after it; GameLaunch is logged once for each Init.
        UMGameAgent.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        MobclickAgent.onEvent(this, "GameLaunch");


        //Init CSJ Ad
        TTAdManager ttAdManager = TTAdSdk.init(
                this,
                new TTAdConfig.Builder().appId(GetMetaString("csjAppId"))
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("jalbenor")  //Name of APP
                        .titleBarTheme(1)
                        //允许直接下载的网络状态集合
                        .directDownloadNetworkType(4, 3, 5)
                        .supportMultiProcess(false)//是否支持多进程
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .build());

        // Storage, location and phone-state permissions are requested together in one
        // PermissionUtil call, and the ad loads below start as soon as that call returns.
        String[] permissionArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE};
        PermissionUtil.RequestPermission(this,permissionArr);

        // Every Real... loader and LoadBanner dereference mTTAdNative, so it has to be created
        // before the preloads that follow.
        mTTAdNative = ttAdManager.createAdNative(this);

        //Load FullScreenVideoAd
        LoadFullScreenVideoAd(0,true);
        //Load RewardVideoAd
        LoadRewardVideoAd(0,true);
        //Load InteractionAd
        LoadInteractionAd(0,true);

        // The container field serves as the guard, so the banner layout and mTTAdList are set up
        // at most once for this activity instance.
        if (mTopBannerContainer == null) {
            mTTAdList = new ArrayList<>();
            View rlParent = getLayoutInflater().inflate(R.layout.banner_layout, null);
            // addContentView adds the banner layout on top of the content view already set instead
            // of replacing it.
            super.addContentView(rlParent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTopBannerContainer = findViewById(R.id.banner_top);
            mBottomBannerContainer = findViewById(R.id.banner_bottom);
        }
    }

    //FullVideoAd Start
    void LoadFullScreenVideoAd(int delayTime,boolean replace) {
        // The guards run in order: a cached ad, then a request in flight, then a pending timer.
        // With replace=true a pending retry is cancelled and the load goes ahead; with
        // replace=false the retry is kept and the call returns. For example, onError calls this
        // with 5000,false, and a later availability check passes 0,true, which cancels that timer
        // and loads at once.
        if (mttFullVideoAd != null) {
            return;
        }

        if (isFullVideoAdLoading) {
            return;
        }

        if (fullVideoAdTimer != null) {
            if (replace) {
                fullVideoAdTimer.cancel();
                fullVideoAdTimer = null;
            }
            else {
                return;
            }
        }

        if (delayTime > 0) {
            Log.d(TAG,"LoadFullScreenVideoAd delayTime:" + delayTime);
            // A fresh Timer is made on every call, because a Timer that has been cancelled cannot
            // schedule again.
            fullVideoAdTimer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so the request is posted to the
                    // UI thread, and this path changes the loading flag and ad field only there.
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RealLoadFullScreenVideoAd();
                        }
                    });
                }
            };

            // The timer field stays set after the task fires. Until onError or a replace=true call
            // clears it, calls with replace=false return early.
            fullVideoAdTimer.schedule(task, delayTime);
        }
        else {
            Log.d(TAG,"LoadFullScreenVideoAd");
            RealLoadFullScreenVideoAd();
        }
    }

    /**
     * The in-flight flag is set before the request goes out, and only onError or the load callback
     * clears it.
     */
    void RealLoadFullScreenVideoAd() {
        isFullVideoAdLoading = true;
        Boolean landscape = false;
        // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape here; sensor or reverse landscape
        // values give 1, the portrait code.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            landscape = true;
        }
        // ad orientation: 2 landscape, 1 portrait
        int orientation = landscape ? 2 : 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GetMetaString("csjFullVideoId"))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)//根据广告平台选择的尺寸，传相应的尺寸。例如：一般Feed取值为1080*1920
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"LoadFullScreenVideoAd Error:" + code + " " + message);
                // The flag is cleared and the timer dropped before the call below, so both guards
                // pass and a fresh retry is scheduled 5000 ms out.
                isFullVideoAdLoading = false;
                if (fullVideoAdTimer != null) {
                    fullVideoAdTimer.cancel();
                    fullVideoAdTimer = null;
                }
                LoadFullScreenVideoAd(5000,false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "FullScreenVideo onFullScreenVideoAdLoad");
                isFullVideoAdLoading = false;
                // The ad stays cached until ShowInterstitialAdForTag clears it, and while it is
                // set every Load call for this kind returns at once.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "FullScreenVideo onAdShow");
                        // All three preloaded kinds send the same show, click and hide callback
                        // names, each with an empty second argument.
                        SendMessageToUnity("callback_didShowAdWithTag","");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "FullScreenVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag","");
                    }
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "FullScreenVideo onAdClose");
                        SendMessageToUnity("callback_didHideAdWithTag","");
                        // The show call already set mttFullVideoAd to null, so this reload passes
                        // the cache guard and fetches the next ad as soon as this one closes.
                        LoadFullScreenVideoAd(0,true);
                    }
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "FullScreenVideo onVideoComplete");
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "FullScreenVideo onVideoComplete");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
    //FullVideoAd End

    //RewardAd Start
    void LoadRewardVideoAd(int delayTime,boolean replace) {
        // Uses the same guard order and replace rule as LoadFullScreenVideoAd, applied to the
        // reward video's own cache, flag and timer.
        if (mttRewardVideoAd != null) {
            return;
        }

        if (isRewardVideoAdLoading) {
            return;
        }

        if (rewardVideoAdTimer != null) {
            if (replace) {
                rewardVideoAdTimer.cancel();
                rewardVideoAdTimer = null;
            }
            else {
                return;
            }
        }

        if (delayTime > 0) {
            Log.d(TAG,"LoadRewardVideoAd delayTime:" + delayTime);
            rewardVideoAdTimer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RealLoadRewardVideoAd();
                        }
                    });
                }
            };

            rewardVideoAdTimer.schedule(task, delayTime);
        }
        else {
            Log.d(TAG,"LoadRewardVideoAd");
            RealLoadRewardVideoAd();
        }
    }

    /**
     * The request asks for a reward named coin with amount 1 and an empty user ID; onRewardVerify
     * logs the amount and name it receives.
     */
    void RealLoadRewardVideoAd() {
        isRewardVideoAdLoading = true;
        Boolean landscape = false;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            landscape = true;
        }
        // ad orientation: 2 landscape, 1 portrait
        int orientation = landscape ? 2 : 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GetMetaString("csjRewardId"))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("coin")  //Reward Name
                .setRewardAmount(1)  //Reward Amount
                .setUserID("") //Unique User ID
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"loadRewardVideoAd onError:" + code + " " + message);
                // As with the full-screen video, the flag and timer are cleared first so the 5000
                // ms retry below is not blocked by its own guards.
                isRewardVideoAdLoading = false;
                if (rewardVideoAdTimer != null) {
                    rewardVideoAdTimer.cancel();
                    rewardVideoAdTimer = null;
                }
                LoadRewardVideoAd(5000,false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                isRewardVideoAdLoading = false;
                Log.d(TAG, "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "RewardVideo onAdShow");
                        SendMessageToUnity("callback_didShowAdWithTag","");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "RewardVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag","");
                    }
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "RewardVideo onAdClose");
                        SendMessageToUnity("callback_didHideAdWithTag","");
                        // As for the full-screen video: the shown ad was cleared in
                        // ShowIncentivizedAdForTag, so the next one is asked for here.
                        LoadRewardVideoAd(0,true);
                    }
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "RewardVideo onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        Log.d(TAG, "verify:" + verify + " amount:" + amount + " name:" + name);
                        // Completion is reported whatever verify holds, so a false verify still
                        // sends callback_didCompleteAdWithTag.
                        SendMessageToUnity("callback_didCompleteAdWithTag","");
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG,"RewardVideo onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }
    //RewardAd End

    //InteractionAd Start
    void LoadInteractionAd(int delayTime,boolean replace) {
        // Uses the same guards as the video loaders. For this kind the cache is cleared only after
        // the ad renders and shows, not when it is shown.
        if (mttInteractionAd != null) {
            return;
        }

        if (isInteractionAdLoading) {
            return;
        }

        if (interactionAdTimer != null) {
            if (replace) {
                interactionAdTimer.cancel();
                interactionAdTimer = null;
            }
            else {
                return;
            }
        }

        if (delayTime > 0) {
            Log.d(TAG,"LoadInteractionAd delayTime:" + delayTime);
            interactionAdTimer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RealLoadInteractionAd();
                        }
                    });
                }
            };

            interactionAdTimer.schedule(task, delayTime);
        }
        else {
            Log.d(TAG, "LoadInteractionAd");
            RealLoadInteractionAd();
        }
    }

    /**
     * Requests one express interstitial at 300x450 dp. The in-flight flag stays set until onError
     * or a load result.
     */
    void RealLoadInteractionAd() {
        isInteractionAdLoading = true;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GetMetaString("csjInteractionId"))
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(300,450) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600,900) //这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "LoadInteractionAd onError code: " + code + "  message: " + message);
                isInteractionAdLoading = false;
                if (interactionAdTimer != null) {
                    interactionAdTimer.cancel();
                    interactionAdTimer = null;
                }
                LoadInteractionAd(5000, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Cleared before the empty check, so a later LoadInteractionAd call can try again.
                isInteractionAdLoading = false;
                if (ads == null || ads.size() == 0){
                    return;
                }
                Log.d(TAG, "onNativeExpressAdLoad");
                // Only the first ad is kept; setAdCount(1) asks for a single ad in any case.
                mttInteractionAd = ads.get(0);
                bindInteractionAdListener(mttInteractionAd);
            }
        });
    }

    /**
     * Clicks and shows reuse the callback names of the videos. This listener sends no hide
     * callback, so the next ad is requested right after the show in onRenderSuccess rather than on
     * close.
     */
    void bindInteractionAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onInteractionAdLoad onAdClicked");
                SendMessageToUnity("callback_didClickAdWithTag","");
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onInteractionAdLoad onAdShow");
                SendMessageToUnity("callback_didShowAdWithTag","");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail:" );
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "Interaction onRenderSuccess");
                // Reads the field rather than the parameter, so this shows whichever ad is current
                // when rendering finishes, and nothing if a second render finds it already shown.
                if (mttInteractionAd == null) {
                    return;
                }
                mttInteractionAd.showInteractionExpressAd(AppActivity.this);

                // Cleared before the reload so that LoadInteractionAd passes its cache guard.
                mttInteractionAd = null;
                LoadInteractionAd(0,true);
            }
        });
    }
    //InteractionAd End

    //Banner Start
    void LoadBanner(boolean isTopBanner) {
        // Stores the position for onRenderSuccess. There is no cache or in-flight guard, so each
        // call sends a new request, and each loaded ad is added to mTTAdList.
        mIsTopBanner = isTopBanner;
        AdSlot adSlot = new AdSlot.Builder()
                //个性化模板广告需要传入期望广告view的宽、高，单位dp，
                //请确保expressViewWidth, expressViewHeight与您代码中的广告view-container的尺寸一致（单位为dp）。
                .setCodeId(GetMetaString("csjBannerId"))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360,50) //期望模板广告的大小，单位dp
                .setImageAcceptedSize(640,100)// 这个参数设置即可，不影响个性化模板广告的大小
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request clears both containers, which also removes any banner shown
                // before.
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
                Log.d(TAG, "onBanner onError" + code + message );
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                TTNativeExpressAd bannerAd = ads.get(0);
                mTTAdList.add(bannerAd);
                // 30*1000 gives 30000 ms between carousel slides.
                bannerAd.setSlideIntervalTime(30*1000);//设置轮播间隔 ms

                bindBannerAdListener(bannerAd);
                bindDislike(bannerAd, false);

                // Rendering leads to onRenderSuccess in bindBannerAdListener, where the view is
                // placed in a container.
                bannerAd.render();
            }
        });
    }

    @Override
    public void ShowBanner(boolean isTopBanner, String tag) {
        Log.d(TAG,"ShowBanner");
        // Each call fetches a new banner instead of moving or reusing the one already shown.
        LoadBanner(isTopBanner);
    }

    @Override
    public void HideBanner() {
        // Posted to the UI thread because Android views can only be changed there; the show
        // methods below post their work in the same way.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked");
                SendMessageToUnity("callback_bannerWasClicked","");
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "banner onAdShow");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "banner render fail" + msg + " code:" + code);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Both containers are cleared first, so a banner that moves from top to bottom
                // does not leave a copy in the old container.
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
                if (mIsTopBanner) {
                    mTopBannerContainer.addView(view);
                }
                else {
                    mBottomBannerContainer.addView(view);
                }
            }
        });

        //dislike设置
        bindDislike(ad, false);

        // interaction type 4: download ad
        if(ad.getInteractionType() != 4){
            return;
        }
    }

    /**
     * With customStyle=true the method returns without setting a callback; both calls in this
     * class pass false. Picking a dislike reason removes the banner from both containers.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(AppActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    //Banner End

    @Override
    public void Track(String eventName) {
        // The event name goes to Flurry, Umeng and AppsFlyer, and AppsFlyer gets no values with
        // it.
        FlurryAgent.logEvent(eventName);
        MobclickAgent.onEvent(this,eventName);
        AppsFlyerLib.getInstance().trackEvent(this, eventName, null);
    }

    @Override
    public void Track(String eventName, String label) {
        FlurryAgent.logEvent(eventName);
        // Only Umeng receives the label; Flurry and AppsFlyer get just the event name.
        MobclickAgent.onEvent(this,eventName,label);
        AppsFlyerLib.getInstance().trackEvent(this, eventName, null);
    }

    @Override
    public void Track(String eventName,  HashMap<String, String> attributes) {
        FlurryAgent.logEvent(eventName, attributes);
        MobclickAgent.onEvent(this,eventName,attributes);
        // AppsFlyer takes a Map<String,Object>, so the string map is copied entry by entry, while
        // Flurry and Umeng take the HashMap directly.
        Map<String,Object> map = new HashMap<String,Object>();
        for (Map.Entry<String,String> entry : attributes.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        AppsFlyerLib.getInstance().trackEvent(this, eventName, map);
    }

    //Umeng
    @Override
    public void UmengLevelStart(String level) {
        // Level start, finish and fail pass the level name unchanged to Umeng's game agent.
        UMGameAgent.startLevel(level);
    }

    @Override
    public void UmengLevelFinish(String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void UmengLevelFail(String level) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void UmengSetUserLevel(int value) {
        // The player level is passed straight through to Umeng.
        UMGameAgent.setPlayerLevel(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        if (mTTAdList != null) {
            // Every banner ever loaded is destroyed here, including ones no longer on screen; the
            // interstitial is destroyed only if it is still cached.
            for (TTNativeExpressAd ad : mTTAdList) {
                ad.destroy();
            }
        }

        if (mttInteractionAd != null) {
            mttInteractionAd.destroy();
        }

        // Ends the retry timers' threads, pending or fired, so none loads into this activity.
        for (Timer timer : new Timer[]{fullVideoAdTimer, rewardVideoAdTimer, interactionAdTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }

        // Tells Umeng that the process is ending, after the ads and timers above have been
        // released.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    public String GetChannel() {
        // Returns a fixed channel string, the same on every call.
        return("android_dalrelia");
    }

    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag) {
        // Checking also starts a load when nothing is cached, and replace=true drops any pending
        // retry. The result reflects the cache at the moment of the call, so a first check returns
        // false and a later one can return true once the ad arrives.
        LoadFullScreenVideoAd(0,true);
        return mttFullVideoAd != null;
    }

    @Override
    public void ShowInterstitialAdForTag(String tag) {
        // This null check runs on the calling thread, and the runnable checks again on the UI
        // thread before showing.
        if (mttFullVideoAd != null) {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // The field is cleared right after showing, on the UI thread, so a second show
                    // call cannot reuse the same ad: one posted before this ran finds it null.
                    if (mttFullVideoAd == null) {
                        return;
                    }
                    mttFullVideoAd.showFullScreenVideoAd(AppActivity.this);
                    mttFullVideoAd = null;
                }
            });
          }
        else {
            // When nothing is cached, the call only starts a load and nothing is shown.
            LoadFullScreenVideoAd(0,true);
        }
    }

    @Override
    public boolean IsStaticInterstitialAdAvailableForTag(String tag) {
        // Like the video checks, this starts a load when needed and reports only what is cached
        // right now.
        LoadInteractionAd(0,true);
        return mttInteractionAd != null;
    }

    @Override
    public void ShowStaticInterstitialAdForTag(String tag) {
        if (mttInteractionAd != null) {
            Log.d(TAG, "ShowStaticInterstitialAdForTag");
            runOnUiThread(new Runnable() {
                public void run() {
                    // Rendering is what triggers the show. See onRenderSuccess in
                    // bindInteractionAdListener. The ad may be shown already by an earlier call.
                    if (mttInteractionAd == null) {
                        return;
                    }
                    mttInteractionAd.render();
                }
            });
        }
        else {
            // With no interstitial cached, a load is started in place of a show.
            LoadInteractionAd(0,true);
        }
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag) {
        //Load
        LoadRewardVideoAd(0,true);
        // Returns false until onRewardVideoAdLoad has stored an ad, and false again after a show
        // clears it.
        return mttRewardVideoAd != null;
    }

    @Override
    public void ShowIncentivizedAdForTag(String tag) {
        if (mttRewardVideoAd != null) {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A second call posted before the first ran finds the ad already shown.
                    if (mttRewardVideoAd == null) {
                        return;
                    }
                    mttRewardVideoAd.showRewardVideoAd(AppActivity.this);
                    mttRewardVideoAd = null;
                }
            });
        }
        else {
            // Nothing is shown in this case; the caller has to check availability again later.
            LoadRewardVideoAd(0,true);
        }
    }

    @Override
    public boolean IsLeaderboardSupported() {
        return false;
    }

    @Override
    public void Login() {

    }
}
