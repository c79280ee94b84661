/*
 * Robolectric tests for SkinActivity. It shows the skin whose index arrives in the image extra,
 * and asks for both storage permissions when apply is clicked. With the permissions and the game
 * folder, apply copies the chosen drawable into that folder as custom.png, rewrites two
 * options.txt keys, and shows a dialog whose positive button opens the app's store page. Without
 * the game folder, apply shows the error and no_mcpe toasts and creates nothing.
 */
package com.belvarel.fortnite.skins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.belvarel.fortnite.skins.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    /**
     * Order matters: the request check compares these arrays element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static SkinActivity open(Intent intent) {
        return Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
    }

    /**
     * Permissions are granted after setup, so the activity is built without them but holds them by
     * the time apply is clicked.
     */
    private static SkinActivity openGranted(int image) {
        SkinActivity skin = open(new Intent().putExtra("image", image));
        shadowOf(skin.getApplication()).grantPermissions(STORAGE);
        return skin;
    }

    @Test
    public void showsTheChosenSkinBackClosesAndInfoOpensInfo() {
        SkinActivity skin = open(new Intent().putExtra("image", 3));
        assertEquals(ResourceIds.skinImageIds[3], shadowOf(((ImageView) skin.findViewById(R.id.imageSkin)).getDrawable()).getCreatedFromResId());
        // Without the extra, index 0 is shown.
        SkinActivity noExtra = open(new Intent());
        assertEquals(ResourceIds.skinImageIds[0], shadowOf(((ImageView) noExtra.findViewById(R.id.imageSkin)).getDrawable()).getCreatedFromResId());

        skin.findViewById(R.id.infoButton).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(skin).getNextStartedActivity().getComponent().getClassName());
        skin.findViewById(R.id.backButton).performClick();
        assertTrue(skin.isFinishing());
    }

    @Test
    public void applyAsksForStorageAndRetriesOnlyWhenGranted() {
        SkinActivity skin = open(new Intent());
        skin.findViewById(R.id.applySkin).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(skin).getLastRequestedPermission();
        // The request uses code 2909, and the results below are passed back with the same code so
        // the handler matches them.
        assertEquals(2909, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Denied results give the permission_needed toast.
        skin.onRequestPermissionsResult(2909, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(skin.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());

        shadowOf(skin.getApplication()).grantPermissions(STORAGE);
        // Once granted, the retried apply reaches the copy step, and with no game folder present
        // it ends in the no_mcpe toast.
        skin.onRequestPermissionsResult(2909, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowToast.showedToast(skin.getString(R.string.no_mcpe)));
    }

    @Test
    public void applyCopiesTheSkinRewritesOptionsAndAsksForAVote() throws Exception {
        // External storage must read as mounted, and the game folder must exist before apply, for
        // the copy to go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File game = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe");
        assertTrue(game.mkdirs());
        // Of the three lines, gfx_fov must stay as it is while the two skin keys are rewritten in
        // place, keeping the line order.
        Files.writeString(new File(game, "options.txt").toPath(), "gfx_fov:70\ngame_skintypefull:Standard_Steve\ngame_lastcustomskinnew:x\n");
        // Index 4 maps to skin5.png, since drawable names are one-based, as the byte comparison
        // below checks.
        SkinActivity skin = openGranted(4);

        skin.findViewById(R.id.applySkin).performClick();
        // custom.png must equal the source drawable byte for byte, so the copy must not re-encode
        // the image.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/skin5.png")), Files.readAllBytes(new File(game, "custom.png").toPath()));
        assertEquals(List.of("gfx_fov:70", "game_skintypefull:Standard_Custom", "game_lastcustomskinnew:Standard_Custom"),
                Files.readAllLines(new File(game, "options.txt").toPath()));
        AlertDialog vote = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(skin.getString(R.string.succesful), shadowOf(vote).getMessage().toString());
        // The negative button dismisses the dialog, and idling lets the dismissal run.
        vote.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vote.isShowing());

        // A second apply shows the dialog again; its positive button opens the market URI for the
        // app's own package.
        skin.findViewById(R.id.applySkin).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + skin.getPackageName()), shadowOf(skin).getNextStartedActivity().getData());
    }

    @Test
    public void applyWithoutTheGameShowsErrorAndNoGame() {
        // No game folder exists in this test, so apply takes the failing path.
        SkinActivity skin = openGranted(0);
        skin.findViewById(R.id.applySkin).performClick();
        assertTrue(ShadowToast.showedToast(skin.getString(R.string.error)));
        assertTrue(ShadowToast.showedToast(skin.getString(R.string.no_mcpe)));
        // The failing path must not create the games folder as a side effect.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "games").exists());
    }
}
