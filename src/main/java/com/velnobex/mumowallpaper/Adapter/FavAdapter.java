/*
 * Lists favourite wallpapers as small thumbnails and reports each tap to an OnSemiPreviewItem
 * callback with the item's position and full-size URL. Unsplash thumbnails are fetched at a
 * reduced width, but the callback always receives the unaltered URL. The list can be swapped
 * through setList, after which the caller must call a notify method for the view to redraw.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnobex.mumowallpaper.Interface.OnSemiPreviewItem;
import com.velnobex.mumowallpaper.Model.WallpaperModel;
import com.velnobex.mumowallpaper.R;

import java.util.List;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.FavViewHolder> {

    Context context;
    List<WallpaperModel> list;
    OnSemiPreviewItem onSemiPreviewItem;

    public FavAdapter(List<WallpaperModel> list, OnSemiPreviewItem onSemiPreviewItem) {
        this.list = list;
        this.onSemiPreviewItem = onSemiPreviewItem;
    }

    public List<WallpaperModel> getList() {
        return list;
    }

    /**
     * Only the reference changes here; no notify call is made.
     */
    public void setList(List<WallpaperModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public FavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.semipreview_layout,parent,false);
        return new FavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavViewHolder holder, final int position) {

        String path = list.get(position).getWallpaperUrl();
        String newUrl = path;

        // request a small-width Unsplash image for the thumbnail
        if (path.contains("images.unsplash.com")){
            // Everything from "crop&w=" to the end is replaced, so a URL ending
            // "crop&w=1080&fm=jpg" becomes "crop&w=200&q=80". URLs without "crop&w=" stay as they
            // are.
            newUrl = path.replaceFirst("crop&w=(.*)", "crop&w=" + 200 + "&q=80");
        }

        Glide.with(holder.itemView)
                .load(newUrl)
                .placeholder(R.drawable.loading_icon)
                .into(holder.imageView);

        // This listener replaces the one the holder set on the same view in its constructor, so
        // taps report the position captured at this bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSemiPreviewItem.onSemiPreviewItemClickListener(position,list.get(position).getWallpaperUrl());
            }
        });
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class FavViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public FavViewHolder(@NonNull View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.semi_Preview_Image);
            imageView.setOnClickListener(this);
            context = itemView.getContext();

        }

        @Override
        public void onClick(View v) {

            // Reads the live adapter position, unlike the bind-time listener that is set on the
            // same view later.
            onSemiPreviewItem.onSemiPreviewItemClickListener(getAdapterPosition(),list.get(getAdapterPosition()).getWallpaperUrl());
        }
    }
}
