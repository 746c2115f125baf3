/*
 * Checks the settings screen as a fragment opened from MainActivity's drawer and as
 * SettingsActivity. The notification switch joins and leaves the All topic and stores the choice,
 * the dark mode switch stores UI in the UIMode preferences and restarts its host, clear cache asks
 * first, and share and rate open the store page.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private MainActivity main;

    /**
     * Opens the drawer, taps the named item, flushes pending fragment transactions and returns the
     * view of the fragment then in framelayout_home.
     */
    static View openFromDrawer(MainActivity main, String item) throws Exception {
        View drawer = main.findViewById(R.id.navigationDrawer);
        tap(drawer, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(drawer, item, View.FIND_VIEWS_WITH_TEXT);
        waitFor(() -> !main.getSupportFragmentManager().executePendingTransactions());
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout_home).getView();
    }

    private View settings() throws Exception {
        main = launch(MainActivity.class, null);
        return openFromDrawer(main, "Settings");
    }

    /**
     * getFlags must equal exactly NEW_TASK plus CLEAR_TASK, and the restart must follow storing
     * dark mode and setting the default night mode to yes.
     */
    private static void assertRestart(Intent intent, Class<?> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(prefs().getBoolean("UI", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("UIMode", Context.MODE_PRIVATE);
    }

    @Test
    public void fragmentSwitchesSetTheTopicAndNightModeAndRestartMain() throws Exception {
        View v = settings();
        // topics is read once and checked after later taps, so it must be the live set the app
        // changes.
        Set<String> topics = FirebaseMessaging.getInstance().topics;
        v.findViewById(R.id.notification_switcher).performClick();
        assertTrue(topics.contains("All"));
        assertTrue(prefs().getBoolean("Notification", false));
        // A second tap turns notifications off, which must empty the topic set and store false.
        v.findViewById(R.id.notification_switcher).performClick();
        assertTrue(topics.isEmpty());
        assertFalse(prefs().getBoolean("Notification", true));

        v.findViewById(R.id.uiSwitcher).performClick();
        assertRestart(shadowOf(main).getNextStartedActivity(), MainActivity.class);
    }

    /**
     * Idling the main looper lets work posted by the answer finish before the caller checks the
     * file.
     */
    private void answer(View v, int button) {
        v.findViewById(R.id.clear_cache_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCacheEmptiesTheCacheOnlyAfterYes() throws Exception {
        View v = settings();
        File file = new File(main.getCacheDir(), "cached.png");
        // The file must survive No and be gone after Yes, with a confirmation toast.
        assertTrue(file.createNewFile());
        answer(v, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        answer(v, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals("Cache Cleared Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndRateOpenTheStoreLink() throws Exception {
        View v = settings();
        // Share text must end with a space and this link; rate must open the link itself.
        String link = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        v.findViewById(R.id.share_it_tv).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
        v.findViewById(R.id.rate_us_tv).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
    }

    @Test
    public void activitySwitchesSubscribeAndRestartSettings() {
        // Opened on its own, so the restart must relaunch SettingsActivity rather than
        // MainActivity.
        SettingsActivity activity = launch(SettingsActivity.class, null);
        activity.findViewById(R.id.notification_switcher).performClick();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("All"));
        activity.findViewById(R.id.uiSwitcher).performClick();
        assertRestart(shadowOf(activity).getNextStartedActivity(), SettingsActivity.class);
    }
}
