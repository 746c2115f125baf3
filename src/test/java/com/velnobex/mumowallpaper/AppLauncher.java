/*
 * Runs the app's start path as a user would see it. A WallpaperServer runs on a free port, the
 * launcher activity is resolved from the package manager, and the splash hands off to
 * MainActivity. The test then polls until the feed has its five rows and every picture has
 * replaced its placeholder. The finished window is drawn into a bitmap and written as a PNG. This
 * class does not extend AppTestSupport, so it sets BASE_URL directly and resets nothing
 * afterwards.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.velnobex.mumowallpaper.api.WallpaperClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import wallpaperapi.WallpaperServer;

/**
 * The start: the host's part, under Robolectric. Starts the wallpaper API stand-in on a free port, points the app
 * at it, launches the launcher activity, lets the splash animation end, follows to MainActivity, waits for the
 * home feed and saves target/home-feed.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port, and the real port is read back from the server's
        // address.
        HttpServer server = WallpaperServer.start(0);
        WallpaperClient.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is found the way the home screen finds it, so the test follows
        // whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // waitFor advances the main looper clock, which lets the splash run until it finishes and
        // starts the next activity.
        AppTestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_multiple_view);
        // Five rows are the banner plus four sections, as HomeFragmentTest also checks.
        AppTestSupport.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 5);
        // This ConstantState is the reference that picturesShown compares each ImageView against.
        Drawable.ConstantState placeholder = main.getDrawable(R.drawable.loading_icon).getConstantState();
        AppTestSupport.waitFor(() -> picturesShown(feed, placeholder));
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(5, feed.getAdapter().getItemCount());
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home-feed.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 is ignored; compress returns false if writing
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        server.stop(0);
    }

    /**
     * Recursive check: a ViewGroup passes only when every child passes, an ImageView passes when
     * its drawable's ConstantState is not the placeholder's, and any other view passes.
     */
    private static boolean picturesShown(View view, Drawable.ConstantState placeholder) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!picturesShown(((ViewGroup) view).getChildAt(i), placeholder)) {
                    return false;
                }
            }
        }
        return !(view instanceof ImageView) || ((ImageView) view).getDrawable().getConstantState() != placeholder;
    }
}
