/*
 * Robolectric tests for MainActivity's skin browser: the left and right arrows move through 58
 * skins and wrap at both ends, updating a one-based page label and the shown image. The apply and
 * info buttons start SkinActivity and InfoActivity.
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.fortnite.skins.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new test instance per method, so each test gets a fresh activity starting at
     * index 0.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The label is one-based, so index 57 reads "58/58". The image is matched by the resource id
     * its drawable was created from, taken from ResourceIds.skinImageIds at the same index.
     */
    private void assertShows(int index) {
        assertEquals((index + 1) + "/58", ((TextView) main.findViewById(R.id.tvPage)).getText().toString());
        ImageView skin = main.findViewById(R.id.imageSkin);
        assertEquals(ResourceIds.skinImageIds[index], shadowOf(skin.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void arrowsStepThroughTheSkinsAndWrapAtBothEnds() {
        // Left from index 0 wraps to 57, the last of 58, and right from 57 wraps back to 0.
        main.findViewById(R.id.ivLeft).performClick();
        assertShows(57);
        main.findViewById(R.id.ivRight).performClick();
        assertShows(0);
        main.findViewById(R.id.ivRight).performClick();
        assertShows(1);
    }

    @Test
    public void applyOpensTheShownSkinAndInfoOpensTheInfoScreen() {
        main.findViewById(R.id.ivRight).performClick();
        main.findViewById(R.id.applySkin).performClick();
        Intent skin = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinActivity.class.getName(), skin.getComponent().getClassName());
        // The image extra carries the zero-based index, which is 1 after one right click.
        assertEquals(1, skin.getIntExtra("image", -1));

        main.findViewById(R.id.infoButton).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
