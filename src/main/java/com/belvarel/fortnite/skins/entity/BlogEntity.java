/*
 * Read-only holder of banner, app and interstitial settings. It has no setters or constructor
 * here, so fields stay null or zero unless code outside the class fills them. Each getter returns
 * the stored reference itself.
 */
package com.belvarel.fortnite.skins.entity;

import java.util.List;

public class BlogEntity {
    private String firstBannerNetwork;
    private String firstBannerPlacementId;
    private String secondBannerNetwork;
    private String secondBannerPlacementId;
    private String appPackage;
    private String appLogoUrl;
    private List<Interstitial> interstitials;
    /**
     * The getter hands out this same array, so any change a caller makes to it changes this
     * entity.
     */
    private int[][] interstitialOrder;

    public String getFirstBannerNetwork() {
        return firstBannerNetwork;
    }

    public String getFirstBannerPlacementId() {
        return firstBannerPlacementId;
    }

    public String getSecondBannerNetwork() {
        return secondBannerNetwork;
    }

    public String getSecondBannerPlacementId() {
        return secondBannerPlacementId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    public int[][] getInterstitialOrder() {
        return interstitialOrder;
    }
}
