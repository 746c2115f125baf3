package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;

import com.velnobex.mumowallpaper.Model.Wall;

import java.util.List;

/**
 * The horizontal strip of a home section: the same thumbnails and taps as HomePageGridAdapter.
 */
public class WallpaperAdapter extends HomePageGridAdapter {

    public WallpaperAdapter(Context context, List<Wall> list) {
        super(list, context);
    }
}
