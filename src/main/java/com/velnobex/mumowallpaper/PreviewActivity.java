/*
 * Shows the wallpapers of one category, named by the "Category" intent extra, in a three-column
 * grid with ad slots mixed into the list. PreviewPresenter fetches the walls and calls back
 * through the PreviewView methods. setWallpaperList shuffles them once per category name, reusing
 * the stored order from Utils on later visits, then inserts placeholder items every 13 positions
 * and builds the adapter. Native ads load separately and, once the loader finishes, replace those
 * placeholders in place. A tap maps the grid position back to a wallpaper index and opens
 * FullPreviewActivity with the shuffled list.
 */
package com.velnobex.mumowallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velnobex.mumowallpaper.Adapter.PreviewAdapter;
import com.velnobex.mumowallpaper.Connectivity.ConnectivityReceiver;
import com.velnobex.mumowallpaper.Interface.OnSemiPreviewItem;
import com.velnobex.mumowallpaper.Model.Test;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.preview_views.PreviewPresenter;
import com.velnobex.mumowallpaper.preview_views.PreviewView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewActivity extends AppCompatActivity implements OnSemiPreviewItem, PreviewView {
    private String TAG="Tag";
    Toolbar toolbar;
    TextView category_name;
    PreviewAdapter adapter;
    RecyclerView recyclerView;
    PreviewPresenter previewPresenter;
    String name;
    ProgressBar progressBar, progess_bar_loading;
    /**
     * Wallpapers in the order shown, without ad items. This is the list passed to
     * FullPreviewActivity and, on a first visit, the very list object stored in Utils.myList.
     */
    private List<Wall> suffleImageList;
    private ConnectivityReceiver connectivityReceiver=new ConnectivityReceiver();
    /** Most placeholder ads in the item list; a short list gets only the slots it reaches. */
    public static final int NUM_OF_ADS = 3;
    /**
     * Position of the first ad slot. Later slots follow every 13 positions (12, 25, 38), leaving
     * 12 wallpapers between slots, and the click mapping divides by 13 to match this layout.
     */
    public static final int ADS_SPACE = 12;
    /**
     * Native ads delivered by the loader, in arrival order; each one fills the next ad slot.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Backing list of the adapter: wallpapers, with Test placeholders or native ads at the ad
     * slots.
     */
    private List<Object> mDataSet;
    private AdView facebook_banner_ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        /** initialize google ads **/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both lists are created before loadNativeAds and the presenter request, because the
        // callbacks of both add to them.
        mDataSet = new ArrayList<>();
        suffleImageList=new ArrayList<>();
        /** initialize facebook ads **/
        AudienceNetworkAds.initialize(this);

        init();
        loadNativeAds();
        previewPresenter=new PreviewPresenter(this);
        if (getIntent()!=null){
            // Requires extras holding a "Category" string. The name is the key for the shuffle
            // cache, and it is shown with its first letter uppercased, so "nature" becomes
            // "Nature".
            name= getIntent().getExtras().getString("Category");
            Log.v(TAG,"Cat. Name"+name.toUpperCase());
            Character c= name.toUpperCase().charAt(0);
            String update_name=c+name.substring(1);
            category_name.setText(update_name);
            previewPresenter.getWallpaperByName(name);

        }else {
            Toast.makeText(this, "Intent Null", Toast.LENGTH_SHORT).show();
        }

    }

    private void init() {
        toolbar = findViewById(R.id.preview_toolbar);
        setSupportActionBar(toolbar);
        category_name = findViewById(R.id.preview_category_name);
        progressBar = findViewById(R.id.preview_progressBar);
        progess_bar_loading = findViewById(R.id.progess_bar_loading);
        recyclerView = findViewById(R.id.preview_recyclerView);
        recyclerView.setHasFixedSize(true);

    }

    /**
     * Returns true when name was seen before. Otherwise it appends name to Utils.visitedList and
     * returns false. setWallpaperList then appends the shuffled list to Utils.myList, which keeps
     * the two lists index-aligned: visitedList[i] names the order stored in myList[i].
     */
    private boolean checkAlreadyShuffle() {
        //simply check the category name is already available in arraylist
        if (Utils.visitedList.size()>0){
            for (String visited_category:Utils.visitedList){
                if (visited_category.equals(name)){
                    return true;
                }
            }
            Utils.visitedList.add(name);
            return false;
        }else {
            Utils.visitedList.add(name);
            return false;
        }
    }

    /**
     * Converts an adapter position into an index in suffleImageList by subtracting the ad slots
     * before it. The count of ad slots before it is capped at NUM_OF_ADS.
     */
    @Override
    public void onSemiPreviewItemClickListener(int position, String id) {
        Intent intent=new Intent(PreviewActivity.this,FullPreviewActivity.class);

        //task manage between no of ads and no of position in mDataSet list
            int adsBefore=position/13;
            // Position 30 has 30/13 = 2 slots before it (12 and 25), so it maps to index 28. From
            // 39 on, 39/13 = 3 reaches the cap, so position 50 maps to index 47.
            if (adsBefore < NUM_OF_ADS) {
                intent.putExtra("Position", position - adsBefore);
            } else {
                intent.putExtra("Position", position - NUM_OF_ADS);
            }
            intent.putExtra("Wallpaper_Category_Name", name);
            intent.putExtra("Id", id);
            // suffleImageList is an ArrayList, which is Serializable, so the receiving screen gets
            // the same order shown here.
            intent.putExtra("Wallpaper_Array", (Serializable) suffleImageList);
            Log.v(TAG, "Preview Id " + id);
            startActivity(intent);

    }

    @Override
    public void showLoading() {
        progess_bar_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progess_bar_loading.setVisibility(View.GONE);
    }

    /**
     * Called by the presenter with the category's walls; a null or empty list only shows a toast.
     * Otherwise it appends to suffleImageList and mDataSet without clearing them, then builds a
     * new layout manager and adapter.
     */
    @Override
    public void setWallpaperList(List<Wall> wallList) {
        if (wallList != null && wallList.size() > 0) {
            try {
                // On a repeat visit, the order stored at the name's index in Utils.myList is
                // copied, and the freshly fetched wallList is not used.
                if (checkAlreadyShuffle()) {
                    //list already shuffled
                    int index = Utils.visitedList.indexOf(name);
                    suffleImageList.addAll(Utils.myList.get(index));
                    Log.v(TAG, "Shuffle list size" + suffleImageList.size());
                    mDataSet.addAll(suffleImageList);
                } else {
                    //shuffle list
                    Collections.shuffle(wallList);
                    suffleImageList.addAll(wallList);
                    Utils.myList.add(suffleImageList);
                    mDataSet.addAll(suffleImageList);
                }
                //insert ads on mDataSet list
                int ads_pos=ADS_SPACE;
                for (int j = 0; j < NUM_OF_ADS && ads_pos <= mDataSet.size(); j++) {
                    Test test=new Test("Ads section "+j);
                    mDataSet.add(ads_pos,test);
                    ads_pos=ads_pos+13;
                }
                Log.v(TAG,"Call 1");
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                // View types 1 and 2 take the whole row of three spans, and type 0 takes a single
                // cell. The lookup reads adapter, so it works only once the adapter below is set.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adapter.getItemViewType(position)) {
                            case 1:
                            case 2:
                                return gridLayoutManager.getSpanCount();
                            case 0:
                                return  1;
                            default:
                                return -1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new PreviewAdapter(mDataSet, this::onSemiPreviewItemClickListener);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }catch (Exception e){
                Log.v(TAG,"Error "+e.getMessage());
            }
        } else {
            Toast.makeText(this, "no result found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps each loaded native ad into an ad slot, starting at 12 and stepping by 13, and redraws
     * just that item. It does nothing if no ads loaded. An exception, such as an offset past the
     * list end, is logged and ends the remaining swaps.
     */
    private void insertAdsInMenuItems() {
        Log.v(TAG,"Call insertAdsInMenuItems");
        Log.v(TAG,"mDatas size "+mDataSet.size());
        if (mNativeAds.size() <= 0) {
            return;
        }
        int offset = ADS_SPACE;
        try {
            for (UnifiedNativeAd ad : mNativeAds) {
                // Replace the placeholder at this position with the loaded native ad, and redraw it
                mDataSet.remove(offset);
                mDataSet.add(offset,ad);
                adapter.notifyItemChanged(offset);
                offset = offset + 13;
            }
            Log.v(TAG," After ads added mData's size "+mDataSet.size());
        }catch (Exception e){
            Log.v(TAG,"Error "+e.getMessage());
        }
    }
    /**
     * Requests up to NUM_OF_ADS native ads in one call. The success and failure callbacks both
     * insert the collected ads only once isLoading() reports false, so insertion waits until the
     * batch has finished, whatever the mix of successes and failures.
     */
    private void loadNativeAds() {
        Log.v(TAG,"Call loadNativeAds");
            adLoader =
                    new AdLoader.Builder(this, getString(R.string.admob_native_ads))
                            .forUnifiedNativeAd(
                                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                        @Override
                                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                            // A native ad loaded successfully, check if the ad loader has finished loading
                                            // and if so, insert the ads into the list.
                                            mNativeAds.add(unifiedNativeAd);
                                            Log.v(TAG,"Call onUnifiedNativeAdLoaded");
                                            if (!adLoader.isLoading()) {
                                                Log.v(TAG,"Call !adLoader.isLoading()");
                                                insertAdsInMenuItems();
                                            }
                                        }
                                    })
                            .withAdListener(
                                    new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // A native ad failed to load, check if the ad loader has finished loading
                                            // and if so, insert the ads into the list.
                                            Log.e(
                                                    "PreViewActivity",
                                                    "The previous native ad failed to load. Attempting to"
                                                            + " load another.");
                                            Log.v(TAG,"Call The previous native ad failed to load. Attempting to\"\n                                + \" load another.");
                                            // Failed ads add nothing to mNativeAds, so fewer slots
                                            // are swapped and the remaining placeholders stay in
                                            // the list.
                                            if (!adLoader.isLoading()) {
                                                insertAdsInMenuItems();
                                            }
                                        }
                                    })
                            .build();

            // Load the Native ads.
            adLoader.loadAds(new AdRequest.Builder().build(), NUM_OF_ADS);
        Log.v(TAG,"mData set size "+mDataSet.size());
        }

    /**
     * Errors reported by the presenter are only logged; nothing is shown to the user.
     */
    @Override
    public void showerror(String message) {
        Log.v(TAG,"Error "+message);
    }
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on each start and removed on each stop, keeping it active
        // only while visible. The two calls must stay paired, because unregistering an
        // unregistered receiver throws.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }
}
