/*
 * Callback contract that passes a tapped preview item's position and image URL.
 */
package com.velnobex.mumowallpaper.Interface;

public interface OnSemiPreviewItem {
    void onSemiPreviewItemClickListener(int itemPosition,String ImgUrl);
}
