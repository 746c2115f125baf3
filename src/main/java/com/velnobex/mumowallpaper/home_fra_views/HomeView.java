/*
 * Callbacks a home screen implements so HomePresenter can toggle loading, show error text and
 * receive each of its five wallpaper lists.
 */
package com.velnobex.mumowallpaper.home_fra_views;

import com.velnobex.mumowallpaper.Model.Wall;

import java.util.List;

public interface HomeView {
   void showLoading();
   void hideLoading();
   void showerror(String Message);

    void setFeaturedImageList(List<Wall> wallList);
    void setNewestWallpaper(List<Wall> wallList);
    void setTopWallpaper(List<Wall> wallList);
    void setTrendingWallpaper(List<Wall> wallList);
    void setGridWallpaper(List<Wall> wallList);
}
