/*
 * Loads the category list for a CategoryView. getCategories shows the loader and enqueues the
 * Retrofit call asynchronously. Exactly one callback then hides the loader and either hands over
 * the results or reports an error.
 */
package com.velnobex.mumowallpaper.category_view;

import com.velnobex.mumowallpaper.Model.Category;
import com.velnobex.mumowallpaper.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter {
    CategoryView categoryView;

    public CategoryPresenter(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    public void getCategories() {
        categoryView.showLoading();

        Utils.getApi()
                .getAllCategories()
                .enqueue(new Callback<Category>() {
                    @Override
                    public void onResponse(Call<Category> call, Response<Category> response) {

                        // isSuccessful covers HTTP 2xx; any other status goes to the else branch
                        // with its status message, while network or parsing failures go to
                        // onFailure.
                        if (response.isSuccessful()) {
                            categoryView.setCategoriesList(response.body().getResult());
                            categoryView.hideLoading();
                        } else {
                            categoryView.hideLoading();
                            categoryView.showerror(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Category> call, Throwable throwable) {
                        categoryView.hideLoading();
                        categoryView.showerror(throwable.getLocalizedMessage());

                    }

                });
    }
}
