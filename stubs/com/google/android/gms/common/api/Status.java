// Stand-in for Google Play services' Status (shrunk names: b() is success, a() its message).
package com.google.android.gms.common.api;

public final class Status implements Result {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean b() {
        return statusCode <= 0;
    }

    public String a() {
        return statusMessage;
    }
}
