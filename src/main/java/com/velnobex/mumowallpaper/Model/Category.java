/*
 * Gson fills result from the JSON key "result" and leaves it null when the response has no such
 * key.
 */
package com.velnobex.mumowallpaper.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of getCategories.php.
 */
public class Category {
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
