/*
 * Robolectric tests that run each ad network adapter through the shared AdProvider contract. A
 * recorder implementation of AdCallbacks turns each callback into an event string, and the exact
 * sequence is checked one network at a time. A non-empty placement id loads, showing the ad then
 * yields shown and closed, and an empty id fails. Banners built with an empty id report failure,
 * while AppNext offers no banner.
 */
package com.belvarel.fortnite.skins.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.belvarel.fortnite.skins.entity.Interstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by every adapter in a test, so it is cleared after each network to keep the sequences
     * apart.
     */
    private final List<String> events = new ArrayList<>();

    private final AdCallbacks recorder = new AdCallbacks() {
        public void onInterstitialShown(Interstitial interstitial) { events.add("shown " + interstitial.getId()); }
        public void onAdLoaded(Interstitial interstitial) { events.add("loaded " + interstitial.getId()); }
        public void onAdFailed(Interstitial interstitial) { events.add("failed " + interstitial.getId()); }
        public void onAdClosed(Interstitial interstitial) { events.add("closed " + interstitial.getId()); }
        public void onAdNotReady(Interstitial interstitial) { events.add("not ready " + interstitial.getId()); }
        public void onAdClicked(Interstitial interstitial) { events.add("clicked " + interstitial.getId()); }
        public void onBannerFailed() { events.add("banner failed"); }
    };

    /**
     * Builds a fresh adapter and sets its listener field directly, so its callbacks reach the
     * recorder.
     */
    private AdProvider adapter(Supplier<AdProvider> network) {
        AdProvider provider = network.get();
        provider.listener = recorder;
        return provider;
    }

    /**
     * Built through Gson from just the id and placementId keys, so networkType stays unset.
     */
    private static Interstitial interstitial(int id, String placementId) {
        return new Gson().fromJson("{\"id\":" + id + ",\"placementId\":\"" + placementId + "\"}", Interstitial.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAdapterReportsLoadFailureNotReadyShownAndClosed() {
        for (Supplier<AdProvider> network : List.<Supplier<AdProvider>>of(AdMobAdapter::new, FacebookAdapter::new,
                StartAppAdapter::new, AppNextAdapter::new)) {
            AdProvider provider = adapter(network);
            Interstitial ad = interstitial(1, "placement");
            // Showing before any load must report not ready rather than throw.
            provider.showInterstitial(ad);
            provider.loadInterstitial(activity, ad);
            // Load callbacks are posted to the main looper, so it is idled before each next step.
            idle();
            // Showing the loaded ad reports shown, then closed once the looper runs.
            provider.showInterstitial(ad);
            idle();
            // A second adapter with an empty placement id reports failed for id 2, appending to
            // the same event list.
            adapter(network).loadInterstitial(activity, interstitial(2, ""));
            idle();
            assertEquals(List.of("not ready 1", "loaded 1", "shown 1", "closed 1", "failed 2"), events);
            events.clear();
        }
    }

    @Test
    public void bannerFailuresReachTheListenerAndAppNextHasNoBanner() {
        for (Supplier<AdProvider> network : List.<Supplier<AdProvider>>of(AdMobAdapter::new, FacebookAdapter::new, StartAppAdapter::new)) {
            View banner = adapter(network).createBanner(activity, "");
            // Only an AdMob AdView gets an explicit loadAd here, and the other banners reach the
            // failure callback without it.
            if (banner instanceof AdView) {
                ((AdView) banner).loadAd(new AdRequest.Builder().build());
            }
            idle();
            assertEquals(List.of("banner failed"), events);
            events.clear();
        }
        // AppNext has no banner: createBanner throws UnsupportedOperationException even with a
        // non-empty id.
        assertThrows(UnsupportedOperationException.class, () -> adapter(AppNextAdapter::new).createBanner(activity, "id"));
    }
}
