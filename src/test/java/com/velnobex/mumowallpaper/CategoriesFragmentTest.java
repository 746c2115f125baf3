package com.velnobex.mumowallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest extends AppTestSupport {

    @Test
    public void serverCategoriesAreListedAndATapOpensThatCategory() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ArrayList<View> cell = new ArrayList<>();
        main.findViewById(R.id.meowBottomNavigation)
                .findViewsWithText(cell, "2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cell.get(0).performClick();
        waitFor(() -> main.findViewById(R.id.categories_rv) != null);
        RecyclerView list = main.findViewById(R.id.categories_rv);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.categories_progressBar).getVisibility());
        String[] names = {"nature", "space"};
        for (int i = 0; i < 2; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_categoryName)).getText().toString());
            item.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("Category"));
        }
    }
}
