/*
 * Handles a Status result by tearing down the holder's API client whatever the status says: a
 * still-connected client is disconnected, then the client and its connection callback are dropped.
 */
package com.appnext.base.location;

import com.appnext.base.ErrorReporter;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

// Referenced classes of package com.appnext.base.location:
//            ApiClientHolder

class ApiClientHolder$2
{

    final ApiClientHolder this$0;

    ApiClientHolder$2(ApiClientHolder holder)
    {
        this$0 = holder;
    }

    public void onResult(Status status)
    {
        try
        {
            if(this$0.apiClient != null && this$0.apiClient.isConnected())
                this$0.apiClient.disconnect();
            // Both fields are cleared even when the client was already disconnected or null.
            this$0.apiClient = null;
            this$0.connectionCallback = null;
        }
        catch(Throwable throwable)
        {
            // If disconnect throws, the two fields stay set; the error is reported instead of
            // escaping the callback.
            ErrorReporter.report(throwable);
        }
    }

    // Forwards a generic result to the Status overload
    public void onResult(Result result)
    {
        onResult((Status)result);
    }
}
