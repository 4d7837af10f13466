package com.jalbenor;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    static final int REQUEST_CODE = 1;

    /** Asks Android for those of the permissions that are not granted yet; for none when all are. */
    public static void RequestPermission(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With every permission granted, nothing is requested, and no permission result comes back
        // either.
        if (!missing.isEmpty()) {
            // Keeps the given order: if 3 of 5 are granted, the other 2 are requested.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
