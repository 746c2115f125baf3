/*
 * Fetches wallpapers for one category name and feeds them to a FullPreviewView. getWallpaper shows
 * the loader and enqueues getWallpaper.php with the name as cn. One Retrofit callback then hides
 * the loader and passes on either the Wall list or an error message.
 */
package com.velnobex.mumowallpaper.full_preview_views;

import com.velnobex.mumowallpaper.Model.Wallpaper;
import com.velnobex.mumowallpaper.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullPreviewPresenter {
    FullPreviewView fullPreviewView;

    public FullPreviewPresenter(FullPreviewView fullPreviewView) {
        this.fullPreviewView = fullPreviewView;
    }

    public void getWallpaper(String categoryname) {
        fullPreviewView.showLoading();

        Utils.getApi()
                .getWallpaper(categoryname)
                .enqueue(new Callback<Wallpaper>() {
                    @Override
                    public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {

                        // On a non-2xx status the body is not read and only response.message() is
                        // shown; throwables from the network or conversion arrive in onFailure
                        // instead.
                        if (response.isSuccessful()) {
                            fullPreviewView.setWallpaperList(response.body().getWall());
                            fullPreviewView.hideLoading();
                        } else {
                            fullPreviewView.hideLoading();
                            fullPreviewView.showerror(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Wallpaper> call, Throwable throwable) {
                        fullPreviewView.hideLoading();
                        fullPreviewView.showerror(throwable.getLocalizedMessage());

                    }

                });
    }
}
