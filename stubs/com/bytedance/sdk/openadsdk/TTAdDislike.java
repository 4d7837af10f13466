// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
    }
}
