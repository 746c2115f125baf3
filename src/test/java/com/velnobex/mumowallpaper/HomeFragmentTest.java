/*
 * Checks the home feed against the server. A server that never answers leaves the shimmer showing.
 * The real server fills the banner and four sections, and each wallpaper or title tap starts the
 * right preview. Each section must hold the wallpapers its name implies, and the banner's
 * auto-advance must stop once the feed leaves the window. open reads the FullPreviewActivity
 * intent a tap starts and checks its Position and Id.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnobex.mumowallpaper.Adapter.HomePageAdapter;
import com.velnobex.mumowallpaper.Model.Wall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestSupport {

    private MainActivity main;

    @SuppressWarnings("unchecked")
    private List<Wall> open(View view, int tapped) {
        Intent intent = tapStarts(main, view, FullPreviewActivity.class);
        List<Wall> walls = (List<Wall>) intent.getSerializableExtra("Wallpaper_Array");
        int position = intent.getIntExtra("Position", -1);
        // A tapped value of -1 skips the position check, for the banner, where the page shown is
        // not fixed.
        assertTrue(tapped < 0 || tapped == position);
        assertEquals(walls.get(position).getId(), intent.getStringExtra("Id"));
        return walls;
    }

    @Test
    public void feedShowsBannerAndSectionsAndTapsOpenPreviews() throws Exception {
        // This ServerSocket takes connections but never replies, so requests hang and the shimmer
        // must still be visible; closing the socket ends that phase.
        try (ServerSocket silent = new ServerSocket(0)) {
            pointApiAt("http://localhost:" + silent.getLocalPort() + "/");
            main = launch(MainActivity.class, null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.shimmer_layout).getVisibility());
        }
        pointApiAt(serverUrl());
        main = launch(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.rv_multiple_view);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_layout).getVisibility());

        Map<String, List<Wall>> sections = new HashMap<>();
        for (int i = 1; i < 5; i++) {
            // Rows off screen have no holder, so each section is scrolled into view and waited
            // for.
            feed.scrollToPosition(i);
            int p = i;
            waitFor(() -> feed.findViewHolderForAdapterPosition(p) != null);
            HomePageAdapter.TopLayoutViewHolder row =
                    (HomePageAdapter.TopLayoutViewHolder) feed.findViewHolderForAdapterPosition(i);
            // Index 1 of the strip, not 0, is tapped, so Position must come back as 1.
            waitFor(() -> row.wallpaper_rv.findViewHolderForAdapterPosition(1) != null);
            List<Wall> walls = open(row.wallpaper_rv.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.home_page_grid_item_image), 1);
            sections.put(row.topText.getText().toString(), walls);
            // The title opens the category of the section's first wall.
            assertEquals(walls.get(0).getCategoryName(),
                    tapStarts(main, row.titlesection, PreviewActivity.class).getStringExtra("Category"));
        }
        assertEquals(4, sections.size());
        for (String name : new String[]{"Newest", "Top", "Trending", "Editor's Choice"}) {
            assertEquals(20, sections.get(name).size());
            for (Wall wall : sections.get(name)) {
                int id = Integer.parseInt(wall.getId());
                // Each section has its own rule: Newest needs ids above 52, Top odd ids marked
                // top, Trending even ids marked trending, and any other name, here Editor's
                // Choice, nature walls.
                assertTrue(name.equals("Newest") ? id > 52
                        : name.equals("Top") ? id % 2 == 1 && wall.getWallPage().equals("top")
                        : name.equals("Trending") ? id % 2 == 0 && wall.getWallPage().equals("trending")
                        : wall.getCategoryName().equals("nature"));
            }
        }

        feed.scrollToPosition(0);
        waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null);
        // Row 0's item view is itself the banner ViewPager.
        ViewPager banner = (ViewPager) feed.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> banner.getChildCount() > 0);
        List<Wall> featured = open(banner.getChildAt(0).findViewById(R.id.feature_image_item), -1);
        assertEquals(5, featured.size());
        for (Wall wall : featured) {
            assertTrue(Integer.parseInt(wall.getId()) > 41);
        }

        int page = banner.getCurrentItem();
        // The banner must advance on its own before the tab switch.
        waitFor(() -> banner.getCurrentItem() != page);
        tap(main.findViewById(R.id.meowBottomNavigation), "2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Switching to tab 2 replaces the home fragment, which detaches the banner.
        waitFor(() -> !banner.isAttachedToWindow());
        int left = banner.getCurrentItem();
        // Due main-looper tasks keep running for 3.5 s of real time; the page must not change once
        // the banner is detached.
        for (long end = System.currentTimeMillis() + 3500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(left, banner.getCurrentItem());
    }
}
