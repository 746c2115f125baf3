/*
 * Holds app-wide static state and constant string keys shared between screens, plus a factory for
 * WallpaperApi. DisplayHeight, DisplayWidth and ratio are written by SplashScreen.setScreen, and
 * SetWallpaperPreview reads the first two, so they are 0 until the splash has run. getApi builds a
 * new WallpaperApi from WallpaperClient.getClient() on each call.
 */
package com.velnobex.mumowallpaper;

import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.api.WallpaperApi;
import com.velnobex.mumowallpaper.api.WallpaperClient;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static float DisplayHeight;
    public static float DisplayWidth;
    public static float ratio;
    public static List<String> visitedList = new ArrayList<>();
    public static List<List<Wall>> myList = new ArrayList<>();

    // Wallpaper And Category Key

    public static final String Wallpaper_Key = "Wallpaper_Category_Name";
    public static final String Wallpaper_Id = "Id";
    public static final String Wallpaper_Array = "Wallpaper_Array";
    public static final String CATEGORY_KEY = "Category";
    public static final String Wallpaper_Position = "Position";



    public static WallpaperApi getApi() {
        return WallpaperClient.getClient().create(WallpaperApi.class);
    }
}
