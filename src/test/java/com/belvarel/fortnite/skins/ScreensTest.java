package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belvarel.fortnite.skins.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensAndSkinIdsArePinned() {
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(SkinActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(InfoActivity.class).setup().get());
        assertEquals(ResourceIds.attrIds[0], R.drawable.skin1);
        assertEquals(ResourceIds.attrIds[57], R.drawable.skin58);
        assertEquals(0x7f0600a9, R.drawable.skin9);
    }
}
