/*
 * Supplies the banner pages of the home screen. Each page is an inflated view showing one
 * wallpaper, loaded at a width taken from StaticKeyword.DISPLAY_WIDTH, and it opens
 * FullPreviewActivity when tapped. The page view itself serves as the key object, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velnobex.mumowallpaper.FullPreviewActivity;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.R;
import com.velnobex.mumowallpaper.Resource.StaticKeyword;

import java.io.Serializable;
import java.util.List;

public class PageAdapter extends PagerAdapter {

    public List<Wall> wallpaperList;
    public Context context;

    public PageAdapter(List<Wall> wallpaperList, Context context) {
        this.wallpaperList = wallpaperList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return wallpaperList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view it adds, so the key and the page are the same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        final Wall wall = wallpaperList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.feature_image_layout,container,false);
        ImageView imageView = view.findViewById(R.id.feature_image_item);

        String path = wall.getWallUrl();

        String newUrl;

        // A width above zero is used as given; zero or less falls back to 720.
        if (StaticKeyword.DISPLAY_WIDTH > 0){

            int displaySize = StaticKeyword.DISPLAY_WIDTH;

            Log.v("Tag", "Display Width "+ displaySize);

            // Everything from "crop&w=" to the end is rewritten, so with width 1080
            // "fit=crop&w=400&fm=jpg" becomes "fit=crop&w=1080&q=80". A URL without "crop&w=" is
            // loaded unchanged.
            newUrl = path.replaceFirst("crop&w=(.*)","crop&w="+displaySize+"&q=80");

        } else {

            newUrl = path.replaceFirst("crop&w=(.*)","crop&w=720&q=80");

            Log.v("Tag", "Default Display Width 720");
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole list goes along, cast to Serializable, with the tapped position,
                // category name and id, so the full preview can page through the same wallpapers.
                Intent intent = new Intent(context, FullPreviewActivity.class);
                intent.putExtra("Position",position);
                intent.putExtra("Wallpaper_Category_Name",wall.getCategoryName());
                intent.putExtra("Id",wall.getId());
                intent.putExtra("Wallpaper_Array", (Serializable) wallpaperList);
                context.startActivity(intent);
            }
        });

        Glide.with(context)
                .load(newUrl)
                .placeholder(R.drawable.loading_icon)
                .error(R.drawable.loading_icon)
                .into(imageView);

        // The adapter adds the page to the container itself before returning it; ViewPager does
        // not add it.
        container.addView(view);

        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        ViewPager pager = (ViewPager) container;
        View view = (View) object;
        pager.removeView(view);
    }

}
