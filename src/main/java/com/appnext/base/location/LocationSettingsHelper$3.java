/*
 * Tears down the helper's API client once a Status arrives, whether or not it reports success.
 * Under the helper's lock it disconnects a connected client, then clears the client and both
 * callback fields.
 */
package com.appnext.base.location;

import com.appnext.base.ErrorReporter;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

// Referenced classes of package com.appnext.base.location:
//            LocationSettingsHelper

class LocationSettingsHelper$3
{

    final LocationSettingsHelper this$0;

    LocationSettingsHelper$3(LocationSettingsHelper helper)
    {
        this$0 = helper;
    }

    public void onResult(Status status)
    {
        synchronized(this$0)
        {
            try
            {
                // The null check comes first, so isConnected is never called on a cleared client.
                if(this$0.apiClient != null && this$0.apiClient.isConnected())
                    this$0.apiClient.disconnect();
                this$0.apiClient = null;
                this$0.settingsCallback = null;
                this$0.locationCallback = null;
            }
            catch(Throwable throwable)
            {
                // A throw from disconnect skips the three assignments above, leaving them set; it
                // is only reported.
                ErrorReporter.report(throwable);
            }
        }
    }

    // Forwards a generic result to the Status overload
    public void onResult(Result result)
    {
        onResult((Status)result);
    }
}
