/*
 * Robolectric tests for the ad behaviour shared by MainActivity and SkinActivity, driven by a JSON
 * config saved to preferences before each activity is built. They check which banner views end up
 * in the ad frame for given first and second banner networks. They also check that a click leading
 * to another screen first shows an interstitial picked from a row of interstitialOrder, and starts
 * the next screen only after the main looper runs.
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belvarel.fortnite.skins.storage.PreferenceUtils;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /**
     * Three interstitial entries, one per network type, with ids 1 to 3; the trailing comma lets
     * tests append an interstitialOrder table to complete the object.
     */
    private static final String INTERSTITIALS = "\"interstitials\":[{\"id\":1,\"placementId\":\"a\",\"networkType\":\"ADMOB\"},"
            + "{\"id\":2,\"placementId\":\"f\",\"networkType\":\"FACEBOOK\"},{\"id\":3,\"placementId\":\"s\",\"networkType\":\"STARTAPP\"}],";

    /**
     * The config is saved wrapped in braces under app_preferences before building, because the
     * activity reads it during setup. Idling afterwards lets posted ad callbacks, such as banner
     * load failures, run before views are inspected.
     */
    private static <T extends Activity> T open(Class<T> screen, String config) {
        PreferenceUtils.savePreference(RuntimeEnvironment.getApplication(), "app_preferences", "{" + config + "}");
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String banner(String first, String firstId, String second, String secondId) {
        return "\"firstBannerNetwork\":\"" + first + "\",\"firstBannerPlacementId\":\"" + firstId
                + "\",\"secondBannerNetwork\":\"" + second + "\",\"secondBannerPlacementId\":\"" + secondId + "\"";
    }

    /**
     * Returns the classes of the ad frame's children in order, which tells which networks' banners
     * were added.
     */
    private static List<Class<?>> banners(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.frameLayoutAd);
        List<Class<?>> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            views.add(container.getChildAt(i).getClass());
        }
        return views;
    }

    /**
     * Returns the class name of the next started activity, or null when none is queued; each call
     * takes that intent off the shadow's queue.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstBannerFailureLoadsTheSecondNetworkOnce() {
        // With empty placement ids the ADMOB banner fails, so the FACEBOOK banner is added after
        // it. Exactly two views show that the failed view stays in the frame and the second
        // network is tried once.
        MainActivity main = open(MainActivity.class, banner("ADMOB", "", "FACEBOOK", ""));
        assertEquals(List.of(com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class), banners(main));
    }

    @Test
    public void skinScreenShowsTheFirstNetworksBannerAndNoneForAppNext() {
        // A STARTAPP first network yields its Banner view alone.
        assertEquals(List.of(Banner.class), banners(open(SkinActivity.class, banner("STARTAPP", "app", "ADMOB", "a"))));
        // An APPNEXT first network adds no view, and the ADMOB second network is not used in its
        // place.
        assertEquals(List.of(), banners(open(SkinActivity.class, banner("APPNEXT", "x", "ADMOB", "a"))));
    }

    @Test
    public void mainSkipsUnknownIdsShowsTheFirstLoadedInterstitialOfRowOneThenOpensTheScreenAsked() {
        // The apply click uses row one, [9,2,1]: id 9 has no interstitial entry and is skipped,
        // and id 2 (FACEBOOK) is the first to load, so it is shown. After one right click, the
        // image extra expected below is 1.
        MainActivity main = open(MainActivity.class, INTERSTITIALS + "\"interstitialOrder\":[[1],[9,2,1]]");
        main.findViewById(R.id.ivRight).performClick();
        main.findViewById(R.id.applySkin).performClick();
        // Navigation waits on the interstitial, so nothing is started until the looper runs its
        // callbacks.
        assertNull(nextScreen(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("On Interstitial Showed").get(0).msg.contains("FACEBOOK"));
        Intent skin = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinActivity.class.getName(), skin.getComponent().getClassName());
        assertEquals(1, skin.getIntExtra("image", -1));

        // The info button is gated the same way: no screen starts until the looper has run.
        main.findViewById(R.id.infoButton).performClick();
        assertNull(nextScreen(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InfoActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void skinInfoShowsRowZeroInterstitialWithoutRowOneThenOpensInfo() {
        // The table has only row zero, [[3]]. SkinActivity's info click uses that row, so the
        // STARTAPP entry is shown before InfoActivity opens.
        SkinActivity skin = open(SkinActivity.class, INTERSTITIALS + "\"interstitialOrder\":[[3]]");
        skin.findViewById(R.id.infoButton).performClick();
        assertNull(nextScreen(skin));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("On Interstitial Showed").get(0).msg.contains("STARTAPP"));
        assertEquals(InfoActivity.class.getName(), nextScreen(skin));
    }
}
