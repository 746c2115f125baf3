/*
 * Describes one row of a home screen list. An int type picks the row kind from the constants
 * below. Depending on the constructor used, the row carries featured wallpapers, a named wallpaper
 * section with a grid flag, or just a Context. Each constructor fills only its own fields, so the
 * others stay null or false.
 */
package com.velnobex.mumowallpaper.Model;

import android.content.Context;

import java.util.List;

public class HomePageModel {

    /**
     * Row kinds stored in type; no constructor or setter checks a passed type against these
     * values.
     */
    public static final int BANNER_SLIDER = 0;
    public static final int TOP_LAYOUT = 1;
    public static final int FACEBOOK_BANNER_LAYOUT = 2;

    public static final int ADMOB_BANNER_LAYOUT = 3;

    private int type;

    private List<Wall> featuredImageList;

    public boolean isGrid() {
        return IsGrid;
    }

    public void setGrid(boolean grid) {
        IsGrid = grid;
    }

    private String sectionName;
    private List<Wall> wallpaperList;

    private Context context;

    private boolean IsGrid;
    public HomePageModel(int type, List<Wall> featuredImageList) {
        this.featuredImageList = featuredImageList;
        this.type = type;
    }

    public List<Wall> getFeaturedImageList() {
        return featuredImageList;
    }

    public void setFeaturedImageList(List<Wall> featuredImageList) {
        this.featuredImageList = featuredImageList;
    }
    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public List<Wall> getWallpaperList() {
        return wallpaperList;
    }

    public void setWallpaperList(List<Wall> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    /**
     * Section row: featuredImageList stays null here, so callers read getWallpaperList and isGrid
     * instead.
     */
    public HomePageModel(int type, List<Wall> wallpaperList, String sectionName,boolean IsGrid) {
        this.type = type;
        this.wallpaperList = wallpaperList;
        this.sectionName = sectionName;
        this.IsGrid = IsGrid;
    }

    public HomePageModel(int type, Context context) {
        this.type = type;
        this.context = context;
    }
}
