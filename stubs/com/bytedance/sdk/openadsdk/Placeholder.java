// Stand-in for the ad network's SDK (an ad service, not rebuilt here): plain placeholder ads.
// The placeholders: a solid block of colour with a white word on it, shown in a dialog or a view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class Placeholder {
    static final int VIDEO_BLUE = 0xFF1565C0;
    static final int REWARD_GREEN = 0xFF2E7D32;
    static final int INTERSTITIAL_PURPLE = 0xFF6A1B9A;
    static final int BANNER_ORANGE = 0xFFE65100;

    static TextView block(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the view in a dialog of that theme and size (in px, or MATCH_PARENT) on the activity. */
    static Dialog show(Activity activity, View content, int theme, int width, int height) {
        Dialog dialog = new Dialog(activity, theme);
        dialog.setContentView(content);
        dialog.getWindow().setLayout(width, height);
        dialog.show();
        return dialog;
    }

    /** A full-screen video: a tap on it is a click on the ad's bar; closing it ends the video. */
    static void video(Activity activity, String word, int colour, final Runnable clicked, final Runnable closed) {
        TextView content = block(activity, word, colour);
        content.setOnClickListener(v -> clicked.run());
        show(activity, content, android.R.style.Theme_Black_NoTitleBar_Fullscreen,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setOnDismissListener(d -> closed.run());
    }
}
