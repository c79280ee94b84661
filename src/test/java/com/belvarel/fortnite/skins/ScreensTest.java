/*
 * Smoke test that each of the four activities builds through setup. It also checks that
 * ResourceIds.skinImageIds holds drawables skin1 to skin58 in order, with index i holding
 * skin(i+1).
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.belvarel.fortnite.skins.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensAndSkinIdsArePinned() {
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(SkinActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(InfoActivity.class).setup().get());
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 58; i++) {
            String name = "skin" + (i + 1);
            // getIdentifier looks the drawable up by name at run time, so a reordered or missing
            // entry fails with that name as the message.
            assertEquals(name, app.getResources().getIdentifier(name, "drawable", app.getPackageName()), ResourceIds.skinImageIds[i]);
        }
        // Pins the generated id of skin9 to a fixed value, so resources regenerated with different
        // ids fail here.
        assertEquals(0x7f0600a9, R.drawable.skin9);
    }
}
