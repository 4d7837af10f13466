// Stand-in for Umeng's analytics agent (not served): each call is logged with its values under
// the tag "Umeng", so that a run shows what reached the service.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "Umeng";
    public enum EScenarioType { E_UM_GAME }

    private static long sessionStart;

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }

    /** A session starts when a page resumes and ends when it pauses. */
    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "session start " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        long millis = SystemClock.elapsedRealtime() - sessionStart;
        Log.i(TAG, "session end " + context.getClass().getSimpleName() + " after " + millis + " ms");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "onEvent " + eventId + " " + attributes);
    }

    /**
     * This stub only logs, while Umeng's agent saves its pending statistics here before the
     * process is killed.
     */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
