/*
 * Room DAO over the WallpaperModel table for adding, removing, checking and listing favourites;
 * Room generates its implementation.
 */
package com.velnobex.mumowallpaper.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.velnobex.mumowallpaper.Model.WallpaperModel;

import java.util.List;

/**
 * Favourites are keyed by the wallpaper URL. insertFav gives -1 when the URL is already stored.
 */
@Dao
public interface FavDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertFav(WallpaperModel wallpaperModel);

    /**
     * Returns the number of rows removed, which is 0 when no stored row matches the given model's
     * primary key.
     */
    @Delete
    int deleteFav(WallpaperModel wallpaperModel);

    @Query("SELECT EXISTS(SELECT 1 FROM WallpaperModel WHERE WallpaperUrl = :url)")
    boolean isAlreadyFavourite(String url);

    /**
     * Gives null when no row has this URL.
     */
    @Query("SELECT * FROM WallpaperModel WHERE WallpaperUrl = :url")
    WallpaperModel getwallpapermodel(String url);

    @Query("SELECT * FROM WallpaperModel")
    List<WallpaperModel> getAllFavouritesList();
}
