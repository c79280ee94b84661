/*
 * Gives activities a shared ad layer. setupAds sets the layout, reads the saved config JSON from
 * preferences, puts the configured interstitials in order and starts loading each one. Each
 * network adapter reports back through the AdCallbacks methods, which record the new state on the
 * Interstitial; an ad that reaches SHOWED is loaded again at once. Subclasses use
 * hasLoadedInterstitial and showLoadedInterstitial to show the first LOADED ad, and loadBanner to
 * fill adContainer, with onBannerFailed trying the config's second banner once. setupAds must run
 * first, since it fills config and the interstitial list the other methods walk.
 */
package com.belvarel.fortnite.skins;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarel.fortnite.skins.ads.AdCallbacks;
import com.belvarel.fortnite.skins.ads.AdMobAdapter;
import com.belvarel.fortnite.skins.ads.AdNetwork;
import com.belvarel.fortnite.skins.ads.AdProvider;
import com.belvarel.fortnite.skins.ads.AppNextAdapter;
import com.belvarel.fortnite.skins.ads.FacebookAdapter;
import com.belvarel.fortnite.skins.ads.StartAppAdapter;
import com.belvarel.fortnite.skins.entity.BlogEntity;
import com.belvarel.fortnite.skins.entity.Interstitial;
import com.belvarel.fortnite.skins.entity.InterstitialState;
import com.belvarel.fortnite.skins.storage.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdActivity extends AppCompatActivity implements AdCallbacks{

    /**
     * One adapter per network; loadInterstitial replaces the field on every load, so
     * showLoadedInterstitial uses the adapter made by the latest load of that network.
     */
    protected AdProvider admobInterstitial;
    protected AdProvider facebookInterstitial;
    protected AdProvider startAppInterstitial;
    protected AdProvider appnextInterstitial;
    protected AdProvider admobBanner;
    protected AdProvider facebookBanner;
    protected AdProvider startAppBanner;
    /**
     * Interstitials in priority order, rebuilt by buildInterstitialOrder; show and check methods
     * walk it front to back.
     */
    private List<Interstitial> interstitials;
    /**
     * Id lookup used only while building the ordered list.
     */
    private Map<Integer, Interstitial> interstitialsById;
    /**
     * Not assigned in this class; loadBanner adds views to it, so a subclass sets it before
     * loading a banner.
     */
    protected RelativeLayout adContainer;
    protected BlogEntity config;
    /**
     * Limits the banner fallback to one attempt: it turns false after the first banner failure.
     */
    private boolean firstLoad = true;
    public AdCallbacks listener = null;

    /**
     * Calls the superclass onCreate itself and then sets the layout, so it belongs in the
     * subclass's onCreate.
     */
    protected void setupAds(Bundle savedInstanceState, int layout, int interstitialOrderIndex) {
        super.onCreate(savedInstanceState);

        setContentView(layout);
        listener = this;
        Type jsonType = new TypeToken<BlogEntity>() {
        }.getType();

        Gson gson = new Gson();

        // If parsing throws, an empty BlogEntity is used; any later failure in
        // buildInterstitialOrder is caught there, leaving the list empty or partly built, so fewer
        // or no ads load.
        try {
            config = gson.fromJson(PreferenceUtils.loadPreference(this, "app_preferences"), jsonType);
        } catch (Exception e){
            config = new BlogEntity();
        }

        buildInterstitialOrder(interstitialOrderIndex);

        // Loads run in parallel; each result arrives later through the callbacks below.
        for (Interstitial interstitial : interstitials) {
            loadInterstitial(interstitial);
        }
    }

    /**
     * Marking SHOWED makes updateInterstitial start a fresh load of the same entry, so another ad
     * can be ready.
     */
    @Override
    public void onInterstitialShown(Interstitial interstitial) {
        interstitial.setState(InterstitialState.SHOWED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Showed", "INTERSTITIAL SHOWED "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdLoaded(Interstitial interstitial) {
        interstitial.setState(InterstitialState.LOADED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Loaded", "INTERSTITIAL LOADED "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdFailed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.FAILED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Failed", "INTERSTITIAL FAILED "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdClosed(Interstitial interstitial) {
        interstitial.setState(InterstitialState.CLOSED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Closed", "INTERSTITIAL CLOSED "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());

    }

    /**
     * Going back to INIT means hasLoadedInterstitial no longer counts this entry.
     */
    @Override
    public void onAdNotReady(Interstitial interstitial) {
        interstitial.setState(InterstitialState.INIT);
        updateInterstitial(interstitial);
        Log.d("On Interstitial OutTime", "INTERSTITIAL NOT LOADED IN TIME "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
    }

    @Override
    public void onAdClicked(Interstitial interstitial) {
        interstitial.setState(InterstitialState.OPENED);
        updateInterstitial(interstitial);
        Log.d("On Interstitial Clicked", "INTERSTITIAL CLICKED "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());
    }

    /**
     * Stores the entry at its current index, so list order is unchanged; only the SHOWED state
     * triggers a reload.
     */
    private void updateInterstitial(Interstitial interstitial) {
        int index = interstitials.indexOf(interstitial);
        interstitials.set(index, interstitial);
        if(interstitial.getState().equals(InterstitialState.SHOWED)){
            loadInterstitial(interstitial);
        }
    }

    /**
     * Maps the network name to an AdNetwork constant, e.g. "ADMOB" to ADMOB; an unknown name
     * becomes DUMMY, which has no case, so no adapter is created and no callback follows.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetworkType());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("LOADING INTERSTITIAL", "Loading "+interstitial.getNetworkType()+" - "+interstitial.getState().getInsterstitialState());

        switch (adNetwork) {
            case ADMOB:
                admobInterstitial = new AdMobAdapter();
                admobInterstitial.listener = this;
                admobInterstitial.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppInterstitial = new StartAppAdapter();
                startAppInterstitial.listener = this;
                startAppInterstitial.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookInterstitial = new FacebookAdapter();
                facebookInterstitial.listener = this;
                facebookInterstitial.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appnextInterstitial = new AppNextAdapter();
                appnextInterstitial.listener = this;
                appnextInterstitial.loadInterstitial(this, interstitial);
                break;
        }
    }

    /**
     * Shows only the first LOADED entry and returns; with [FACEBOOK failed, ADMOB loaded, STARTAPP
     * loaded] the AdMob one is shown. Does nothing when no entry is LOADED.
     */
    protected void showLoadedInterstitial() {
        for (Interstitial interstitial : interstitials) {
            if(interstitial.getState().equals(InterstitialState.LOADED)){
                switch (AdNetwork.valueOf(interstitial.getNetworkType())) {
                    case ADMOB:
                        admobInterstitial.showInterstitial(interstitial);
                        break;
                    case STARTAPP:
                        startAppInterstitial.showInterstitial(interstitial);
                        break;
                    case FACEBOOK:
                        facebookInterstitial.showInterstitial(interstitial);
                        break;
                    case APPNEXT:
                        appnextInterstitial.showInterstitial(interstitial);
                        break;
                }
                return;
            }
        }
    }

    /**
     * Lets a subclass check first, since showLoadedInterstitial gives no sign when nothing is
     * shown.
     */
    protected boolean hasLoadedInterstitial() {
        for (Interstitial interstitial : interstitials) {
            if(interstitial.getState().equals(InterstitialState.LOADED)){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first failure tries the config's second network and placement; a later failure
     * finds firstLoad false and adds nothing.
     */
    @Override
    public void onBannerFailed() {
        if(firstLoad){
            loadBanner(config.getSecondBannerNetwork(), config.getSecondBannerPlacementId());
        }
        firstLoad = false;
    }

    /**
     * APPNEXT and DUMMY have no banner case, so such a network name adds no view.
     */
    protected void loadBanner(String networkType, String placementId) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(networkType);
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        switch (adNetwork) {
            case ADMOB:
                admobBanner = new AdMobAdapter();
                admobBanner.listener = this;
                // The cast lets this method build and load the AdMob request itself; the other
                // networks' views are added as the adapters return them.
                AdView admobBannerView = (AdView) admobBanner.createBanner(this, placementId);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                admobBannerView.loadAd(adRequestBuilder.build());
                adContainer.addView(admobBannerView);
                break;
            case STARTAPP:
                startAppBanner = new StartAppAdapter();
                startAppBanner.listener = this;
                adContainer.addView(startAppBanner.createBanner(this, placementId));
                break;
            case FACEBOOK:
                facebookBanner = new FacebookAdapter();
                facebookBanner.listener = this;
                adContainer.addView(facebookBanner.createBanner(this, placementId));
                break;
        }
    }


    /**
     * The list is created before the try, so on any failure it keeps only the entries added so
     * far.
     */
    private void buildInterstitialOrder(int interstitialOrderIndex) {
        // Armando lista de interstitial na ordem especificada
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        try {
            for (Interstitial interstitial : config.getInterstitials()) {
                interstitialsById.put(interstitial.getId(), interstitial);
            }

            // Example: an order table of [[3,1],[2]] with index 5 uses row 0, giving the
            // interstitials with ids 3 then 1. A negative index is not reset and ends in the
            // IndexOutOfBounds catch, as does an empty table.
            if(interstitialOrderIndex >= config.getInterstitialOrder().length){
                interstitialOrderIndex = 0;
            }

            int[] interstitialsOrder = config.getInterstitialOrder()[interstitialOrderIndex];

            for (Integer interstitialOrderId : interstitialsOrder) {
                // Ids with no matching interstitial are skipped.
                if (interstitialsById.containsKey(interstitialOrderId)) {
                    interstitials.add(interstitialsById.get(interstitialOrderId));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Any other exception, such as a null interstitial array, is only printed.
            Log.e("ACTIVITY", "Add at least one interstitialOrder");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
