/*
 * Opens the categories tab from the bottom navigation and checks that the server's three
 * categories appear in order. Each row must show its name and start PreviewActivity with that name
 * as the Category extra.
 */
package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest extends AppTestSupport {

    @Test
    public void serverCategoriesAreListedAndATapOpensThatCategory() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.meowBottomNavigation), "2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The fragment's views exist only after the tab switch has run on the main looper, hence
        // the wait.
        waitFor(() -> main.findViewById(R.id.categories_rv) != null);
        RecyclerView list = main.findViewById(R.id.categories_rv);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.categories_progressBar).getVisibility());
        String[] names = {"nature", "space", "city"};
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_categoryName)).getText().toString());
            // tapStarts consumes the next started activity, so each loop pass reads the intent of
            // its own tap.
            assertEquals(names[i], tapStarts(main, item, PreviewActivity.class).getStringExtra("Category"));
        }
    }
}
