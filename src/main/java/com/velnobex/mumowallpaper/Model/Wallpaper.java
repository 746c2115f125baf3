/*
 * Gson fills wall from the JSON key "wall"; a missing key leaves it null.
 */
package com.velnobex.mumowallpaper.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of getWallpaper.php.
 */
public class Wallpaper {
    @SerializedName("wall")
    @Expose
    private List<Wall> wall;

    public List<Wall> getWall() {
        return wall;
    }
}
