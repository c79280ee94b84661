/*
 * Lists the supported ad networks by name; each constant's label equals its own name.
 */
package com.belvarel.fortnite.skins.ads;

public enum AdNetwork {
    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    DUMMY("DUMMY");

    private final String label;

    AdNetwork(String label) {
        this.label = label;
    }


}
