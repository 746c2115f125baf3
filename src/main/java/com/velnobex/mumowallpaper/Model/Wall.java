/*
 * Gson-mapped record for one wallpaper returned by the server, with every field, including the
 * timestamp and page, held as a String. Implementing Serializable lets a Wall, or a list of them,
 * be put into an Intent or Bundle as a serializable extra.
 */
package com.velnobex.mumowallpaper.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wall implements Serializable {
    /**
     * SerializedName ties each field to its JSON key, so a Java field can be renamed freely but
     * the quoted key must match the server. Expose only matters when the Gson instance excludes
     * fields that lack it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Category_Name")
    @Expose
    private String categoryName;
    @SerializedName("Thumb")
    @Expose
    private String thumb;
    @SerializedName("Wall_Url")
    @Expose
    private String wallUrl;
    @SerializedName("Wall_Timestamp")
    @Expose
    private String wallTimestamp;

    @SerializedName("Wall_Page")
    @Expose
    private String wallPage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getWallUrl() {
        return wallUrl;
    }

    public void setWallUrl(String wallUrl) {
        this.wallUrl = wallUrl;
    }

    public String getWallTimestamp() {
        return wallTimestamp;
    }

    public void setWallTimestamp(String wallTimestamp) {
        this.wallTimestamp = wallTimestamp;
    }

    public String getWallPage() {
        return wallPage;
    }

    public void setWallPage(String wallPage) {
        this.wallPage = wallPage;
    }

    /**
     * Parameters follow the field order; wall_page fills wallPage.
     */
    public Wall(String id, String categoryName, String thumb, String wallUrl, String wallTimestamp, String wall_page) {
        this.id = id;
        this.categoryName = categoryName;
        this.thumb = thumb;
        this.wallUrl = wallUrl;
        this.wallTimestamp = wallTimestamp;
        this.wallPage = wall_page;
    }
}
