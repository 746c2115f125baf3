/*
 * Screen callbacks that PreviewPresenter drives: loading on and off, error text, and the fetched
 * wallpaper list.
 */
package com.velnobex.mumowallpaper.preview_views;

import com.velnobex.mumowallpaper.Model.Wall;

import java.util.List;

public interface PreviewView {
    void showLoading();

    void hideLoading();

    void showerror(String messsage);

    void setWallpaperList(List<Wall> wallList);

}
