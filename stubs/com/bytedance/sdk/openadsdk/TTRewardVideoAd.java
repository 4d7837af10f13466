// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verify, int amount, String name);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Closing the placeholder counts as watching the video through, which earns the slot's reward. */
    public void showRewardVideoAd(Activity activity) {
        Placeholder.video(activity, "Rewarded ad", Placeholder.REWARD_GREEN,
                () -> listener.onAdVideoBarClick(),
                () -> {
                    listener.onVideoComplete();
                    // The reward is always verified here, while the real SDK can report verify as
                    // false.
                    listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                    listener.onAdClose();
                });
        listener.onAdShow();
    }
}
