// Stand-in for the support library's AppCompatActivity: a plain Activity is all the screens need
// from it.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
