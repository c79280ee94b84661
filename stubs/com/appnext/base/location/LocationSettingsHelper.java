// Stand-in for the Appnext SDK's LocationSettingsHelper, with just what the carried
// LocationSettingsHelper$N callbacks use; it logs the statuses it is handed. It declares no
// anonymous class, whose names would clash with the carried ones.
package com.appnext.base.location;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class LocationSettingsHelper {

    static final String TAG = "LocationSettingsHelper";

    GoogleApiClient apiClient;
    Object settingsCallback;
    Object locationCallback;

    static void access$2000(LocationSettingsHelper helper, Status status) {
        Log.d(TAG, "Location settings status: " + status.getStatusMessage());
    }

    void onStatusResult(Status status) {
        Log.d(TAG, "Status: " + status.getStatusMessage());
    }
}
