/*
 * Screen-side contract the category presenter drives: loading state, errors and the fetched
 * category results.
 */
package com.velnobex.mumowallpaper.category_view;

import com.velnobex.mumowallpaper.Model.Result;

import java.util.List;

public interface CategoryView {

    void showLoading();

    void showerror(String errorMessage);

    void hideLoading();

    void setCategoriesList(List<Result> categoriesList);
}
