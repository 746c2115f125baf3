/*
 * Retrofit endpoints: one for categories and five that all call getWallpaper.php with the given
 * string as query parameter cn. The five differ only in name; the server sees just the value the
 * caller passes.
 */
package com.velnobex.mumowallpaper.api;

import com.velnobex.mumowallpaper.Model.Category;
import com.velnobex.mumowallpaper.Model.Wallpaper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WallpaperApi {

    @GET("getCategories.php")
    Call<Category> getAllCategories();

    @GET("getWallpaper.php")
    Call<Wallpaper> getWallpaper(@Query("cn") String categoryname);



    @GET("getWallpaper.php")
    Call<Wallpaper> getFeatureWallpaper(@Query("cn") String featured);

    @GET("getWallpaper.php")
    Call<Wallpaper> getTopWallpaper(@Query("cn") String toplist);
    @GET("getWallpaper.php")
    Call<Wallpaper> getTrendingWallpaper(@Query("cn") String trending);
    @GET("getWallpaper.php")
    Call<Wallpaper> getNewestWallpaper(@Query("cn") String newest);

}
