/*
 * Drives AppActivity under Robolectric and checks its effects through log lines written under the
 * tags TTAdSdk, AppsFlyer, Umeng and Unity, and through the calls ShadowFlurryAgent records. Each
 * test builds a fresh activity with launch() and calls the methods the Unity game would call. It
 * then runs idle() so that answers posted to the main looper, such as ad loads and render results,
 * arrive before the asserts. setMeta edits the manifest meta-data mid-test to empty a code id,
 * which makes the next load of that ad fail.
 */
package com.jalbenor;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gamesunion.template.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFlurryAgent.class, ShadowFlurryAgent.ShadowBuilder.class},
        instrumentedPackages = "com.flurry.android")
public class AppActivityTest {
    @Before
    public void forgetFlurryCalls() {
        // The calls list is static, so without this the calls of an earlier test would remain and
        // the exact-list assert in eventsReachFlurryUmengAndAppsFlyer would fail.
        ShadowFlurryAgent.calls.clear();
    }

    private static AppActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so everything onCreate and
        // onResume start has been called when this returns; answers posted to the main looper
        // still wait for idle().
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper, which is where the ad SDK posts its
        // load, error and render answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static long count(String tag, String message) {
        // Counts exact matches only, so count(tag, "load full-screen video codeId=") counts loads
        // whose code id is the empty string and not loads with a real id.
        return logs(tag).stream().filter(message::equals).count();
    }

    private static List<String> unity(String... methods) {
        List<String> messages = new ArrayList<>();
        for (String method : methods) {
            // For "callback_didShowAdWithTag" this gives
            // "PlatformCallbacks.callback_didShowAdWithTag()", the form the Unity log lines take.
            messages.add(BaseActivity.UNITY_GAME_OBJECT + "." + method + "()");
        }
        return messages;
    }

    private static void setMeta(String key, String value) {
        // Changes the installed package's meta-data in place, so GetMetaString reads made later in
        // the same test see the new value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.gamesunion.template").applicationInfo.metaData.putString(key, value);
    }

    // 1. Launch
    @Test
    public void launchStartsSdksWithManifestKeysAsksPermissionsAddsBannersAndLoadsAds() {
        AppActivity activity = launch();
        // With nothing granted, all five permissions go in one request, in exactly this order.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION, READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(activity.findViewById(R.id.banner_top) instanceof FrameLayout);
        assertTrue(activity.findViewById(R.id.banner_bottom) instanceof FrameLayout);
        // The keys and ids in these lines are the manifest meta-data values that the activity
        // reads at launch.
        assertTrue(logs("AppsFlyer").contains("init devKey=af-dev-key"));
        assertTrue(ShadowFlurryAgent.calls.contains("build flurry-key"));
        assertTrue(logs("Umeng").contains("onEvent GameLaunch"));
        List<String> ads = logs("TTAdSdk");
        assertTrue(ads.contains("init appId=csj-app-id appName=jalbenor"));
        assertTrue(ads.contains("load full-screen video codeId=csj-full-video-id"));
        assertTrue(ads.contains("load rewarded video codeId=csj-reward-id"));
        assertTrue(ads.contains("load interstitial codeId=csj-interaction-id"));
    }

    @Test
    public void launchAsksOnlyForPermissionsNotYetGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        // Granted permissions are filtered out, so only the two location ones are still asked for.
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                shadowOf(launch()).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // With all five granted no request is made at all, so the new activity has no last
        // request.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    // 2. Banner
    @Test
    public void bannerShowsInOneContainerReportsClicksAndIsHiddenOrClosed() {
        AppActivity activity = launch();
        FrameLayout top = activity.findViewById(R.id.banner_top);
        FrameLayout bottom = activity.findViewById(R.id.banner_bottom);
        activity.ShowBanner(true, "");
        // The banner's load and render answers are posted to the main looper, so its view is added
        // only after idle().
        idle();
        // The list is (top, bottom) child counts: ShowBanner(true) fills only the top container.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(top.getChildCount(), bottom.getChildCount()));
        activity.HideBanner();
        // HideBanner empties the containers at once, with no idle() needed.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(top.getChildCount(), bottom.getChildCount()));

        activity.ShowBanner(false, "");
        idle();
        assertEquals(Arrays.asList(0, 1), Arrays.asList(top.getChildCount(), bottom.getChildCount()));
        ViewGroup banner = (ViewGroup) bottom.getChildAt(0);
        // A click on the banner frame must send exactly one callback_bannerWasClicked to Unity.
        banner.performClick();
        assertEquals(unity("callback_bannerWasClicked"), logs("Unity"));
        banner.getChildAt(1).performClick(); // its Close control: the dislike choice
        // Choosing Close through the dislike callback removes the banner from its container.
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void failedBannerLoadEmptiesBothContainers() {
        AppActivity activity = launch();
        FrameLayout top = activity.findViewById(R.id.banner_top);
        activity.ShowBanner(true, "");
        idle();
        assertEquals(1, top.getChildCount());
        // The empty banner id makes the next load fail, and that failure must also clear the top
        // banner shown before, not only the bottom one.
        setMeta("csjBannerId", "");
        activity.ShowBanner(false, "");
        idle();
        assertEquals(0, top.getChildCount());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner_bottom)).getChildCount());
    }

    // 3. Full-screen video
    @Test
    public void fullScreenVideoShowsReportsToUnityAndLoadsTheNextOnClose() {
        AppActivity activity = launch();
        assertTrue(activity.IsInterstitialAdAvailableForTag(""));
        activity.ShowInterstitialAdForTag("");
        Dialog video = ShadowDialog.getLatestDialog();
        ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0).performClick();
        video.dismiss();
        idle();
        assertEquals(unity("callback_didShowAdWithTag", "callback_didClickAdWithTag", "callback_didHideAdWithTag"),
                logs("Unity"));
        // One load at launch plus one started by the close makes two.
        assertEquals(2, count("TTAdSdk", "load full-screen video codeId=csj-full-video-id"));
        assertTrue(activity.IsInterstitialAdAvailableForTag(""));
    }

    @Test
    public void failedLoadRetriesOnceAfterFiveSeconds() throws InterruptedException {
        setMeta("csjFullVideoId", "");
        AppActivity activity = launch();
        // A new request cancels the pending retry; its own failure schedules the one retry left.
        assertFalse(activity.IsInterstitialAdAvailableForTag(""));
        idle();
        // Both the launch load and the load made by the availability check fail at once on the
        // empty id, and each failure logs a 5000 ms retry.
        assertEquals(2, count("TTAdSdk", "load full-screen video codeId="));
        assertEquals(2, count(AppActivity.TAG, "LoadFullScreenVideoAd delayTime:5000"));

        setMeta("csjFullVideoId", "csj-full-video-id");
        // Waits past the 5000 ms delay so that the one surviving retry is due when the looper
        // runs.
        Thread.sleep(5500);
        idle();
        // Exactly one more load happens, now with the restored id, and it succeeds.
        assertEquals(1, count("TTAdSdk", "load full-screen video codeId=csj-full-video-id"));
        assertTrue(activity.IsInterstitialAdAvailableForTag(""));
    }

    // 4. Rewarded video
    @Test
    public void rewardedVideoReportsTheRewardAndLoadsTheNextOnClose() {
        AppActivity activity = launch();
        assertTrue(activity.IsIncentivizedAdAvailableForTag(""));
        activity.ShowIncentivizedAdForTag("");
        // Dismissing is all it takes: the expected messages put the reward report between show and
        // hide.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(unity("callback_didShowAdWithTag", "callback_didCompleteAdWithTag", "callback_didHideAdWithTag"),
                logs("Unity"));
        assertEquals(2, count("TTAdSdk", "load rewarded video codeId=csj-reward-id"));
        assertTrue(activity.IsIncentivizedAdAvailableForTag(""));
    }

    @Test
    public void eachFormatShownTwiceFromTheGameThreadShowsOnce() throws InterruptedException {
        AppActivity activity = launch();
        // The calls come from a thread other than the main one, as the game's calls do; each
        // format is asked to show twice in a row, yet only one didShow per format may reach Unity.
        Thread game = new Thread(() -> {
            activity.ShowInterstitialAdForTag("");
            activity.ShowInterstitialAdForTag("");
            activity.ShowIncentivizedAdForTag("");
            activity.ShowIncentivizedAdForTag("");
            activity.ShowStaticInterstitialAdForTag("");
            activity.ShowStaticInterstitialAdForTag("");
        });
        game.start();
        // join makes sure all six calls have been made before idle() runs what they posted.
        game.join();
        idle();
        assertEquals(unity("callback_didShowAdWithTag", "callback_didShowAdWithTag", "callback_didShowAdWithTag"),
                logs("Unity"));
    }

    // 5. Interstitial
    @Test
    public void interstitialIsShownOnceRenderedAndTheNextLoads() {
        AppActivity activity = launch();
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag(""));
        activity.ShowStaticInterstitialAdForTag("");
        idle();
        // The interstitial's dialog appears only once its render answer has been delivered by
        // idle().
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(unity("callback_didShowAdWithTag"), logs("Unity"));
        // The launch load plus the load started when the ad is shown.
        assertEquals(2, count("TTAdSdk", "load interstitial codeId=csj-interaction-id"));
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag(""));
    }

    // 6. Events
    @Test
    public void eventsReachFlurryUmengAndAppsFlyer() {
        AppActivity activity = launch();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("coins", "3");
        activity.Track("win");
        activity.Track("shop", "hat");
        activity.Track("buy", attributes);
        // Track(name, label) reaches Flurry as the bare name: "logEvent shop" carries no label,
        // while Umeng gets "label=hat" and AppsFlyer null values.
        assertEquals(Arrays.asList("build flurry-key", "logEvent win", "logEvent shop", "logEvent buy {coins=3}"),
                ShadowFlurryAgent.calls);
        assertTrue(logs("Umeng").containsAll(Arrays.asList("onEvent win", "onEvent shop label=hat", "onEvent buy {coins=3}")));
        assertTrue(logs("AppsFlyer").containsAll(Arrays.asList("trackEvent win null", "trackEvent shop null",
                "trackEvent buy {coins=3}")));
    }

    // 7. Levels
    @Test
    public void levelsReachUmengGameAgent() {
        AppActivity activity = launch();
        activity.UmengLevelStart("4");
        activity.UmengLevelFinish("4");
        activity.UmengLevelFail("5");
        activity.UmengSetUserLevel(6);
        assertTrue(logs("Umeng").containsAll(Arrays.asList("startLevel 4", "finishLevel 4", "failLevel 5", "setPlayerLevel 6")));
    }

    // 8. Session
    @Test
    public void sessionIsReportedAndDestroyReleasesTheExpressAds() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.get().ShowBanner(true, "");
        idle();
        controller.pause().stop().destroy();
        List<String> umeng = logs("Umeng");
        assertTrue(umeng.contains("session start AppActivity"));
        // startsWith, because the session-end line carries more text after the class name; it must
        // come just before onKillProcess, the last Umeng line.
        assertTrue(umeng.get(umeng.size() - 2).startsWith("session end AppActivity"));
        assertEquals("onKillProcess", umeng.get(umeng.size() - 1));
        // The interstitial loaded at launch is destroyed as well, though it was never shown.
        assertTrue(logs("TTAdSdk").containsAll(Arrays.asList("destroy banner codeId=csj-banner-id",
                "destroy interstitial codeId=csj-interaction-id")));
    }

    // 9. Platform answers
    @Test
    public void platformAnswersAsWritten() {
        AppActivity activity = launch();
        assertEquals("android_dalrelia", activity.GetChannel());
        assertFalse(activity.IsLeaderboardSupported());
        // Login is only checked not to throw.
        activity.Login();
    }
}
