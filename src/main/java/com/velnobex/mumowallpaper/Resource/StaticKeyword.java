/*
 * Process-wide static values: string keys for extras and lists, plus mutable counters, flags and a
 * Uri that stay 0, false or null until some code assigns them.
 */
package com.velnobex.mumowallpaper.Resource;

import android.net.Uri;

public class StaticKeyword {

    public static String IMAGE_URL="Image_Url";
    public static String FAV_LIST_NAME="FavList";
    public static String IMAGE_POSITION="Image";
    public static int fav_size;
    public static String TOP_LIST_KEY="top";
    public static String CATEGORY_LIST_KEY="Category";

    public static boolean UIMODE;
    public static int NUMBER_OF_WALLPAPER_SCROLLED;
    public static String CATEGORY_NAME = "CategoryName";
    public static int DISPLAY_WIDTH;

    public static Uri openImageUrl;

}
