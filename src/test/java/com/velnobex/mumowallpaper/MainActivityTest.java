/*
 * Drives MainActivity under Robolectric to check which fragment sits in framelayout_home after
 * bottom bar and drawer taps, the app bar title, the offline toast and the rate dialog. Each test
 * launches a fresh activity into main, which shown and title then read; shown is called after each
 * tap so the queued fragment change has landed.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnobex.mumowallpaper.Fragment.CategoriesFragment;
import com.velnobex.mumowallpaper.Fragment.FavouritesFragment;
import com.velnobex.mumowallpaper.Fragment.HomeFragment;
import com.velnobex.mumowallpaper.Fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private MainActivity main;

    /**
     * Repeats executePendingTransactions until it reports nothing left to run, so a replace queued
     * by the last tap is applied before the container is read; otherwise the previous fragment
     * could still be found.
     */
    private Fragment shown() throws Exception {
        waitFor(() -> !main.getSupportFragmentManager().executePendingTransactions());
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout_home);
    }

    /**
     * Depends on layout order: the app bar must be child 0 of navigationDrawer and the title
     * TextView its child 1.
     */
    private String title() {
        ViewGroup appBar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationDrawer)).getChildAt(0);
        return ((TextView) appBar.getChildAt(1)).getText().toString();
    }

    @Test
    public void bottomBarSwapsFragmentsAndTitle() throws Exception {
        main = launch(MainActivity.class, null);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Home", title());
        View bar = main.findViewById(R.id.meowBottomNavigation);

        // Bottom bar cells are found by content description, which holds each item's numeric id; 2
        // is expected to open Categories, 3 Favourites and 1 Home.
        tap(bar, "2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(shown() instanceof CategoriesFragment);
        assertEquals("Categories", title());
        tap(bar, "3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(shown() instanceof FavouritesFragment);
        assertEquals("Favourites", title());
        tap(bar, "1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Home", title());
    }

    @Test
    public void drawerItemsSwapInAboutAndSettingsWhenTheDrawerCloses() throws Exception {
        main = launch(MainActivity.class, null);
        View drawer = main.findViewById(R.id.navigationDrawer);

        // The drawer must be opened with the Menu button before its text items can be found and
        // tapped.
        tap(drawer, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(drawer, "About App", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown() instanceof AboutAppfragment);
        tap(drawer, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(drawer, "Settings", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown() instanceof SettingsFragment);
        // Tab 2 replaces Settings with Categories; opening and closing the drawer with no item
        // chosen must then leave Categories shown rather than bring back the earlier drawer
        // choice.
        tap(main.findViewById(R.id.meowBottomNavigation), "2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(drawer, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(drawer, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(shown() instanceof CategoriesFragment);
    }

    @Test
    public void offlineStartShowsTheToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        main = launch(MainActivity.class, null);
        // The toast has a custom view, so its text is read from toast_tv inside it.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("No Internet Connection", text.getText().toString());
    }

    @Test
    public void rateDialogShowsOnlyOnceItsThresholdsAreMet() throws Exception {
        main = launch(MainActivity.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Two days is 2 × 24 × 3600 × 1000 = 172,800,000 ms; with five launches stored in the rate
        // preference file, the relaunch must show the dialog that the first launch did not.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        main.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", twoDaysAgo).putInt("android_rate_launch_times", 5).commit();
        main = launch(MainActivity.class, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
