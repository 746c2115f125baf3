/*
 * Loads wallpapers for a given name on a preview screen and passes them to a PreviewView.
 * getWallpaperByName shows loading and enqueues one asynchronous call. The callback then either
 * delivers the list before hiding loading, or hides loading and reports the error text.
 */
package com.velnobex.mumowallpaper.preview_views;

import com.velnobex.mumowallpaper.Model.Wallpaper;
import com.velnobex.mumowallpaper.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewPresenter {
    PreviewView previewView;

    public PreviewPresenter(PreviewView previewView) {
        this.previewView = previewView;
    }

    public void getWallpaperByName(String wallname) {
        previewView.showLoading();
        // The name is sent through the same getFeatureWallpaper call that HomePresenter uses for a
        // featured category, so both screens share that endpoint.
        Utils.getApi().getFeatureWallpaper(wallname).enqueue(new Callback<Wallpaper>() {
            @Override
            public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {
                if (response.isSuccessful()) {
                    previewView.setWallpaperList(response.body().getWall());
                    previewView.hideLoading();
                } else {
                    previewView.hideLoading();
                    previewView.showerror(response.message());
                }
            }

            @Override
            public void onFailure(Call<Wallpaper> call, Throwable t) {
                previewView.hideLoading();
                previewView.showerror(t.getLocalizedMessage());
            }
        });

    }
}
