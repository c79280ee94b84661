/*
 * Robolectric tests for SplashActivity's start-up. It fetches the page at the page_url string
 * resource, takes the JSON after a #JSON# marker and saves it under app_preferences. When
 * appPackage is set it first shows a cross-promotion with a downloaded logo; it then shows
 * interstitials from row zero of interstitialOrder before opening MainActivity and finishing. A
 * local HttpServer on the loopback address answers with the current page text, or a stub image for
 * logo paths. Because the work runs off the main thread, tests poll with waitUntil.
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.belvarel.fortnite.skins.storage.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Format slots, in order: appPackage, the base URL for the logo, and the interstitialOrder
     * table. Entry 3 has an empty placement id, so it fails to load.
     */
    private static final String CONFIG = "{\"firstBannerNetwork\":\"ADMOB\",\"firstBannerPlacementId\":\"b1\","
            + "\"secondBannerNetwork\":\"FACEBOOK\",\"secondBannerPlacementId\":\"b2\",\"appPackage\":\"%s\","
            + "\"appLogoUrl\":\"%slogo.png\",\"interstitials\":[{\"id\":1,\"placementId\":\"a1\",\"networkType\":\"ADMOB\"},"
            + "{\"id\":2,\"placementId\":\"f1\",\"networkType\":\"FACEBOOK\"},{\"id\":3,\"placementId\":\"\",\"networkType\":\"ADMOB\"}],"
            + "\"interstitialOrder\":%s}";

    private HttpServer server;
    /**
     * Read on the server's thread when a request arrives, so each test must set it before building
     * the activity.
     */
    private String page;
    private String pageUrl;

    @Before
    public void serve() throws Exception {
        // config is static and would survive from an earlier test in the same JVM, so clearing it
        // forces a fresh fetch.
        SplashActivity.config = null; // as in a new process
        pageUrl = RuntimeEnvironment.getApplication().getString(R.string.page_url);
        // Binds to the port in page_url so the activity reaches this server. getPort gives -1 when
        // the URL has no explicit port, and that value is rejected here, so page_url must carry
        // one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(pageUrl).getPort()), 0);
        server.createContext("/", exchange -> {
            // Paths ending in logo.png get the stub image, and every other path gets the current
            // page text.
            byte[] body = exchange.getRequestURI().getPath().endsWith("logo.png")
                    ? Files.readAllBytes(Paths.get("stubs/blog/logo.png"))
                    : page.getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void servePage(String appPackage, String order) {
        // Text before #JSON# is ignored. The logo URL becomes pageUrl followed by logo.png, which
        // the handler answers with the stub image.
        page = "<html><body><p>Config</p>#JSON#" + String.format(CONFIG, appPackage, pageUrl, order) + "</body></html>";
    }

    /**
     * Polls up to 200 times, each round advancing the main looper 100 ms and sleeping 25 ms so
     * background threads can progress. That is at most about 5 s real and 20 s simulated time,
     * after which the condition is asserted.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private String savedConfig() {
        return PreferenceUtils.loadPreference(RuntimeEnvironment.getApplication(), "app_preferences");
    }

    /**
     * Returns 0 while the drawable is not a bitmap, so it can be polled before the logo arrives.
     */
    private static int width(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static Intent nextStarted(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutCrossPromotionShowsFirstLoadedOfRowZeroThenOpensMain() throws Exception {
        // Row zero [2,1]: id 2 (FACEBOOK) is tried first and loads, so its close is logged. Row
        // one is saved but not used by the splash.
        servePage("", "[[2,1],[1]]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(splash::isFinishing);
        assertTrue(savedConfig().contains("\"interstitialOrder\":[[2,1],[1]]"));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("SPLASH_ACTIVITY").stream()
                .anyMatch(log -> log.msg.contains("INTERSTITIAL CLOSED FACEBOOK")));
    }

    @Test
    public void emptyOrderTableOpensMainAtOnce() throws Exception {
        // An empty table leaves no interstitial to wait for, so MainActivity starts once the
        // config is saved.
        servePage("", "[]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> savedConfig().contains("\"interstitialOrder\":[]"));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void unknownIdsAreSkippedAndMainOpensWhenEveryInterstitialFails() throws Exception {
        // Id 9 has no entry and id 3 fails for its empty placement id, so with nothing shown the
        // splash still moves on to MainActivity.
        servePage("", "[[9,3]]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void crossPromotionShowsLogoOpensStoreAndClosesToInterstitialThenMain() throws Exception {
        servePage("com.example.other", "[[1]]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.imageCross);

        // A width of 48 marks the downloaded stub logo. While the promotion shows, the loading
        // view is hidden and the config is already saved.
        waitUntil(() -> width(logo) == 48);
        assertEquals(View.GONE, splash.findViewById(R.id.relativeLayoutLoading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frameCrossPromotion).getVisibility());
        assertTrue(savedConfig().contains("\"appPackage\":\"com.example.other\""));

        splash.findViewById(R.id.buttonCross).performClick();
        // The store button opens the market page of appPackage, not of this app.
        assertEquals(Uri.parse("market://details?id=com.example.other"), nextStarted(splash).getData());

        // Closing swaps the promotion frame back for the loading view, then runs the interstitial
        // sequence, here id 1 on ADMOB, before MainActivity.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.frameCrossPromotion).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relativeLayoutLoading).getVisibility());
        // After closing, the logo view ends up with a bitmap 32 pixels wide.
        waitUntil(() -> width(logo) == 32);
        waitUntil(splash::isFinishing);
        assertTrue(ShadowLog.getLogsForTag("SPLASH_ACTIVITY").stream()
                .anyMatch(log -> log.msg.contains("INTERSTITIAL CLOSED ADMOB")));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void pageWithoutMarkerSavesEmptyResultShowsErrorAndOpensMain() throws Exception {
        // With no #JSON# marker, the saved value is the string "null" and an error toast shows,
        // yet the splash still finishes and opens MainActivity.
        page = "<html><body>No config here</body></html>";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("null", savedConfig());
        assertEquals(splash.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
