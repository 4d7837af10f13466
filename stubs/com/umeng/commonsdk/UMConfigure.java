// Stand-in for Umeng's common SDK (not served): each call is logged with its values under the
// tag "Umeng", so that a run shows what reached the service.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "Umeng";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + context.getPackageName() + " deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }
}
