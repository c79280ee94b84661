/*
 * Lifecycle states an Interstitial can take, each carrying a string label.
 */
package com.belvarel.fortnite.skins.entity;

public enum InterstitialState {
    INIT("INIT"),
    LOADED("LOADED"),
    FAILED("FAILED"),
    OPENED("OPENED"),
    CLOSED("CLOSED"),
    SHOWED("SHOWED");

    /**
     * Every label equals its constant's name.
     */
    private final String insterstitialState;

    InterstitialState(String insterstitialState) {
        this.insterstitialState = insterstitialState;
    }

    public String getInsterstitialState() {
        return insterstitialState;
    }
}
