// Stand-in for Google Play services' GoogleApiClient; the SDK's caller hands in the client.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    public abstract boolean isConnected();

    public abstract void disconnect();
}
