// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: each message meant
// for the game is logged under the tag "Unity", so that a run shows what reached the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
