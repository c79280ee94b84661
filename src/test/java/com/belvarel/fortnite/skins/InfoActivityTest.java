/*
 * Robolectric test that InfoActivity loads the bundled index.html asset into its WebView and that
 * its back button finishes the activity.
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void showsTheBundledPageAndBackCloses() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        WebView page = info.findViewById(R.id.webViewInfo);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        // read returns -1 on an empty stream, so a positive first byte shows that the asset exists
        // and has content.
        assertTrue(info.getAssets().open("index.html").read() > 0);

        info.findViewById(R.id.backButton).performClick();
        assertTrue(info.isFinishing());
    }
}
