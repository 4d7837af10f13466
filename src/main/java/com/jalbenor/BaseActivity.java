/*
 * Sets up the activity the Unity game talks to. onCreate runs the subclass's Init right after
 * super.onCreate. GetMetaString reads string values from the app's manifest meta-data.
 * SendMessageToUnity names a method on the one fixed scene object. Subclasses supply the ad,
 * banner, tracking, level, channel and login answers, and later results go back through
 * SendMessageToUnity rather than as return values.
 */
package com.jalbenor;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

/**
 * The game's activity base: the Unity game calls the public methods below on
 * UnityPlayer.currentActivity, and the answers go back through SendMessageToUnity.
 */
public abstract class BaseActivity extends UnityPlayerActivity {
    // The game object in the Unity scene that receives the callbacks.
    static final String UNITY_GAME_OBJECT = "PlatformCallbacks";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init runs after super.onCreate, so subclasses start their work once per creation of the
        // activity, with the activity already set up.
        Init();
    }

    protected abstract void Init();

    protected String GetMetaString(String key) {
        try {
            // The app's own package name is always installed, so the catch is a fallback;
            // Bundle.getString gives null when the key is absent or its value is not a string.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BaseActivity", "GetMetaString " + key, e);
            return null;
        }
    }

    protected void SendMessageToUnity(String method, String message) {
        // Unity receives this as a call to the named method on the PlatformCallbacks object, with
        // message as its one string argument.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, message);
    }

    public abstract void ShowBanner(boolean isTopBanner, String tag);
    public abstract void HideBanner();

    public abstract void Track(String eventName);
    public abstract void Track(String eventName, String label);
    public abstract void Track(String eventName, HashMap<String, String> attributes);

    public abstract void UmengLevelStart(String level);
    public abstract void UmengLevelFinish(String level);
    public abstract void UmengLevelFail(String level);
    public abstract void UmengSetUserLevel(int value);

    public abstract String GetChannel();
    public abstract boolean IsInterstitialAdAvailableForTag(String tag);
    public abstract void ShowInterstitialAdForTag(String tag);
    public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);
    public abstract void ShowStaticInterstitialAdForTag(String tag);
    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);
    public abstract void ShowIncentivizedAdForTag(String tag);
    public abstract boolean IsLeaderboardSupported();
    public abstract void Login();
}
