// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Closing always calls onVideoComplete then onAdClose, never onSkippedVideo, unlike the real
     * SDK.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Placeholder.video(activity, "Ad", Placeholder.VIDEO_BLUE,
                () -> listener.onAdVideoBarClick(),
                () -> {
                    listener.onVideoComplete();
                    listener.onAdClose();
                });
        listener.onAdShow();
    }
}
