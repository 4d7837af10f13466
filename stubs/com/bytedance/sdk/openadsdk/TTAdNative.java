// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
// A load with an empty or missing code id fails; any other answers with ads, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** What every load listener answers when the load fails. */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        if (accepted("full-screen video", slot, listener)) {
            onMain(() -> {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            });
        }
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (accepted("rewarded video", slot, listener)) {
            onMain(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            });
        }
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interstitial", slot, listener, false);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("banner", slot, listener, true);
    }

    private void loadExpress(String kind, final AdSlot slot, final NativeExpressAdListener listener, final boolean banner) {
        if (accepted(kind, slot, listener)) {
            onMain(() -> {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot, banner));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        }
    }

    /** Logs the load; false, with onError answered, when the slot names no ad unit. */
    private static boolean accepted(String kind, AdSlot slot, final ErrorListener listener) {
        // This stub fails a load only for a null or empty code id, with error 1, and answers every
        // other load with locally built ads; the real SDK requests ads from its service and can
        // also fail for other reasons.
        Log.i(TTAdSdk.TAG, "load " + kind + " codeId=" + slot.codeId);
        if (slot.codeId != null && !slot.codeId.isEmpty()) {
            return true;
        }
        final String message = "no code id for " + kind;
        onMain(() -> listener.onError(ERROR_NO_CODE_ID, message));
        return false;
    }

    static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
