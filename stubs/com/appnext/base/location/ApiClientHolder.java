// Stand-in for the Appnext SDK's ApiClientHolder, with just what the carried ApiClientHolder$N
// callbacks use; it logs what it is handed. It declares no anonymous class, whose names would
// clash with the carried ones.
package com.appnext.base.location;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class ApiClientHolder {

    static final String TAG = "ApiClientHolder";

    GoogleApiClient apiClient;
    Object connectionCallback;

    void logError(String message) {
        Log.e(TAG, message);
    }
}
