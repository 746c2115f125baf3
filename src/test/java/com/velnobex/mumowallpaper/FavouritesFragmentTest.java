/*
 * Tests the favourites tab against the on-device database. With no rows it shows the empty text
 * and an explore button to the top category. With stored rows it lists them and opens
 * FullPreviewActivity at the tapped index. After the rows are deleted and the activity comes back
 * to the foreground, it shows the empty state again.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnobex.mumowallpaper.Database.FavDAO;
import com.velnobex.mumowallpaper.Database.FavDatabase;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.Model.WallpaperModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesFragmentTest extends AppTestSupport {

    private MainActivity main;

    /**
     * Tab content description "3" is the favourites tab; the wait covers the fragment being added
     * on the main looper.
     */
    private void showFavourites() throws Exception {
        main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.meowBottomNavigation), "3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        waitFor(() -> main.findViewById(R.id.rv_favourite_list) != null);
    }

    @Test
    public void emptyDatabaseShowsTheTextAndExploreOpensTop() throws Exception {
        showFavourites();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_empty_list_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_favourite_list).getVisibility());
        Intent intent = tapStarts(main, main.findViewById(R.id.btn_exploreMore), PreviewActivity.class);
        assertEquals("top", intent.getStringExtra("Category"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storedFavouritesAreListedATapOpensThatOneAndRemovedOnesGo() throws Exception {
        // Rows are inserted through the same singleton the app uses, and before launch, so the
        // first load already sees them.
        FavDAO dao = FavDatabase.getInstance(RuntimeEnvironment.getApplication()).getFavDAO();
        dao.insertFav(new WallpaperModel(serverUrl() + "wall/3.png", "nature", 0, 0, 0));
        dao.insertFav(new WallpaperModel(serverUrl() + "wall/40.png", "space", 0, 0, 0));
        showFavourites();
        RecyclerView list = main.findViewById(R.id.rv_favourite_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.fav_empty_list_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_exploreMore).getVisibility());
        // Position 1 is the second row, whose Position extra and list entry must match the DAO's
        // second row.
        Intent intent = tapStarts(main, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.semi_Preview_Image), FullPreviewActivity.class);
        assertEquals(1, intent.getIntExtra("Position", -1));
        List<Wall> walls = (List<Wall>) intent.getSerializableExtra("Wallpaper_Array");
        assertEquals(dao.getAllFavouritesList().get(1).getWallpaperUrl(), walls.get(1).getWallUrl());

        for (WallpaperModel favourite : dao.getAllFavouritesList()) {
            dao.deleteFav(favourite);
        }
        // The empty state is checked only after the pause, stop, restart and resume path, on which
        // the screen is expected to reload its list.
        comeBack(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_empty_list_txt).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
