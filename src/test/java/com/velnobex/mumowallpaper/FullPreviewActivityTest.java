/*
 * Exercises FullPreviewActivity with the "nature" list fetched synchronously from the server. The
 * favourite icon must follow the current page's entry in the database, and Set As must pass the
 * current page's URL. Downloads go through a Dexter permission request before writing the page's
 * image under Mumo_Wallpaper and counting in shared preferences. open builds the extras
 * FullPreviewActivity reads and is called once per test.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.DexterActivity;
import com.velnobex.mumowallpaper.Database.FavDAO;
import com.velnobex.mumowallpaper.Database.FavDatabase;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.Model.WallpaperModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullPreviewActivityTest extends AppTestSupport {

    private List<Wall> walls;
    private FullPreviewActivity preview;

    /**
     * walls is fetched once and then reused, so a test that already set it opens the preview on
     * that exact list.
     */
    private void open(int position) throws Exception {
        if (walls == null) {
            walls = Utils.getApi().getWallpaper("nature").execute().body().getWall();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPreviewActivity.class);
        intent.putExtra("Position", position);
        intent.putExtra("Wallpaper_Category_Name", "nature");
        // Id comes from the wall at the given position, which keeps Position and Id consistent.
        intent.putExtra("Id", walls.get(position).getId());
        intent.putExtra("Wallpaper_Array", (Serializable) walls);
        preview = launch(FullPreviewActivity.class, intent);
    }

    private int icon() {
        // getCreatedFromResId tells which drawable resource the icon currently shows.
        return shadowOf(((ImageView) preview.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId();
    }

    private void page(int position) {
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(position);
    }

    @Test
    public void favouriteFollowsThePageAndSetAsTakesThePagesWall() throws Exception {
        FavDAO dao = FavDatabase.getInstance(RuntimeEnvironment.getApplication()).getFavDAO();
        walls = Utils.getApi().getWallpaper("nature").execute().body().getWall();
        // Page 3 is stored before opening, so the icon must start active from the database alone.
        dao.insertFav(new WallpaperModel(walls.get(3).getWallUrl(), "nature", 0, 0, 0));
        open(3);
        assertEquals(R.drawable.fav_active_icon, icon());

        page(1);
        assertEquals(R.drawable.fav_default_icon, icon());
        preview.findViewById(R.id.iv_favourite).performClick();
        assertTrue(dao.isAlreadyFavourite(walls.get(1).getWallUrl()));
        assertEquals(R.drawable.fav_active_icon, icon());
        page(2);
        assertEquals(R.drawable.fav_default_icon, icon());
        // Page 1 shows active again because the favourite added on that page is still stored.
        page(1);
        assertEquals(R.drawable.fav_active_icon, icon());
        preview.findViewById(R.id.iv_favourite).performClick();
        assertFalse(dao.isAlreadyFavourite(walls.get(1).getWallUrl()));
        assertEquals(R.drawable.fav_default_icon, icon());
        // Only page 3's row remains, since page 1's was added and then removed.
        assertEquals(1, dao.getAllFavouritesList().size());

        Intent set = tapStarts(preview, preview.findViewById(R.id.iv_set_as), SetWallpaperPreview.class);
        assertEquals(walls.get(1).getWallUrl(), set.getStringExtra("WALL_URL"));
    }

    /**
     * Opens the download sheet, takes it as the latest dialog and taps the given resolution row.
     * The sheet is returned so callers can check whether it closed.
     */
    private Dialog download(int row) {
        preview.findViewById(R.id.iv_download).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
        return sheet;
    }

    @Test
    public void downloadsWriteThePagesWallAndEveryThirdResetsTheCount() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.Wall_Download_SharedPref), Context.MODE_PRIVATE);
        // Its absence proves that nothing was written.
        File folder = new File(Environment.getExternalStorageDirectory(), "Mumo_Wallpaper");
        open(0);
        page(2);
        Dialog sheet = download(R.id.linear_layout_4k);
        assertTrue(sheet.isShowing());
        assertEquals("Permission is not granted", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        assertFalse(prefs.contains("Wallpaper_Download_Count"));
        // Dexter asks through its own activity. The test launches it from the intent the app
        // started, then answers the request itself.
        Activity ask = launch(DexterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(perm, shadowOf(ask).getLastRequestedPermission().requestedPermissions);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, perm,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow the Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        assertFalse(folder.exists());

        sheet = download(R.id.linear_layout_hd);
        ask = launch(DexterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The grant is set on the shadow app before the result arrives, so later permission checks
        // pass and the last two downloads need no Dexter activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, perm,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(sheet.isShowing());
        // The write happens asynchronously; waitFor idles the looper until the count is stored.
        waitFor(() -> prefs.getInt("Wallpaper_Download_Count", -1) == 1);
        byte[] png;
        // The expected bytes are fetched straight from the server for page 2's wall.
        try (InputStream in = new URL(walls.get(2).getWallUrl()).openStream()) {
            png = in.readAllBytes();
        }
        int[] rows = {R.id.linear_layout_qhd, R.id.linear_layout_4k};
        // Worked count: the HD download made it 1, QHD makes it 2, and the third, 4K, resets it to
        // 0.
        int[] counts = {2, 0};
        for (int i = 0; i < 2; i++) {
            sheet = download(rows[i]);
            assertFalse(sheet.isShowing());
            int n = counts[i];
            waitFor(() -> prefs.getInt("Wallpaper_Download_Count", -1) == n);
        }
        File[] files = folder.listFiles();
        assertTrue(files.length > 0);
        // Every saved file must equal page 2's image, whatever resolution was chosen.
        for (File f : files) {
            assertArrayEquals(png, Files.readAllBytes(f.toPath()));
        }
    }
}
