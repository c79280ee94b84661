/*
 * Runs under Robolectric to check how VideoController carries its lifecycle callbacks to the SDK's
 * video controller. Null callbacks are refused with a fixed message, and callbacks set before or
 * after a controller reach it wrapped in ars. A controller that throws RemoteException is only
 * logged under the Ads tag, and the callbacks stay kept for the next controller.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.aqt;
import com.google.android.gms.internal.ads.ars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {

    @Test
    public void callbacksReachTheControllerWrappedAndOutliveItsFailure() {
        VideoController videoController = new VideoController();
        NullPointerException rejected = assertThrows(NullPointerException.class, () -> videoController.setVideoLifecycleCallbacks(null));
        assertEquals("VideoLifecycleCallbacks may not be null.", rejected.getMessage());

        List<ars> handed = new ArrayList<>();
        // Records each ars the controller is handed, so handed.get(n) is forwarding number n+1.
        aqt controller = handed::add;
        VideoController.VideoLifecycleCallbacks early = new VideoController.VideoLifecycleCallbacks();
        videoController.setVideoLifecycleCallbacks(early);
        videoController.setController(controller);
        assertSame(controller, videoController.getController());
        // Attaching a controller forwards callbacks that were set earlier.
        assertSame(early, handed.get(0).a);
        VideoController.VideoLifecycleCallbacks later = new VideoController.VideoLifecycleCallbacks();
        videoController.setVideoLifecycleCallbacks(later);
        assertSame(later, handed.get(1).a);

        videoController.setController(callbacks -> {
            throw new RemoteException("gone");
        });
        // The RemoteException is logged, not thrown; ShadowLog captures it.
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        videoController.setController(controller);
        assertSame(later, handed.get(2).a);
    }
}
