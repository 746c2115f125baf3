/*
 * Launches SplashScreen on a first run and on a later run in dark mode. The first run must store
 * IsFirstTime false and Notification true, join the All topic, record the display width and start
 * MainActivity once its animation ends. The later run must switch to night mode, show the dark
 * logo and subscribe to nothing.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velnobex.mumowallpaper.Resource.StaticKeyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestSupport {

    @Test
    public void firstRunStoresPreferencesSubscribesAndOpensMainWhenTheAnimationEnds() throws Exception {
        long start = SystemClock.uptimeMillis();
        SplashScreen splash = launch(SplashScreen.class, null);
        SharedPreferences prefs = splash.getSharedPreferences("UIMode", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("IsFirstTime", true));
        assertTrue(prefs.getBoolean("Notification", false));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("All"));
        // The splash is expected to copy the display width, 320 on the test display, into
        // DISPLAY_WIDTH.
        assertEquals(320, StaticKeyword.DISPLAY_WIDTH);
        assertEquals(R.drawable.splash_text,
                shadowOf(((ImageView) splash.findViewById(R.id.splash_app_logo)).getDrawable()).getCreatedFromResId());
        // the one-second animation at half speed has run (the host runs its frames at once) before MainActivity
        waitFor(splash::isFinishing);
        // One second at half speed is 2000 ms; 1900 leaves a small margin for timing.
        assertTrue(SystemClock.uptimeMillis() - start >= 1900);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunInDarkModeShowsTheDarkLogoAndKeepsTheSubscriptionChoice() {
        // Marking the run as not the first skips the first-run setup, so no topic is joined.
        RuntimeEnvironment.getApplication().getSharedPreferences("UIMode", Context.MODE_PRIVATE).edit()
                .putBoolean("IsFirstTime", false).putBoolean("UI", true).commit();
        SplashScreen splash = launch(SplashScreen.class, null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.splash_text_darkmode,
                shadowOf(((ImageView) splash.findViewById(R.id.splash_app_logo)).getDrawable()).getCreatedFromResId());
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());
    }
}
