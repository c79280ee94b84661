// Stand-in for the Appnext SDK's error reporter: logs what it is handed.
package com.appnext.base;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "Reported error", throwable);
    }
}
