/*
 * Opens SetWallpaperPreview on an image from the test server and checks that the set button stays
 * disabled until the image loads, that each sheet option sets the home screen, the lock screen or
 * both, and that back with no ad loaded finishes. Screens replaces WallpaperManager.setBitmap and
 * keeps the last bitmap for each screen in static fields.
 */
package com.velnobex.mumowallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetWallpaperPreviewTest.Screens.class)
public class SetWallpaperPreviewTest extends AppTestSupport {

    // Robolectric's own ShadowWallpaperManager needs an SDK 36 class, missing from SDK 35
    @Implements(WallpaperManager.class)
    public static class Screens {
        /**
         * Static and shared by every WallpaperManager, so the test clears them before its first
         * apply.
         */
        static Bitmap home, lock;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // which is a bit mask: FLAG_SYSTEM replaces home, FLAG_LOCK replaces lock, both flags
            // replace both, and a screen without its flag keeps its last bitmap.
            home = (which & FLAG_SYSTEM) != 0 ? bitmap : home;
            lock = (which & FLAG_LOCK) != 0 ? bitmap : lock;
            return 1;
        }
    }

    private SetWallpaperPreview set;

    private SetWallpaperPreview open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetWallpaperPreview.class);
        intent.putExtra("WALL_URL", serverUrl() + "wall/5.png");
        return launch(SetWallpaperPreview.class, intent);
    }

    /**
     * The tapped option must also dismiss the sheet.
     */
    private void apply(int option) {
        set.findViewById(R.id.set_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void loadedWallEnablesSetAndEachOptionSetsItsScreens() throws Exception {
        set = open();
        View setBtn = set.findViewById(R.id.set_button);
        assertFalse(setBtn.isEnabled());
        waitFor(setBtn::isEnabled);
        assertEquals(View.GONE, set.findViewById(R.id.set_wallpaper_preview_progess_bar).getVisibility());

        Screens.home = Screens.lock = null;
        apply(R.id.setAsLockScreenBtn);
        assertNull(Screens.home);
        Bitmap lock = Screens.lock;
        assertNotNull(lock);
        apply(R.id.setBoth);
        Bitmap home = Screens.home;
        assertNotNull(home);
        // Setting both must give the lock screen a new bitmap; lock is then moved to it, so the
        // final check proves the home-only option leaves the lock screen alone.
        assertNotSame(lock, lock = Screens.lock);
        apply(R.id.setAsHomeScreenBtn);
        assertNotSame(home, Screens.home);
        // The home bitmap is expected to be as wide as the display.
        assertEquals(set.getResources().getDisplayMetrics().widthPixels, Screens.home.getWidth());
        assertSame(lock, Screens.lock);
    }

    @Test
    public void backWithNoAdLoadedFinishes() {
        set = open();
        set.onBackPressed();
        assertTrue(set.isFinishing());
    }
}
