/*
 * Robolectric tests that call the numbered inner callback classes of ApiClientHolder and
 * LocationSettingsHelper directly with hand-built Status results. They check what each callback
 * logs and how the teardown callbacks disconnect the shared apiClient and null the callback
 * fields. A fake client records disconnect calls or throws on them.
 */
package com.appnext.base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LocationCallbacksTest {

    /**
     * Fake client: isConnected reports the connected flag, and disconnect throws failure when it
     * is set, otherwise it counts the call.
     */
    static class Client extends GoogleApiClient {
        boolean connected = true;
        int disconnects;
        RuntimeException failure;

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void disconnect() {
            if (failure != null) {
                throw failure;
            }
            disconnects++;
        }
    }

    /**
     * Collects just the message text of each entry ShadowLog recorded under the tag, in the order
     * logged.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void onlyAFailingStatusIsLoggedWithTheHolderTag() {
        ApiClientHolder holder = new ApiClientHolder();
        // Status code 0 is success and logs nothing, and code 15 fails, so exactly one entry
        // appears: the holder's TAG, a space, then the status message.
        new ApiClientHolder$1(holder).onResult((Result) new Status(0, "fine"));
        new ApiClientHolder$1(holder).onResult((Result) new Status(15, "timed out"));
        assertEquals(List.of(ApiClientHolder.TAG + " timed out"), logged(ApiClientHolder.TAG));
    }

    @Test
    public void teardownDisconnectsAConnectedClientClearsTheFieldsAndReportsFailures() {
        Client client = new Client();
        ApiClientHolder holder = new ApiClientHolder();
        holder.apiClient = client;
        holder.connectionCallback = new Object();
        // The teardown callback disconnects a connected client once, then nulls both holder
        // fields.
        new ApiClientHolder$2(holder).onResult((Result) new Status(0, "done"));
        assertEquals(1, client.disconnects);
        assertNull(holder.apiClient);
        assertNull(holder.connectionCallback);

        LocationSettingsHelper helper = new LocationSettingsHelper();
        Client idle = new Client();
        idle.connected = false;
        helper.apiClient = idle;
        helper.settingsCallback = new Object();
        helper.locationCallback = new Object();
        // The helper's teardown skips disconnect for a client that reports not connected, yet
        // still clears all three fields.
        new LocationSettingsHelper$3(helper).onResult((Result) new Status(0, "done"));
        assertEquals(0, idle.disconnects);
        assertNull(helper.apiClient);
        assertNull(helper.settingsCallback);
        assertNull(helper.locationCallback);

        Client broken = new Client();
        broken.failure = new IllegalStateException("broken");
        holder.apiClient = broken;
        // When disconnect throws, the exception goes to the ErrorReporter log tag instead of
        // escaping onResult, and apiClient keeps its value, so fields are cleared only after a
        // disconnect that returns.
        new ApiClientHolder$2(holder).onResult(new Status(0, "done"));
        assertSame(broken.failure, ShadowLog.getLogsForTag("ErrorReporter").get(0).throwable);
        assertSame(broken, holder.apiClient);
    }

    @Test
    public void settingsCallbacksPassTheStatusOnToTheHelper() {
        LocationSettingsHelper helper = new LocationSettingsHelper();
        // The first settings callback takes a LocationSettingsResult and logs its status message
        // with one prefix, and the second takes a bare Status and uses another prefix. Both log
        // under the helper's TAG in call order.
        new LocationSettingsHelper$1(helper).onResult((Result) new LocationSettingsResult(new Status(6, "resolution required")));
        new LocationSettingsHelper$2(helper).onResult((Result) new Status(0, "ok"));
        assertEquals(List.of("Location settings status: resolution required", "Status: ok"), logged(LocationSettingsHelper.TAG));
    }
}
