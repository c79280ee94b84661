// Stand-in for the support library's AppCompatActivity, which the app's shrunk build names
// android.support.v7.app.c: a plain Activity is all the screens need from it.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
