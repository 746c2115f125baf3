/*
 * Checks that the About App screen picks its image from the UIMode preference. Each check launches
 * a fresh MainActivity, opens the screen from the drawer and reads which drawable resource the
 * image was made from.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAppfragmentTest extends AppTestSupport {

    private int aboutImage() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ImageView image = SettingsTest.openFromDrawer(main, "About App").findViewById(R.id.about_app_iv);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLightImageByDefaultAndTheDarkOneInDarkMode() throws Exception {
        assertEquals(R.drawable.splash_text, aboutImage());
        // commit writes the flag synchronously, so the second launch already reads UI as true.
        RuntimeEnvironment.getApplication().getSharedPreferences("UIMode", Context.MODE_PRIVATE).edit()
                .putBoolean("UI", true).commit();
        assertEquals(R.drawable.splash_text_darkmode, aboutImage());
    }
}
