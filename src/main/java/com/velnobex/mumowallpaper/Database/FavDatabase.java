package com.velnobex.mumowallpaper.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velnobex.mumowallpaper.Model.WallpaperModel;

/**
 * The favourites kept on the device. Its callers run on the main thread, so queries are allowed there.
 */
@Database(entities = {WallpaperModel.class}, version = 1, exportSchema = false)
public abstract class FavDatabase extends RoomDatabase {

    private static FavDatabase instance;

    public abstract FavDAO getFavDAO();

    public static synchronized FavDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), FavDatabase.class, "FavDatabase")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
