/*
 * Runs the launch screen. A background task downloads a config page, takes the JSON after a #JSON#
 * marker, saves it to preferences and either shows a cross-promotion panel or continues at once.
 * onDownloaded then orders and loads the interstitials; the first successful load starts a 2000 ms
 * delay, after which the first loaded ad is shown and MainActivity opens when it closes.
 * MainActivity also opens when no ad is loaded at that point, when every entry has failed, or on a
 * null or index error while building the order. The static config is written by the task and read
 * by buildInterstitialOrder, so the download must finish first.
 */
package com.belvarel.fortnite.skins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvarel.fortnite.skins.ads.AdCallbacks;
import com.belvarel.fortnite.skins.ads.AdMobAdapter;
import com.belvarel.fortnite.skins.ads.AdNetwork;
import com.belvarel.fortnite.skins.ads.AdProvider;
import com.belvarel.fortnite.skins.ads.AppNextAdapter;
import com.belvarel.fortnite.skins.ads.FacebookAdapter;
import com.belvarel.fortnite.skins.ads.StartAppAdapter;
import com.belvarel.fortnite.skins.entity.BlogDownloadCallback;
import com.belvarel.fortnite.skins.entity.BlogEntity;
import com.belvarel.fortnite.skins.entity.Interstitial;
import com.belvarel.fortnite.skins.entity.InterstitialState;
import com.belvarel.fortnite.skins.storage.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public class SplashActivity extends Activity implements AdCallbacks, BlogDownloadCallback {

    /**
     * Row of the config's order table used for the splash ads.
     */
    private static final Integer defaultOrderIndex = 0;
    /**
     * Wait between the first loaded ad and showInterstitial.
     */
    private static final Integer splashDelayMillis = 2000;
    private RelativeLayout loadingLayout;
    private List<Interstitial> interstitials;
    private Map<Integer, Interstitial> interstitialsById;
    /**
     * One adapter per network, replaced on each load of that network and used by showInterstitial.
     */
    private AdProvider admobAd;
    private AdProvider facebookAd;
    private AdProvider startAppAd;
    private AdProvider appnextAd;
    public BlogDownloadCallback callback = null;
    public AdCallbacks listener = null;
    /**
     * Only the first onAdLoaded starts the delay; later loads just record their state.
     */
    private boolean firstLoad = true;
    /**
     * Written by fetchConfig on the background thread and read later on the UI thread; being
     * static, it outlives this activity instance.
     */
    static BlogEntity config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before setContentView, as Android requires
        // requestWindowFeature to come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Turns off the StartApp SDK's own splash ad.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_splash);
        listener = this;
        callback = this;
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLoading);
        // A NullPointerException while starting the task only shows the error toast and leaves
        // this screen as is; any other exception skips ads and opens MainActivity.
        try {
            ConfigTask configTask = new ConfigTask();
            configTask.callback = this;
            configTask.execute(getString(R.string.page_url));
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            openMainActivity();
        }
    }

    /**
     * Downloads in doInBackground and applies the result in onPostExecute, on the UI thread where
     * views may be changed.
     */
    class ConfigTask extends AsyncTask<String, Void, BlogEntity> {

        /**
         * Set by onCreate to the activity; applyConfig calls onDownloaded through it, so ad
         * loading waits for the config to be saved.
         */
        private BlogDownloadCallback callback;

        @Override
        protected BlogEntity doInBackground(String... params) {
            return fetchConfig(params);
        }

        @Override
        protected void onPostExecute(BlogEntity blogEntity) {
            applyConfig(blogEntity);
        }

        /**
         * Takes the page text after the first #JSON# marker, up to the next one if there is one;
         * for "a #JSON#{...}#JSON# b" the body is "{...}". A network error, the 10 s timeout, a
         * missing marker or bad JSON is logged and gives null.
         */
        protected BlogEntity fetchConfig(String... params) {
            try {
                String urlReadString = Jsoup.connect(params[0])
                        .data("query", "JavaScript")
                        .userAgent("Chrome")
                        .ignoreContentType(true)
                        .timeout(10 * 1000).get().text();

                String body = urlReadString.split("#JSON#")[1];

                Type jsonType = new TypeToken<BlogEntity>() {
                }.getType();
                Gson gson = new Gson();

                config = gson.fromJson(body, jsonType);

                return config;

            } catch (Exception e) {
                Log.e("Configuration", String.valueOf(e.getMessage()));
                return null;
            }
        }

        /**
         * Saves under "app_preferences", the key BaseAdActivity.setupAds reads; saving happens
         * even for a null entity.
         */
        protected void applyConfig(BlogEntity entity) {
            super.onPostExecute(entity);
            try {
                Gson gson = new Gson();
                PreferenceUtils.savePreference(SplashActivity.this, "app_preferences", gson.toJson(entity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingLayout.setVisibility(View.VISIBLE);

            // A non-empty app package shows the cross-promotion panel and delays onDownloaded
            // until its close image is tapped; otherwise ad loading starts at once.
            if (entity != null && entity.getAppPackage().length() > 0) {
                // Cross-Promotion description
                loadingLayout.setVisibility(View.GONE);
                final LinearLayout crossFrame = (LinearLayout) findViewById(R.id.frameClose);
                final RelativeLayout crossPromotion = (RelativeLayout) findViewById(R.id.frameCrossPromotion);
                ImageView closeImageView = (ImageView) findViewById(R.id.closeCrossPromotion);
                Button crossButton = (Button) findViewById(R.id.buttonCross);
                final ImageView crossImage = (ImageView) findViewById(R.id.imageCross);
                Context context = getApplicationContext();

                Picasso.with(context)
                        .load(entity.getAppLogoUrl())
                        .into(crossImage);
                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The market: link opens the store app; if starting it throws, the web
                        // store link is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + entity.getAppPackage());
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(myIntent);
                        } catch (Exception e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + entity.getAppPackage());
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(myIntent);
                        }
                    }
                });
                // Hides the panel, resets the image, shows the loader and only then starts
                // interstitial loading.
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        crossFrame.setVisibility(View.GONE);
                        crossPromotion.setVisibility(View.GONE);
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.bg_cross)
                                .into(crossImage);
                        loadingLayout.setVisibility(View.VISIBLE);
                        callback.onDownloaded();
                    }
                });
                crossFrame.setVisibility(View.VISIBLE);
                crossPromotion.setVisibility(View.VISIBLE);
            } else {
                callback.onDownloaded();
            }
        }
    }

    /**
     * doInBackground only starts a plain thread and returns at once; that thread does the waiting.
     */
    class DelayTask extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... params) {
            return waitThenShowInterstitial(params);
        }

        protected String waitThenShowInterstitial(Integer... params) {
            // The value passed by onAdLoaded, splashDelayMillis, so 2000 ms.
            final Integer delayMillis = params[0];
            Log.d("SPLASH_ACTIVITY", "Waiting for " + delayMillis + " miliseconds");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // showInterstitial calls the adapters and may start an activity, so it is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitial();
                        }
                    });
                }
            }).start();

            return null;
        }
    }

    @Override
    public void onDownloaded() {
        // If buildInterstitialOrder fails, interstitials is empty and nothing loads; it has already
        // opened MainActivity.
        buildInterstitialOrder(defaultOrderIndex);
        // Loads run in parallel; the first onAdLoaded starts the delay that leads to
        // showInterstitial.
        for (Interstitial interstitial : interstitials) {
            loadInterstitial(interstitial);
        }
    }

    /**
     * Builds the list in the order given by one row of the config's order table. An index past the
     * end falls back to row 0; an id with no matching interstitial is skipped.
     */
    private void buildInterstitialOrder(int interstitialOrderIndex) {
        // Armando lista de interstitial na ordem especificada
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        // A null config or interstitial array lands in the NullPointerException catch; an empty
        // order table or a negative index lands in the IndexOutOfBounds catch; other exceptions
        // are only printed and do not open MainActivity.
        try {

            for (Interstitial interstitial : config.getInterstitials()) {
                interstitialsById.put(interstitial.getId(), interstitial);
            }

            if (interstitialOrderIndex >= config.getInterstitialOrder().length) {
                interstitialOrderIndex = 0;
            }

            int[] interstitialsOrder = config.getInterstitialOrder()[interstitialOrderIndex];

            for (Integer interstitialOrderId : interstitialsOrder) {
                if (interstitialsById.containsKey(interstitialOrderId)) {
                    interstitials.add(interstitialsById.get(interstitialOrderId));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            openMainActivity();
        } catch (IndexOutOfBoundsException e) {
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
            openMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown network name maps to DUMMY, which has no case, so no adapter is made for it.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetworkType());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());

        switch (adNetwork) {
            case ADMOB:
                admobAd = new AdMobAdapter();
                admobAd.listener = this;
                admobAd.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppAd = new StartAppAdapter();
                startAppAd.listener = this;
                startAppAd.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookAd = new FacebookAdapter();
                facebookAd.listener = this;
                facebookAd.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appnextAd = new AppNextAdapter();
                appnextAd.listener = this;
                appnextAd.loadInterstitial(this, interstitial);
                break;
        }
    }

    /**
     * Called once the delay ends; shows the first LOADED entry in list order and returns, leaving
     * onAdClosed to move on.
     */
    protected void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");
        for (Interstitial interstitial : interstitials) {
            if (interstitial.getState().equals(InterstitialState.LOADED)) {
                switch (AdNetwork.valueOf(interstitial.getNetworkType())) {
                    case ADMOB:
                        admobAd.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppAd.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookAd.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appnextAd.showInterstitial(interstitial);
                        break;
                }
                return;
            }
        }
        // Reached when nothing is LOADED at that point, e.g. every load is still pending or has
        // failed.
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        openMainActivity();
    }

    @Override
    public void onInterstitialShown(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // Flipping the flag before starting the task keeps a second load from starting another
        // delay.
        if (firstLoad) {
            firstLoad = false;
            new DelayTask().execute(splashDelayMillis);
        }
    }

    @Override
    public void onAdFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // Once every entry has failed no load starts the delay, so the app moves on.
        for (Interstitial entry : interstitials) {
            // Example: with three entries, MainActivity opens on a failure only if the other two
            // are already FAILED; any other state stops the check.
            if (!entry.getState().equals(InterstitialState.FAILED)) return;
        }
        openMainActivity();
    }

    @Override
    public void onAdClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
        // Closing the shown ad is the normal way out of the splash.
        openMainActivity();
    }

    @Override
    public void onAdNotReady(Interstitial interstitial) {
        // Back to INIT, so showInterstitial no longer picks this entry.
        interstitial.setState(InterstitialState.INIT);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        updateInterstitial(interstitial);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + interstitial.getNetworkType() + " - " + interstitial.getState().getInsterstitialState());
    }

    /**
     * Unlike BaseAdActivity's version, this does not reload a SHOWED entry.
     */
    private void updateInterstitial(Interstitial interstitial) {
        int index = interstitials.indexOf(interstitial);
        interstitials.set(index, interstitial);
    }

    /**
     * This screen creates no banner, so there is nothing to fall back to.
     */
    @Override
    public void onBannerFailed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // finish removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The StartApp SDK gets the back press first, then the normal back behavior runs.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
