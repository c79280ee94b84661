package com.appnext.base.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

// Referenced classes of package com.appnext.base.location:
//            ApiClientHolder

class ApiClientHolder$1
{

    final ApiClientHolder this$0;

    ApiClientHolder$1(ApiClientHolder holder)
    {
        this$0 = holder;
    }

    public void onResult(Status status)
    {
        // Locking on the holder serialises this callback with other code that synchronises on the
        // same holder.
        synchronized(this$0)
        {
            // Only a failing status is logged, prefixed with the holder tag; success produces no
            // output.
            if(!status.isSuccess())
                this$0.logError(ApiClientHolder.TAG + " " + status.getStatusMessage());
            return;
        }
    }

    // Forwards a generic result to the Status overload
    public void onResult(Result result)
    {
        onResult((Status)result);
    }
}
