/*
 * Receives a location settings result and, while holding the helper's lock, hands only its Status
 * on to the helper's access$2000 method.
 */
package com.appnext.base.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.location.LocationSettingsResult;

// Referenced classes of package com.appnext.base.location:
//            LocationSettingsHelper

class LocationSettingsHelper$1
{

    final LocationSettingsHelper this$0;

    LocationSettingsHelper$1(LocationSettingsHelper helper)
    {
        this$0 = helper;
    }

    public void onResult(LocationSettingsResult locationsettingsresult)
    {
        // The sibling callbacks lock on the same helper, so their handling of results cannot
        // interleave.
        synchronized(this$0)
        {
            LocationSettingsHelper.access$2000(this$0, locationsettingsresult.getStatus());
            return;
        }
    }

    // Forwards a generic result to the LocationSettingsResult overload
    public void onResult(Result result)
    {
        // Any other Result type fails here with a ClassCastException.
        onResult((LocationSettingsResult)result);
    }
}
