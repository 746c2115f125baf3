/*
 * Plain holder for one wallpaper entry: a category name, a thumbnail URL and a full wallpaper URL.
 * The constructor sets all three, and setters can change them afterwards.
 */
package com.velnobex.mumowallpaper.Model;

public class ApiModel {

    private String Category_Name;
    private String Thumb;
    private String Wall_Url;

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    public String getWall_Url() {
        return Wall_Url;
    }

    public void setWall_Url(String wall_Url) {
        Wall_Url = wall_Url;
    }

    /**
     * Arguments map in order onto the three fields; there is no no-arg constructor.
     */
    public ApiModel(String category_Name, String thumb, String wall_Url) {
        Category_Name = category_Name;
        Thumb = thumb;
        Wall_Url = wall_Url;
    }
}
