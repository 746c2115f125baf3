package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;
import com.velnobex.mumowallpaper.Database.FavDatabase;
import com.velnobex.mumowallpaper.api.WallpaperClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperapi.WallpaperServer;

/**
 * Base of the app's tests: the wallpaper API stand-in on a free port of this machine, the app pointed at it, and
 * the process-wide state of the app and its stand-ins reset between tests.
 */
public abstract class AppTestSupport {

    private static HttpServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    public static String serverUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = WallpaperServer.start(0);
        }
        pointApiAt(serverUrl());
    }

    /** Sets the app's base-URL setting; the client is built again on its next use. */
    public static void pointApiAt(String url) throws Exception {
        WallpaperClient.BASE_URL = url;
        Field retrofit = WallpaperClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** Starts the activity as the system would for this intent (null: a plain start). */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Taps the first view under root showing the text (or described by it, with FIND_VIEWS_WITH_CONTENT_DESCRIPTION). */
    public static void tap(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        found.get(0).performClick();
    }

    /** Taps the view and gives the intent of the activity that this starts, checking its class. */
    public static Intent tapStarts(Activity from, View view, Class<?> type) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Takes a started activity through stop and start again, as when the user comes back to it. */
    public void comeBack(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    @After
    public void resetProcessState() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        Field instance = FavDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((FavDatabase) instance.get(null)).close();
        }
        instance.set(null, null);
        Utils.visitedList.clear();
        Utils.myList.clear();
        FirebaseMessaging.getInstance().topics.clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Runs the main looper (and the threads that post to it) until the condition holds, failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
