/*
 * Contract the full preview presenter calls: loader visibility, error messages and the fetched
 * Wall list.
 */
package com.velnobex.mumowallpaper.full_preview_views;

import com.velnobex.mumowallpaper.Model.Wall;

import java.util.List;

public interface FullPreviewView {
    void showLoading();

    void showerror(String errorMessage);

    void hideLoading();

    void setWallpaperList(List<Wall> wallList);
}
