/*
 * Builds the home screen as one vertical list of sections: a banner slider of featured wallpapers,
 * then sections titled Trending, Newest, Top and Editor's Choice. onViewCreated sends five
 * requests to a HomePresenter, each with its own query string. Each answer arrives through a
 * HomeView callback that adds one HomePageModel to the shared modelList and rebuilds the adapter
 * over the whole list. Sections therefore appear in the order their answers arrive, except the
 * banner, which is inserted at the front. A shimmer placeholder animates while the fragment is
 * resumed, and hideLoading swaps it for the list.
 */
package com.velnobex.mumowallpaper.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velnobex.mumowallpaper.Adapter.HomePageAdapter;
import com.velnobex.mumowallpaper.Model.HomePageModel;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.R;
import com.velnobex.mumowallpaper.home_fra_views.HomePresenter;
import com.velnobex.mumowallpaper.home_fra_views.HomeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeFragment extends Fragment implements HomeView {

    RecyclerView recyclerView;
    View myview;
    HomePageAdapter adapter;
    /**
     * Sections shown by the list, shared by every set callback; after init creates it, this class
     * only adds to it.
     */
    List<HomePageModel> modelList;
    Context context;
    HomePresenter presenter;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Banner picks gather here; it is created before any request goes out, so setFeaturedImageList
     * always has a list to add to.
     */
    List<Wall> featuredList;
    private SharedPreferences sharedPreferences;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myview = view;

        init(view);
        featuredList = new ArrayList<>();
        presenter = new HomePresenter(this);
        // The featured and newest requests both use new; top, trending and nature feed the other
        // sections.
        presenter.getFeaturedImageList("new");
        presenter.getNewestWallpaper("new");
        presenter.getTopWallpaper("top");
        presenter.getTrendingWallpaper("trending");
        presenter.getGridListWallpaper("nature");
        sharedPreferences=getContext().getSharedPreferences(getResources().getString(R.string.Ads_SharedPref), Context.MODE_PRIVATE);

        sharedPreferences.getInt("Scrolled_Wallpaper_Count",0);
    }

    private void init(View view) {
        shimmerFrameLayout=view.findViewById(R.id.shimmer_layout);
        modelList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_multiple_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // adapter has not been created yet at this point, so the list has no adapter until the
        // first callback builds a HomePageAdapter and attaches it.
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showLoading() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        shimmerFrameLayout.setVisibility(View.GONE);
        // Hides the placeholder and shows the list in one step.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTrendingWallpaper(List<Wall> list) {
        if (list != null && list.size() > 0) {
            // With 50 items only the first 20 are copied and shuffled; with 12, all 12 are. The
            // copy keeps the shuffle from reordering the caller's list.
            ArrayList imageItems;
            // take up to the first 20 items and shuffle them
            imageItems = new ArrayList(list.subList(0, Math.min(20, list.size())));
            Collections.shuffle(imageItems);

            Log.v("Tag", "Newest Wallpaper size " + list.size());
            // Appended after any sections that already arrived; TOP_LAYOUT and the false flag are
            // shared with Newest, Top and Editor's Choice.
            modelList.add(new HomePageModel(HomePageModel.TOP_LAYOUT, imageItems, "Trending", false));
            // A new adapter over the whole modelList replaces the old one, so every section
            // already shown is bound again.
            adapter = new HomePageAdapter(modelList, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty answer adds no section and only shows a short toast.
            Toast.makeText(context, "no wallpaper found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFeaturedImageList(List<Wall> list) {
        if (list != null && list.size() > 0) {

            // Five picks are made from the first 30 items, or all of a shorter list, and the same
            // wallpaper can be picked more than once.
            for (int i = 0; i < 5; i++) {
                try {
                    int pos = new Random().nextInt(Math.min(30, list.size()));  // random position among the first 30
                    // With a list of 3, nextInt(3) gives 0 to 2, so five picks must repeat at
                    // least two items.
                    Wall randomObject = list.get(pos);
                    // Picks add to featuredList, which is not cleared between calls, so the banner
                    // holds every pick made so far.
                    featuredList.add(randomObject);
                } catch (Exception e) {
                    Toast.makeText(context, "Error" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    // A failure stops further picks; the banner still shows whatever was picked
                    // before it.
                    break;
                }
            }

            // Index 0 places the banner above every section that arrived earlier; later sections
            // are appended below it. If Trending arrives first, the list becomes banner then
            // Trending.
            modelList.add(0, new HomePageModel(HomePageModel.BANNER_SLIDER, featuredList));
            adapter = new HomePageAdapter(modelList, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(context, "no wallpaper found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setNewestWallpaper(List<Wall> list) {
        if (list != null && list.size() > 0) {
            ArrayList imageItems;
            // take up to the first 20 items and shuffle them
            imageItems = new ArrayList(list.subList(0, Math.min(20, list.size())));
            Collections.shuffle(imageItems);

            Log.v("Tag", "Newest Wallpaper size " + list.size());
            modelList.add(new HomePageModel(HomePageModel.TOP_LAYOUT, imageItems, "Newest", false));
            adapter = new HomePageAdapter(modelList, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "no wallpaper found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showerror(String e) {
        // Errors are only logged; sections that already arrived stay as they are.
        Log.v("Tag", "Error " + e);
    }

    @Override
    public void setTopWallpaper(List<Wall> list) {
        if (list != null && list.size() > 0) {
            ArrayList imageItems;
            // take up to the first 20 items and shuffle them
            imageItems = new ArrayList(list.subList(0, Math.min(20, list.size())));
            Collections.shuffle(imageItems);
            Log.v("Tag", "Newest Wallpaper size " + list.size());
            modelList.add(new HomePageModel(HomePageModel.TOP_LAYOUT, imageItems, "Top", false));
            adapter = new HomePageAdapter(modelList, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "no wallpaper found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setGridWallpaper(List<Wall> list) {
        if (list != null && list.size() > 0) {
            ArrayList imageItems;
            // take up to the first 20 items and shuffle them
            imageItems = new ArrayList(list.subList(0, Math.min(20, list.size())));
            Collections.shuffle(imageItems);
            Log.v("Tag", "Grid section  Wallpaper size " + list.size());
            // The nature results appear under this title, using the same layout type as the other
            // sections.
            modelList.add(new HomePageModel(HomePageModel.TOP_LAYOUT, imageItems, "Editor's Choice", false));
            adapter = new HomePageAdapter(modelList, context);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "no wallpaper found", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animates only between resume and pause, so it is stopped while the fragment
        // is paused.
        shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        shimmerFrameLayout.stopShimmer();
    }
}
