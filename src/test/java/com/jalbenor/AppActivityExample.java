package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity game's part on Robolectric, printing the activity's log, where the messages to
 * Unity show under the tag "Unity". The plain test run skips it; run it with
 * mvn -q test -Dtest=AppActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
    private static void idle() {
        // The ad SDK's answers are posted to the main looper, so loads and renders only arrive
        // once it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheGamesPart() {
        // Prints the log, including the messages to Unity, to the console.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so the first ad loads are
        // already requested.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.ShowBanner(true, "menu");
        idle();
        activity.ShowBanner(false, "game");
        idle();
        if (activity.IsInterstitialAdAvailableForTag("level_end")) {
            activity.ShowInterstitialAdForTag("level_end");
        }
        idle();
        if (activity.IsIncentivizedAdAvailableForTag("revive")) {
            activity.ShowIncentivizedAdForTag("revive");
        }
        idle();
        if (activity.IsStaticInterstitialAdAvailableForTag("pause")) {
            activity.ShowStaticInterstitialAdForTag("pause");
        }
        idle();
        activity.Track("level_start");
        activity.UmengLevelStart("1");
        activity.UmengLevelFinish("1");
        idle();
    }
}
