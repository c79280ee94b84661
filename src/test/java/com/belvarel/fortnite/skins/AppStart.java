package com.belvarel.fortnite.skins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here; not a test, so the normal test run leaves it
 * out (see the README). It builds the launcher activity that the manifest names, keeps the main
 * looper and background work running, builds each activity the app starts with the intent it was
 * started with, and prints each screen and toast, until nothing has happened for five seconds or a
 * minute has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Toast shownToast = null;
        // Hard one-minute cap, so an app that keeps starting screens or toasts cannot keep the run
        // going forever.
        long end = System.currentTimeMillis() + 60_000;
        // Quiet-time clock, reset by each started activity and each new toast.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5_000 && System.currentTimeMillis() < end) {
            // Advances the paused main looper by 100 ms of virtual time; the real sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                quietSince = System.currentTimeMillis();
                // An intent without a component cannot be built as an activity, so it is only
                // printed.
                if (started.getComponent() != null) {
                    open(started);
                } else {
                    System.out.println("Started: " + started);
                }
            }
            // Compared by identity, so each toast prints once even when two in a row have the same
            // text.
            if (ShadowToast.getLatestToast() != shownToast) {
                quietSince = System.currentTimeMillis();
                shownToast = ShadowToast.getLatestToast();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void open(Intent intent) throws ClassNotFoundException {
        // Throws if the component does not name an Activity class on the test classpath.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getSimpleName() + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only shown, non-empty text views are printed, so hidden or blank labels don't fill the
        // screen line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
