package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnobex.mumowallpaper.FullPreviewActivity;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.R;

import java.io.Serializable;
import java.util.List;

/**
 * Three-column grid of wallpaper thumbnails inside a home section. A tap opens FullPreviewActivity
 * at that wallpaper.
 */
public class HomePageGridAdapter extends RecyclerView.Adapter<HomePageGridAdapter.HomePageGridViewHolder> {

    private List<Wall> list;
    private Context context;

    public HomePageGridAdapter(List<Wall> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public HomePageGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.home_page_grid_item,parent,false);
        return new HomePageGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageGridViewHolder holder, final int position) {

        // The try covers only the binding. The click handler runs later and outside it.
        try {
            final String path = list.get(position).getThumb();
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk,
            // so revisiting the grid avoids fetching again.
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(holder.GridimageView);

            holder.GridimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, FullPreviewActivity.class);
                    intent.putExtra("Position", position);
                    intent.putExtra("Wallpaper_Category_Name", list.get(position).getCategoryName());
                    intent.putExtra("Id", list.get(position).getId());
                    // The whole list travels as a Serializable extra, so it must be a serializable
                    // List holding serializable Wall objects, or the cast fails on tap. Together
                    // with the position and id, this lets the preview page through the section.
                    intent.putExtra("Wallpaper_Array", (Serializable) list);
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){
            Log.v("Tag", "Error on BindViewHolder "+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HomePageGridViewHolder extends RecyclerView.ViewHolder{

        public ImageView GridimageView;

        public HomePageGridViewHolder(@NonNull View itemView) {
            super(itemView);

            GridimageView = itemView.findViewById(R.id.home_page_grid_item_image);
        }
    }
}
