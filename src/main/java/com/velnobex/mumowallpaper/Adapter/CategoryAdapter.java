/*
 * Shows each category as a lightly blurred thumbnail with its name and fades the row in as it
 * binds. Tapping a row opens PreviewActivity for that category. The adapter only reads the list it
 * is given. onCreateViewHolder swaps the stored context for the parent's, and that context then
 * drives both the animation and the activity launch.
 */
package com.velnobex.mumowallpaper.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velnobex.mumowallpaper.Model.Result;
import com.velnobex.mumowallpaper.PreviewActivity;
import com.velnobex.mumowallpaper.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<Result> results;

    public CategoryAdapter(Context context, List<Result> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup,int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item,viewGroup,false);
        // Replaces the constructor's context with the RecyclerView's own, so later animations and
        // startActivity calls use the context that hosts the list.
        context = viewGroup.getContext();
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder ,final int position) {

        String path = results.get(position).getCategoryThumb();

        // A new animation object is loaded on every bind, so each recycled row replays the
        // fade-and-scale as it comes on screen.
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.fade_scale_animation);
        holder.itemView.setAnimation(animation);

        // BlurTransformation(2, 1) blurs with radius 2 and no downsampling. The loading icon shows
        // both while loading and on failure.
        Glide.with(holder.itemView)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(2,1)))
                .placeholder(R.drawable.loading_icon)
                .error(R.drawable.loading_icon)
                .into(holder.categoryImage);

        holder.categoryTxt.setText(results.get(position).getCategoryName());

        // The position is captured at bind time, and the extra named "Category" carries that row's
        // category name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PreviewActivity.class);
                intent.putExtra("Category",results.get(position).getCategoryName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public ImageView categoryImage;
        public TextView categoryTxt;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.iv_category);
            categoryTxt = itemView.findViewById(R.id.tv_categoryName);
        }
    }
}
