/*
 * Opens PreviewActivity for a category from the test server and checks the grid's item count,
 * where full-width ad rows fall, and that tapping a wall starts FullPreviewActivity with the wall
 * list and the tapped wall. show waits until rows are laid out; tap scrolls to a position, taps it
 * and returns the ids sent.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnobex.mumowallpaper.Model.Wall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest extends AppTestSupport {

    private PreviewActivity preview;
    private RecyclerView grid;

    private void show(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        preview = launch(PreviewActivity.class, intent.putExtra("Category", category));
        grid = preview.findViewById(R.id.preview_recyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    }

    @SuppressWarnings("unchecked")
    private List<String> tap(int position) throws Exception {
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        Intent intent = tapStarts(preview, grid.findViewHolderForAdapterPosition(position).itemView,
                FullPreviewActivity.class);
        List<String> ids = new ArrayList<>();
        for (Wall wall : (List<Wall>) intent.getSerializableExtra("Wallpaper_Array")) {
            ids.add(wall.getId());
        }
        // The Position extra must index the wall whose id is sent as Id; a missing Position gives
        // -1, and the get then throws.
        assertEquals(intent.getStringExtra("Id"), ids.get(intent.getIntExtra("Position", -1)));
        return ids;
    }

    @Test
    public void categoryGridHasFullRowAdsAndTapsOpenTheTappedWall() throws Exception {
        show("nature");
        assertEquals("Nature", ((TextView) preview.findViewById(R.id.preview_category_name)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.progess_bar_loading).getVisibility());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(39, grid.getAdapter().getItemCount());
        for (int i = 0; i < 39; i++) {
            // Ads sit at 12, 25 and 38, one after every twelve walls, so 39 items hold 36 walls;
            // ads have view type 1 and span all 3 columns, walls type 0 and one column.
            int ad = i == 12 || i == 25 || i == 38 ? 1 : 0;
            assertEquals(ad, grid.getAdapter().getItemViewType(i));
            assertEquals(ad == 1 ? 3 : 1, spans.getSpanSize(i));
        }
        List<String> first = tap(13);

        // Reopening the same category must send the same wall list for a tap at 13.
        show("nature");
        assertEquals(first, tap(13));
    }

    @Test
    public void wallsAfterTheLastAdRowOpenTheTappedWall() throws Exception {
        show("new");
        tap(60);
    }

    @Test
    public void aShortCategoryShowsWithTheAdRowsItReaches() throws Exception {
        show("city");
        // Fifteen items with an ad at 12 means twelve walls, the ad, then walls at 13 and 14, so
        // 14 is the last wall.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(12));
        tap(14);
    }
}
