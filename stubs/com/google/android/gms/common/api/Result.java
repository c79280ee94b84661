// Stand-in for Google Play services' Result: what an API call hands back.
package com.google.android.gms.common.api;

public interface Result {
}
