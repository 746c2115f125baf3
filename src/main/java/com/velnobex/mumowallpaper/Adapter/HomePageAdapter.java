/*
 * Builds the home screen as a vertical list of two row kinds, chosen by each HomePageModel's type.
 * One kind is a banner that auto-advances through featured wallpapers. The other is a titled
 * section, shown either as a three-column grid or as a horizontal strip. The banner holder owns a
 * Timer that posts page changes to the main thread every three seconds. Bind and window attach
 * start the timer and detach cancels it, so at most one timer runs per holder. Section rows share
 * one RecycledViewPool, and tapping a section title opens PreviewActivity for that section's
 * category.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnobex.mumowallpaper.Model.HomePageModel;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.PreviewActivity;
import com.velnobex.mumowallpaper.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageAdapter extends RecyclerView.Adapter {

    private List<HomePageModel> homePageModelList;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Context context;


    public HomePageAdapter(List<HomePageModel> homePageModelList, Context context) {
        this.homePageModelList = homePageModelList;
        this.context = context;
        // One pool for all section rows lets their inner RecyclerViews share item views instead of
        // each keeping its own.
        recycledViewPool =new RecyclerView.RecycledViewPool();

    }

    @Override
    public int getItemViewType(int position) {
        // The codes 0 and 1 must match the cases in onCreateViewHolder; any other model type maps
        // to -1.
        int view = -1;

        switch (homePageModelList.get(position).getType()){
            case HomePageModel.BANNER_SLIDER:
                view = 0;
                break;
            case HomePageModel.TOP_LAYOUT:
                view = 1;
                break;
            default:
                return view;
        }

        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 0 inflates the banner and 1 a section row, the same codes getItemViewType hands out.
        switch (viewType){
            case 0:
                View createView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_slide_layout,parent,false);
                return new BannerSlideViewHolder(createView);

            case 1:
                View slideView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_layout,parent,false);
                return new TopLayoutViewHolder(slideView);
                default:
                    return null;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        switch (homePageModelList.get(position).getType()){
            case HomePageModel.BANNER_SLIDER:

                // The pager gets a fresh PageAdapter first, then the slide show restarts over that
                // same list.
                BannerSlideViewHolder bannerSlideViewHolder = (BannerSlideViewHolder) holder;
                bannerSlideViewHolder.setSlider(homePageModelList.get(position).getFeaturedImageList());
                // create a slide show for banner
                bannerSlideViewHolder.createSlideShow(homePageModelList.get(position).getFeaturedImageList());

                break;
            case HomePageModel.TOP_LAYOUT:

                final TopLayoutViewHolder topLayoutViewHolder = (TopLayoutViewHolder) holder;
                topLayoutViewHolder.setWallpaperToRecycle(homePageModelList.get(position).getWallpaperList(),
                        homePageModelList.get(position).getSectionName(),
                        holder.itemView.getContext(),
                        homePageModelList.get(position).isGrid());

                // The category comes from the section's first wallpaper, so the title opens the
                // category of that wallpaper.
                topLayoutViewHolder.titlesection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(holder.itemView.getContext(), PreviewActivity.class);
                        intent.putExtra("Category", homePageModelList.get(position).getWallpaperList().get(0).getCategoryName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });


                break;
            default:
                return;
        }

    }

    @Override
    public int getItemCount() {
        return homePageModelList.size();
    }


    public class BannerSlideViewHolder extends RecyclerView.ViewHolder{

        ViewPager viewPager;
        /**
         * Index of the next page to show. It lives in the holder, so a rebind carries on from
         * where the previous slide show stopped rather than from page 0.
         */
        int current_position = 0;
        /**
         * Non-null only while a slide show runs; the attach listener checks for null to decide
         * whether one must be started.
         */
        Timer timer;
        PageAdapter pageAdapter;

        public BannerSlideViewHolder(@NonNull View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.home_viewpager);
            // The slide show runs only while the banner is on screen: it stops when the row
            // scrolls away, is recycled or its screen goes, and starts again when it comes back.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // a bind has started it already, unless the banner comes back unbound
                    if (timer == null)
                        createSlideShow(homePageModelList.get(getAdapterPosition()).getFeaturedImageList());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Cancelling and clearing the timer here lets a later attach start the show
                    // afresh.
                    timer.cancel();
                    timer = null;
                }
            });

        }

        /**
         * A new PageAdapter is made on every bind, so the pager always pages over the featured
         * list of the row just bound.
         */
        public void setSlider(List<Wall> imageList) {

            pageAdapter = new PageAdapter(imageList,context);
            viewPager.setAdapter(pageAdapter);
            pageAdapter.notifyDataSetChanged();

        }

        public void createSlideShow(final List<Wall> featuredList) {

            //creating handler
            final Handler handler = new Handler();

            // creating a runnable task as anonymous inner class
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // check if the current position has reached the size of the featured image list
                    if (current_position >= featuredList.size())
                        current_position = 0;
                    // set view pager to the new item
                    viewPager.setCurrentItem(current_position++, true);
                }
            };



            // stop the slide show of an earlier bind
            if (timer != null)
                timer.cancel();

            //creating timer object
            timer = new Timer();

            // creating timer task as anonymous inner class
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // publishing the runnable object to handler
                    handler.post(runnable);
                }
            };

            // This line allow the timer object to run the timer task every 3 seconds starting
            // after 250 mS
            timer.schedule(timerTask,250,3000);
        }
    }


    public class TopLayoutViewHolder extends RecyclerView.ViewHolder{

        public WallpaperAdapter adapter;
        public HomePageGridAdapter gridAdapter;
        public TextView topText, moreTxt;
        public RecyclerView wallpaper_rv;
        public ConstraintLayout titlesection;
        public ImageView arrowImage;

        public TopLayoutViewHolder(@NonNull View itemView) {
            super(itemView);

            wallpaper_rv = itemView.findViewById(R.id.rv_top_wallpaper);
            topText = itemView.findViewById(R.id.topTxt);
            titlesection = itemView.findViewById(R.id.container_holder);
            arrowImage = itemView.findViewById(R.id.arrowImage);

            // The shared pool is attached once per holder, so every section's inner list draws
            // from the same set of recycled items.
            wallpaper_rv.setRecycledViewPool(recycledViewPool);


        }

        /**
         * Builds a fresh layout manager and adapter on each bind: three columns for grid sections,
         * and a horizontal single-row list otherwise. Any exception is logged and the bind carries
         * on.
         */
        public void setWallpaperToRecycle(final List<Wall> imageList, String sectionName, Context context, boolean gridLayout){

            try {

                if (gridLayout){

                    topText.setText(sectionName);
                    // setHasFixedSize tells the inner RecyclerView that adapter changes don't
                    // alter its own size, sparing a relayout of the outer row.
                    wallpaper_rv.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(),3);
                    wallpaper_rv.setLayoutManager(gridLayoutManager);
                    gridAdapter = new HomePageGridAdapter(imageList,context);
                    wallpaper_rv.setAdapter(gridAdapter);
                    gridAdapter.notifyDataSetChanged();

                }else {
                    topText.setText(sectionName);
                    wallpaper_rv.setHasFixedSize(true);
                    LinearLayoutManager wallpaper_rv_LayoutManager = new LinearLayoutManager(itemView.getContext());
                    wallpaper_rv_LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    wallpaper_rv.setLayoutManager(wallpaper_rv_LayoutManager);
                    adapter = new WallpaperAdapter(context,imageList);
                    wallpaper_rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }catch (Exception e){
                Log.e("Error",e.getLocalizedMessage());
            }
        }
    }
}
