/*
 * Holds one category's name and thumbnail as Gson reads them from the Category_Name and
 * Category_Thumb keys; each stays null when its key is missing.
 */
package com.velnobex.mumowallpaper.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of getCategories.php.
 */
public class Result {
    @SerializedName("Category_Name")
    @Expose
    private String categoryName;
    @SerializedName("Category_Thumb")
    @Expose
    private String categoryThumb;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryThumb() {
        return categoryThumb;
    }
}
