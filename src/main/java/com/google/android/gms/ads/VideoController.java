/*
 * Keeps a video controller and a set of lifecycle callbacks under one lock, so either can be set
 * first. setVideoLifecycleCallbacks stores the callbacks and, when a controller is present, passes
 * it a new ars built from them. setController stores the controller and replays any stored
 * callbacks onto it. getController returns whichever controller is set at the moment of the call.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aqt;
import com.google.android.gms.internal.ads.ars;
import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.ms;

import javax.annotation.concurrent.GuardedBy;

@cm
public final class VideoController {
    private final Object mLock = new Object();
    @GuardedBy("mLock")
    private aqt mController;
    @GuardedBy("mLock")
    private VideoLifecycleCallbacks mCallbacks;

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public static class VideoLifecycleCallbacks {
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

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.mLock) {
            this.mCallbacks = callbacks;
            if (this.mController == null) {
                return;
            }
            try {
                this.mController.a(new ars(callbacks));
            } catch (RemoteException e) {
                ms.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final aqt getController() {
        aqt current;
        synchronized (this.mLock) {
            current = this.mController;
        }
        return current;
    }

    public final void setController(aqt controller) {
        synchronized (this.mLock) {
            this.mController = controller;
            if (this.mCallbacks != null) {
                // Calling setVideoLifecycleCallbacks while already holding mLock works because
                // Java monitors are reentrant.
                setVideoLifecycleCallbacks(this.mCallbacks);
            }
        }
    }
}
