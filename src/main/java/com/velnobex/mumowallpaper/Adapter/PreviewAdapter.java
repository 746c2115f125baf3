/*
 * Maps each list item's class to a view type, then to a holder and its layout: Wall objects, Test
 * placeholders and any other object (native ads). The list is held by reference, so the caller
 * must follow any change to it with a notify call on this adapter. Wall cells load their thumbnail
 * with Glide and pass taps to the OnSemiPreviewItem callback.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnobex.mumowallpaper.Interface.OnSemiPreviewItem;
import com.velnobex.mumowallpaper.Model.Test;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.R;

import java.util.List;

/**
 * Grid of a category's wallpapers with ad rows between them. View type 0 is a wallpaper cell, 1 an ad
 * placeholder (Test) and 2 a loaded native ad; types 1 and 2 span the row. Taps report the adapter position
 * and the wallpaper id.
 */
public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> list;
    private OnSemiPreviewItem onSemiPreviewItem;

    public PreviewAdapter(List<Object> list, OnSemiPreviewItem onSemiPreviewItem) {
        this.list = list;
        this.onSemiPreviewItem = onSemiPreviewItem;
    }

    @Override
    public int getItemViewType(int position) {
        // The order matters: Wall is checked first, then Test, and anything else, null included,
        // becomes type 2.
        Object item = list.get(position);
        if (item instanceof Wall) {
            return 0;
        }
        return item instanceof Test ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 share ads_layout and AdsViewHolder; only type 0 gets the wallpaper cell.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.semipreview_layout, parent, false);
            return new WallViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_layout, parent, false);
        return new AdsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        // Items that are neither Wall nor Test get no binding here, so an ad row keeps whatever
        // its holder already shows.
        if (item instanceof Wall) {
            WallViewHolder wallViewHolder = (WallViewHolder) holder;
            // into() on the same ImageView cancels that cell's earlier request, so a recycled cell
            // does not show a stale thumbnail; loading_icon shows until the new one arrives.
            Glide.with(holder.itemView)
                    .load(((Wall) item).getThumb())
                    .placeholder(R.drawable.loading_icon)
                    .into(wallViewHolder.imageView);
        } else if (item instanceof Test) {
            ((AdsViewHolder) holder).textView.setText(((Test) item).getName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class WallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public WallViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.semi_Preview_Image);
            // Only the image takes clicks, not the whole cell.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cast holds because this holder is only created for view type 0, which
            // getItemViewType gives only to Wall items. The position is read at click time, so it
            // follows inserts and removals.
            Wall wall = (Wall) list.get(getAdapterPosition());
            onSemiPreviewItem.onSemiPreviewItemClickListener(getAdapterPosition(), wall.getId());
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.ads_tv);
        }
    }
}
