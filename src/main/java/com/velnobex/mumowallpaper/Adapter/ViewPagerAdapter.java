/*
 * Supplies full-screen preview pages. Each page has a rounded sharp image over a blurred copy of
 * the thumbnail, plus a progress bar. For Unsplash URLs the sharp image is requested at
 * StaticKeyword.DISPLAY_WIDTH, or at 720 when that value is not above zero; other URLs load as
 * given. Pages are keyed by their own view, so destroyItem simply removes the object it is handed.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.R;
import com.velnobex.mumowallpaper.Resource.StaticKeyword;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ViewPagerAdapter extends PagerAdapter {

    List<Wall> imageList;

    public ViewPagerAdapter(List<Wall> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.preview_image_item,container,false);

        ImageView imageView = view.findViewById(R.id.iv_preview_full_image);
        ImageView blur_layout = view.findViewById(R.id.blur_layout);
        final ProgressBar bar = view.findViewById(R.id.full_preview_progess);

        // The thumbnail feeds only the blurred background, while the full-size URL feeds the sharp
        // image.
        String thumb = imageList.get(position).getThumb();

        String path = imageList.get(position).getWallUrl();
        String newUrl = path;

        // Only Unsplash URLs are resized. As in PageAdapter, everything from "crop&w=" onward
        // becomes the width plus "&q=80", so "crop&w=400&fm=jpg" with width 1080 turns into
        // "crop&w=1080&q=80".
        if(path.contains("images.unsplash.com")){

            if (StaticKeyword.DISPLAY_WIDTH > 0){

                int displaySize = StaticKeyword.DISPLAY_WIDTH;

                Log.v("Tag", "Display Width "+ displaySize);

                newUrl = path.replaceFirst("crop&w=(.*)","crop&w="+displaySize+"&q=80");

            } else {

                newUrl = path.replaceFirst("crop&w=(.*)","crop&w=720&q=80");

                Log.v("Tag", "Default Display Width 720");
            }
        }

        // The sharp image is cached on disk as both original and transformed data
        // (DiskCacheStrategy.ALL) and is drawn with 20-pixel rounded corners.
        Glide.with(container.getContext())
                .load(newUrl)
                .listener(new RequestListener<Drawable>() {
                    // A failed load hides the progress bar too. Returning false lets Glide still
                    // show the error drawable.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        bar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Hiding the bar and returning false leaves Glide to put the drawable on
                        // the view itself.
                        bar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .placeholder(R.drawable.loading_icon)
                .error(R.drawable.loading_icon)
                .into(imageView);

        // BlurTransformation(25, 2) blurs with radius 25 after halving the bitmap's size, a much
        // heavier blur than the category thumbnails get.
        Glide.with(container.getContext())
                .load(thumb)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().transform(new BlurTransformation(25, 2)))
                .placeholder(R.drawable.loading_icon)
                .error(R.drawable.loading_icon)
                .into(blur_layout);

        view.setTag(position);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }
}
