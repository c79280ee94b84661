package com.appnext.base.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

// Referenced classes of package com.appnext.base.location:
//            LocationSettingsHelper

class LocationSettingsHelper$2
{

    final LocationSettingsHelper this$0;

    LocationSettingsHelper$2(LocationSettingsHelper helper)
    {
        this$0 = helper;
    }

    public void onResult(Status status)
    {
        synchronized(this$0)
        {
            // Runs under the helper lock so status handling does not overlap other synchronised
            // helper work.
            this$0.onStatusResult(status);
            return;
        }
    }

    // Forwards a generic result to the Status overload
    public void onResult(Result result)
    {
        onResult((Status)result);
    }
}
