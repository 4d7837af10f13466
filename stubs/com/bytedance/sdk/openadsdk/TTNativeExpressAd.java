// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    // A tap opens a page (the placeholder opens none); it is never 4, a download.
    private static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final AdSlot slot;
    private final boolean banner;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.banner = banner;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here, and the Close button calls onSelected(0, "Close") directly;
     * the real SDK shows its own dislike dialog on that activity.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /** A placeholder banner is one ad, with nothing to rotate to. */
    public void setSlideIntervalTime(int millis) {
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** Makes the placeholder view at the slot's express size, then reports it rendered. */
    public void render() {
        if (banner) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(Placeholder.block(context, "Ad", Placeholder.BANNER_ORANGE));
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> dislike.onSelected(0, "Close"));
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(v, INTERACTION_TYPE);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = frame;
        } else {
            view = Placeholder.block(context, "Ad", Placeholder.INTERSTITIAL_PURPLE);
        }
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE));
        view.setLayoutParams(new ViewGroup.LayoutParams(Placeholder.px(context, slot.expressWidth),
                Placeholder.px(context, slot.expressHeight)));
        final View rendered = view;
        // Rendering always succeeds in this stub and never calls onRenderFail, which the real SDK
        // can do.
        TTAdNative.onMain(() -> listener.onRenderSuccess(rendered, slot.expressWidth, slot.expressHeight));
    }

    /** Shows the rendered interstitial in a dialog on the activity. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = Placeholder.show(activity, view, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar,
                Placeholder.px(activity, slot.expressWidth),
                Placeholder.px(activity, slot.expressHeight));
        listener.onAdShow(view, INTERACTION_TYPE);
    }

    public void destroy() {
        Log.i(TTAdSdk.TAG, "destroy " + (banner ? "banner" : "interstitial") + " codeId=" + slot.codeId);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        dialog = null;
        listener = null;
        dislike = null;
    }
}
