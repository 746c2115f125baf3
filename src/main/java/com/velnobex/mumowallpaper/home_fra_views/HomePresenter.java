/*
 * Fetches five wallpaper lists for the home screen through the API client from Utils.getApi() and
 * hands each result to a HomeView. Every public method follows the same sequence. It turns the
 * loading indicator on, enqueues one asynchronous call for a category, and then the callback
 * either passes the Wallpaper body's list to the matching setter or reports error text. The view
 * is the only state, and all five requests share it, so their loading and error signals reach the
 * same screen.
 */
package com.velnobex.mumowallpaper.home_fra_views;

import com.velnobex.mumowallpaper.Model.Wallpaper;
import com.velnobex.mumowallpaper.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {
    /**
     * Receives every loading, error and list callback; it is set once in the constructor and never
     * reassigned.
     */
    HomeView homeView;

    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
    }


    /**
     * Loading is shown before the request starts, but the list reaches the view only later from
     * the callback, so callers cannot expect data when this method returns.
     */
    public void getFeaturedImageList(String category) {

        homeView.showLoading();
        Utils.getApi().getFeatureWallpaper(category)
                .enqueue(new Callback<Wallpaper>() {
                    @Override
                    public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {

                        // Only a successful (2xx) response delivers a list, and it is handed over
                        // before loading is hidden, so the view already holds data when the
                        // indicator disappears.
                        if (response.isSuccessful()) {
                            homeView.setFeaturedImageList(response.body().getWall());
                            homeView.hideLoading();

                        } else {
                            // On a non-2xx status the HTTP status message becomes the error text,
                            // for example the reason text that accompanies a 404.
                            homeView.hideLoading();
                            homeView.showerror(response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<Wallpaper> call, Throwable t) {
                        homeView.hideLoading();
                        homeView.showerror(t.getLocalizedMessage());

                    }
                });
    }

    /**
     * Same flow as the featured request, but the list goes to setNewestWallpaper.
     */
    public void getNewestWallpaper(String category) {
        homeView.showLoading();

        Utils.getApi().getNewestWallpaper(category)
                .enqueue(new Callback<Wallpaper>() {
                    @Override
                    public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {

                        if (response.isSuccessful()) {
                            homeView.setNewestWallpaper(response.body().getWall());
                            homeView.hideLoading();

                        } else {
                            homeView.hideLoading();
                            homeView.showerror(response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<Wallpaper> call, Throwable t) {
                        homeView.hideLoading();
                        homeView.showerror(t.getLocalizedMessage());

                    }
                });
    }

    /**
     * Same flow again, with setTopWallpaper receiving the list.
     */
    public void getTopWallpaper(String cat) {
        homeView.showLoading();
        Utils.getApi().getTopWallpaper(cat)
                .enqueue(new Callback<Wallpaper>() {
                    @Override
                    public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {
                        if (response.isSuccessful()) {
                            homeView.setTopWallpaper(response.body().getWall());
                            homeView.hideLoading();

                        } else {
                            homeView.hideLoading();
                            homeView.showerror(response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<Wallpaper> call, Throwable t) {
                        homeView.hideLoading();
                        homeView.showerror(t.getLocalizedMessage());
                    }
                });

    }

    /**
     * The extra brace pair only opens a nested block and changes nothing; the flow matches the
     * other requests, with setTrendingWallpaper as the target.
     */
    public void getTrendingWallpaper(String cat) {
        {
            homeView.showLoading();
            Utils.getApi().getTrendingWallpaper(cat)
                    .enqueue(new Callback<Wallpaper>() {
                        @Override
                        public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {
                            if (response.isSuccessful()) {
                                homeView.setTrendingWallpaper(response.body().getWall());
                                homeView.hideLoading();

                            } else {
                                homeView.hideLoading();
                                homeView.showerror(response.message());

                            }
                        }

                        @Override
                        public void onFailure(Call<Wallpaper> call, Throwable t) {
                            homeView.hideLoading();
                            homeView.showerror(t.getLocalizedMessage());
                        }
                    });


        }
    }

    /**
     * Uses the API's plain getWallpaper call for the category and routes the result to
     * setGridWallpaper.
     */
    public void getGridListWallpaper(String cat) {
        homeView.showLoading();
        Utils.getApi().getWallpaper(cat).enqueue(new Callback<Wallpaper>() {
            @Override
            public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {
                if (response.isSuccessful()) {
                    homeView.setGridWallpaper(response.body().getWall());
                    homeView.hideLoading();
                } else {
                    homeView.hideLoading();
                    homeView.showerror(response.message());
                }
            }

            @Override
            public void onFailure(Call<Wallpaper> call, Throwable t) {
                homeView.hideLoading();
                homeView.showerror(t.getLocalizedMessage());
            }
        });
    }
}
