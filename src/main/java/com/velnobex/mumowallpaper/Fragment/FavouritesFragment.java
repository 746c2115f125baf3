/*
 * Lists the wallpapers saved as favourites in a three-column grid, or shows an empty-state message
 * with an explore button when none are saved. getFavList reads every favourite from FavDatabase
 * and keeps those WallpaperModel rows for the adapter. It also builds a parallel list of Wall
 * objects in the same order for the full-screen viewer. It runs once in onViewCreated and again in
 * each onStart, so the grid is rebuilt whenever the fragment starts. Clicks come back through
 * OnSemiPreviewItem with a position that indexes both lists alike.
 */
package com.velnobex.mumowallpaper.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnobex.mumowallpaper.Adapter.FavAdapter;
import com.velnobex.mumowallpaper.Database.FavDatabase;
import com.velnobex.mumowallpaper.FullPreviewActivity;
import com.velnobex.mumowallpaper.Interface.OnSemiPreviewItem;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.Model.WallpaperModel;
import com.velnobex.mumowallpaper.PreviewActivity;
import com.velnobex.mumowallpaper.R;
import com.velnobex.mumowallpaper.Resource.StaticKeyword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouritesFragment extends Fragment implements OnSemiPreviewItem {
    /**
     * Rows read from the database; these back the grid adapter.
     */
    private List<WallpaperModel> favModelArrayList;

    private RecyclerView fav_recycleView;
    /**
     * Wall copies of the favourites, one per row of favModelArrayList and in the same order, so an
     * adapter position also indexes this list; replaced as a whole on each reload.
     */
    private List<Wall> imageList;
    int size;
    FavAdapter adapter;
    private TextView empty_list_text;
    private Button exploreBtn;

    public FavouritesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        getFavList();
        // The way out of the empty state: opens PreviewActivity on the top list.
        exploreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.putExtra(StaticKeyword.CATEGORY_LIST_KEY, StaticKeyword.TOP_LIST_KEY);
                startActivity(intent);

            }
        });

    }

    private void init(View view) {
        exploreBtn = view.findViewById(R.id.btn_exploreMore);
        empty_list_text = view.findViewById(R.id.fav_empty_list_txt);
        fav_recycleView = view.findViewById(R.id.rv_favourite_list);
        fav_recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        fav_recycleView.setHasFixedSize(true);
        // Starts empty; getFavList swaps in the loaded list right after init returns.
        imageList = new ArrayList<>();
    }

    @Override
    public void onSemiPreviewItemClickListener(int position, String imageUrl) {

        if (imageList.size() >= 0 && imageList != null) {
            try {
                // The whole Wall list is sent as an extra under the category name favourites,
                // along with the tapped position and the id of the Wall at that position. Any
                // exception here, such as a position outside imageList, is caught and only logged.
                Intent intent = new Intent(getContext(), FullPreviewActivity.class);
                intent.putExtra("Position", position);
                intent.putExtra("Wallpaper_Category_Name", "favourites");
                intent.putExtra("Id", imageList.get(position).getId());
                intent.putExtra("Wallpaper_Array", (Serializable) imageList);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("Error", e.getLocalizedMessage());
            }
        } else {
            Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
        }

    }

    public void getFavList() {

        // When the DAO is null nothing loads, and the views keep whatever visibility they had.
        if (FavDatabase.getInstance(getContext()).getFavDAO() != null) {
            List<Wall> imageLists = new ArrayList<>();
            favModelArrayList = FavDatabase.getInstance(getContext()).getFavDAO().getAllFavouritesList();
            for (WallpaperModel model:favModelArrayList) {
                // Each favourite becomes a Wall carrying its category name and its wallpaper URL
                // in two slots; every other argument is a fixed value, the same for all
                // favourites.
                imageLists.add(new Wall(" ds",model.getCategory_Name(),model.getWallpaperUrl(),model.getWallpaperUrl(),"","wallpage"));
            }
            imageList=imageLists;
            size = favModelArrayList.size();
            // Zero favourites shows the explore button and message and hides the grid; any other
            // count hides those two and shows a fresh adapter over the rows.
            if (size <= 0) {
                exploreBtn.setVisibility(View.VISIBLE);
                empty_list_text.setVisibility(View.VISIBLE);
                fav_recycleView.setVisibility(View.GONE);
            } else {
                exploreBtn.setVisibility(View.GONE);
                empty_list_text.setVisibility(View.GONE);
                fav_recycleView.setVisibility(View.VISIBLE);
                adapter = new FavAdapter(favModelArrayList, this);
                fav_recycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on each start picks up changes made to the favourites table while another
        // screen was in front.
        getFavList();
    }


}
