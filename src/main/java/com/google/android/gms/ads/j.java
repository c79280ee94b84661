package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.internal.ads.aqt;
import com.google.android.gms.internal.ads.ars;
import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.ms;

import javax.annotation.concurrent.GuardedBy;

@cm
public final class j {
    private final Object a = new Object();
    @GuardedBy("mLock")
    private aqt b;
    @GuardedBy("mLock")
    private a c;

    public static class a {
        public void a() {
        }

        public void a(boolean z) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }

    /**
     * Stores the callbacks even when no controller is attached yet, so a controller set later can
     * pick them up. Null callbacks are rejected before the lock is taken.
     */
    public final void a(a callbacks) {
        p.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b == null) {
                return;
            }
            try {
                // A RemoteException here is only logged, and the stored callbacks stay in place.
                this.b.a(new ars(callbacks));
            } catch (RemoteException e) {
                ms.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final aqt a() {
        aqt current;
        synchronized (this.a) {
            current = this.b;
        }
        return current;
    }

    /**
     * Attaching a controller replays any callbacks registered earlier. The lock is re-entered by
     * the nested call, which Java monitors allow.
     */
    public final void a(aqt controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                a(this.c);
            }
        }
    }
}
