/*
 * Room table row for one wallpaper, keyed by its URL. It also holds a category name, download,
 * favourite and view counts, a timestamp and a separate numeric id. The three argument
 * constructors fill different subsets: only the one ending in timestamp sets Timestamp, and only
 * the one starting with id sets id. Any field a constructor leaves unset stays 0.
 */
package com.velnobex.mumowallpaper.Model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WallpaperModel {

    /**
     * Not the primary key; it is an ordinary column that stays 0 unless the id constructor or
     * setId fills it.
     */
    private long id;
    /**
     * The URL is the key, so two rows can never share a URL; Room requires a primary key field to
     * be NonNull.
     */
    @PrimaryKey
    @NonNull
    private String WallpaperUrl;
    private String Category_Name;
    private long Downloads;
    private long Favourites;
    private long Views;


    private long Timestamp;

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public WallpaperModel(String wallpaperUrl, String category_Name, long downloads, long favourites, long views, long timestamp) {
        WallpaperUrl = wallpaperUrl;
        Category_Name = category_Name;
        Downloads = downloads;
        Favourites = favourites;
        Views = views;
        Timestamp = timestamp;
    }

    /**
     * The no-arg constructor plus the setters let a row be built field by field.
     */
    public WallpaperModel() {
    }

    public String getWallpaperUrl() {
        return WallpaperUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        WallpaperUrl = wallpaperUrl;
    }

    public WallpaperModel(long id, String wallpaperUrl, String category_Name, long downloads, long favourites, long views) {
        this.id = id;
        this.WallpaperUrl = wallpaperUrl;
        this.Category_Name = category_Name;
        this.Downloads = downloads;
        this.Favourites = favourites;
        this.Views = views;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public long getDownloads() {
        return Downloads;
    }

    public void setDownloads(long downloads) {
        Downloads = downloads;
    }

    public long getFavourites() {
        return Favourites;
    }

    public void setFavourites(long favourites) {
        Favourites = favourites;
    }

    public long getViews() {
        return Views;
    }

    public void setViews(long views) {
        Views = views;
    }

    public WallpaperModel(String wallpaperUrl, String category_Name, long downloads, long favourites, long views) {
        WallpaperUrl = wallpaperUrl;
        Category_Name = category_Name;
        Downloads = downloads;
        Favourites = favourites;
        Views = views;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
