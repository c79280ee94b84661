// Stand-in for the StartApp SDK's Ad: what its listeners are told about.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
