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
public class VideoControllerHolderTest {

    @Test
    public void callbacksReachTheControllerWrappedAndOutliveItsFailure() {
        j holder = new j();
        NullPointerException rejected = assertThrows(NullPointerException.class, () -> holder.a((j.a) null));
        assertEquals("VideoLifecycleCallbacks may not be null.", rejected.getMessage());

        List<ars> handed = new ArrayList<>();
        aqt controller = handed::add;
        j.a early = new j.a();
        holder.a(early);
        holder.a(controller);
        assertSame(controller, holder.a());
        assertSame(early, handed.get(0).a);
        j.a later = new j.a();
        holder.a(later);
        assertSame(later, handed.get(1).a);

        holder.a((aqt) callbacks -> {
            throw new RemoteException("gone");
        });
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        holder.a(controller);
        assertSame(later, handed.get(2).a);
    }
}
