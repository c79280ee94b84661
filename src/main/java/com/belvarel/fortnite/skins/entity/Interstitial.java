/*
 * Describes one interstitial entry: id, placement, network and a mutable state. Identity depends
 * only on id, so instances with the same id count as duplicates in hash-based collections whatever
 * their other fields.
 */
package com.belvarel.fortnite.skins.entity;

public class Interstitial {
    private int id;
    private String placementId;
    private String networkType;
    /**
     * Every new instance starts in INIT, and only setState changes it afterwards.
     */
    private InterstitialState state = InterstitialState.INIT;

    public int getId() {
        return id;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public InterstitialState getState() {
        return state;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and returns false. Placement, network and state are
        // ignored, so two entries differing only in state are equal.
        if (!(obj instanceof Interstitial)) return false;
        Interstitial interstitial = (Interstitial) obj;
        return id == interstitial.getId();
    }

    @Override
    public int hashCode() {
        // Returns id, which keeps equal objects with equal hashes.
        return id;
    }

    @Override
    public String toString() {
        // If setState(null) was called, state.toString() throws NullPointerException here.
        return "-------------------\n"
                + " id: " + id + "\n"
                + " placementId: " + placementId + "\n"
                + " networkType: " + networkType + "\n"
                + " state: " + state.toString() + "\n";
    }
}
