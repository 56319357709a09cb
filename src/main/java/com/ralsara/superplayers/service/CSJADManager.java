/*
 * Loads and shows rewarded video ads and interaction express ads through TTAdSdk for the
 * JavaScript game. The game calls the static preload and show entry points with a code id and
 * hears back through NativeProxy events. init must run once with an activity before any load,
 * because getTTAdManager throws until then. Each code id gets one TTAdNative loader, which is
 * reused. A load is skipped while an ad for that id is held, and the entry is removed when the ad
 * closes, so the next preload fetches a fresh one.
 */
package com.ralsara.superplayers.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ralsara.superplayers.NativeProxy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CSJADManager {

    private static CSJADManager _instance = null;
    /**
     * Set by init after TTAdSdk.init. It guards getTTAdManager and makes repeat init calls return
     * with no effect.
     */
    private static boolean sInit = false;
    private static final String TAG = "CSJADManager";


    /**
     * The activity from init, used to create loaders and to show both kinds of ad.
     */
    public Activity _context;

    /**
     * One loader per code id, shared by both ad kinds: a video load and an interaction load with
     * the same id use the same TTAdNative.
     */
    private HashMap<String, TTAdNative> _native_ads = new HashMap<String, TTAdNative>();
    /**
     * Loaded rewarded videos by code id, added in onRewardVideoAdLoad and removed in onAdClose.
     */
    public HashMap<String, TTRewardVideoAd> _vedio_ads = new HashMap<String, TTRewardVideoAd>();
    /**
     * Loaded interaction ads by code id, added when the load succeeds and removed on dismiss.
     */
    public HashMap<String, TTNativeExpressAd> _interaction_express_ads = new HashMap<>();

    /**
     * Looked up by code id before each load; when no slot is stored, a new one is built for that
     * load.
     */
    private HashMap<String, AdSlot> _ad_slots = new HashMap<String, AdSlot>();

    /**
     * Builds the configuration passed to TTAdSdk.init, with TextureView playback, notifications,
     * lock-screen landing pages and multiprocess support switched on.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("超级玩家_好游快爆")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    /**
     * Creates the shared instance lazily on first use; each static preload and show entry point
     * goes through it.
     */
    public static CSJADManager getInstance() {
        if (_instance == null) {
            _instance = new CSJADManager();
        }
        return _instance;
    }

    /**
     * get TTAdManager
     */
    public static TTAdManager getTTAdManager() {
        // Any load that needs a new loader before init fails here with this RuntimeException.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Requests one interaction express ad for codeId unless one is already held. On load it stores
     * the first ad, attaches the listener and posts CSJInteractionExpressADLoad. The ad is not
     * displayed yet: showInteractionExpressAd calls render, and onRenderSuccess then shows it.
     */
    private void loadInteractionExpressAd(final String codeId){
        // While an ad for this id is held, this call does nothing until the ad is dismissed.
        if (_interaction_express_ads.containsKey(codeId)) {
            return;
        }
        TTAdNative ttan;
        if (_native_ads.containsKey(codeId)) {
            ttan = _native_ads.get(codeId);
        }
        else {
            ttan = getTTAdManager().createAdNative(CSJADManager.getInstance()._context);
            _native_ads.put(codeId, ttan);
        }
        // A newly built slot asks for one ad, with the express view at 600 by 600 and the image at
        // 640 by 320.
        AdSlot adSlot = _ad_slots.containsKey(codeId) ? _ad_slots.get(codeId) : new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 600)
                .setImageAcceptedSize(640, 320)
                .build();
        ttan.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result posts nothing, the same as onError, so the JS side gets
                // no load event in either case.
                if (list == null || list.size() == 0) {
                    return;
                }
                Log.e(TAG, "插屏 广告加载成功");
                TTNativeExpressAd ad = list.get(0);
                CSJADManager.getInstance()._interaction_express_ads.put(codeId, ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, " ie onAdShow 插屏 广告展示");
                        // CSJInteractionExpressADComplete is posted when the ad is shown, not when
                        // it is closed.
                        NativeProxy.postNativeEventToJS("CSJInteractionExpressADComplete", codeId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, msg + " onRenderFail code:" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e(TAG, "ie onRenderSuccess");
                        // Rendering has finished, so the ad is displayed here; render in
                        // showInteractionExpressAd is what leads to it appearing on screen.
                        ad.showInteractionExpressAd(CSJADManager.getInstance()._context);
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.e(TAG, "ie onAdDismiss 插屏 广告关闭");
                        NativeProxy.postNativeEventToJS("CSJInteractionExpressADClose", codeId);
                        // The entry is removed before destroy, so the next preload for this id
                        // requests a new ad instead of returning early.
                        CSJADManager.getInstance()._interaction_express_ads.remove(codeId);
                        ad.destroy();
                    }
                });
                // Posted after the listener is attached, so a show sent in response already has
                // its callbacks in place.
                NativeProxy.postNativeEventToJS("CSJInteractionExpressADLoad", codeId);
            }

            // Load errors are dropped; no event reaches JS and nothing is stored.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Requests a rewarded video for codeId unless one is held, reusing or creating the loader for
     * that id. The ad object arrives in onRewardVideoAdLoad and is stored there. JS is told
     * CSJVedioADLoad only later, in onRewardVideoCached, once the video is cached locally, so a
     * show sent after that event does not wait for a download.
     */
    private void loadVideoAd(final String codeId, String reward_name, String user_id, int reward_amount) {
        if (_vedio_ads.containsKey(codeId)) {
            return;
        }
        TTAdNative ttan;
        if (_native_ads.containsKey(codeId)) {
            ttan = _native_ads.get(codeId);
        }
        else {
            ttan = getTTAdManager().createAdNative(CSJADManager.getInstance()._context);
            _native_ads.put(codeId, ttan);
        }
        // Reward name, amount and user id take effect only when a new slot is built here; the
        // media extra value is fixed.
        AdSlot adSlot = _ad_slots.containsKey(codeId) ? _ad_slots.get(codeId) : new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName(reward_name) //奖励的名称
                .setRewardAmount(reward_amount)  //奖励的数量
                .setUserID(user_id)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(2) //期望视频的播放方向
                .build();
        //请求广告，调用激励视频广告异步请求接口
        ttan.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged. Nothing is stored, so a later preload for the same
                // id tries again.
                Log.e(TAG, "Callback " + "--> " + "onError: " + code + ", " + String.valueOf(message));
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效减少因视频下载产生的等待时间。
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback " + "--> " + "onRewardVideoCached");
                NativeProxy.postNativeEventToJS("CSJVedioADLoad", codeId);
            }

            //视频广告素材加载到的回调，比如视频URL等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback " + "--> " + "onRewardVideoAdLoad");
                // Stored before caching finishes, so showAd can already find the ad before
                // CSJVedioADLoad is posted.
                CSJADManager.getInstance()._vedio_ads.put(codeId, ad);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback " + "--> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback " + "--> " + "rewardVideoAd bar click");
                    }


                    //视频播放关闭回调
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback " + "--> " + "rewardVideoAd close");
                        // Closing posts the event and frees the id for the next preload; unlike
                        // the interaction ad, this ad object is not destroyed here.
                        NativeProxy.postNativeEventToJS("CSJVedioADClose", codeId);
                        CSJADManager.getInstance()._vedio_ads.remove(codeId);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback " + "--> " + "rewardVideoAd complete");
                        // Completion is the only finish signal JS receives; the reward
                        // verification below is only logged.
                        NativeProxy.postNativeEventToJS("CSJVedioADComplete", codeId);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback " + "--> " + "rewardVideoAd error");
                    }
                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The verification result is logged and nothing more; no reward event goes
                        // to JS from here.
                        String s = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        Log.e(TAG, "Callback " + "--> " + s);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback " + "--> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
            }
        });
    }
    /**
     * Static entry point for JS that forwards to the singleton's loadVideoAd.
     */
    public static void preloadAd(String codeId, String reward_name, String user_id, int reward_amount) {
        CSJADManager.getInstance().loadVideoAd(codeId, reward_name, user_id, reward_amount);
    }

    public static void preloadInteractionExpressAd(String codeId) {
        CSJADManager.getInstance().loadInteractionExpressAd(codeId);
    }

    /**
     * Shows the held video; an id with no loaded ad is ignored.
     */
    public static void showAd(String codeId) {
        CSJADManager.getInstance().showVideoAd(codeId);
    }

    public static void showIEAd(String codeId) {
        CSJADManager.getInstance().showInteractionExpressAd(codeId);
    }

    /**
     * Renders the held interaction ad on the UI thread, and onRenderSuccess then shows it. An id
     * with nothing loaded does nothing.
     */
    private void showInteractionExpressAd(String codeId) {
        if (_interaction_express_ads.containsKey(codeId)) {
            TTNativeExpressAd ad = _interaction_express_ads.get(codeId);
            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before render so this render uses it.
                    ad.setSlideIntervalTime(30*1000);
                    ad.render();
                }
            });
        }
    }

    /**
     * Plays the held video on the UI thread in the activity from init. The entry stays in the map
     * until onAdClose removes it, so a second show before close would use the same ad.
     */
    private void showVideoAd(String codeId) {
        if (_vedio_ads.containsKey(codeId)) {
            TTRewardVideoAd ad = _vedio_ads.get(codeId);
            Activity activity = _context;
            // The Runnable runs on the UI thread of Cocos2dxHelper's activity, while the ad itself
            // is shown in the stored _context.
            Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.showRewardVideoAd(activity);
                }
            });
        }
    }
    /**
     * 初始化广告 SDK，只执行一次
     * @param activity 当前运行的Activity对象
     */
    public void init(Activity activity) {
        // Only the first call takes effect; the activity from a later call is not stored.
        if (sInit) {
            return;
        }
        _context = activity;
        TTAdSdk.init(_context, buildConfig(_context));
        // Set only after TTAdSdk.init returns, so getTTAdManager works only once the SDK is
        // configured.
        sInit = true;
    }
}
