package com.velnobex.mumowallpaper.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client for WallpaperApi. BASE_URL is a setting: by default the wallpaper API stand-in of
 * stubs/ on this machine; set it before the first call to point at another server.
 */
public class WallpaperClient {

    public static String BASE_URL = "http://localhost:8080/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
