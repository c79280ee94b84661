// Stand-in for the Google Mobile Ads SDK's video controller (aqt in the shrunk build); the SDK
// hands it in.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface aqt {

    void a(ars callbacks) throws RemoteException;
}
