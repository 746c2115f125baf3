/*
 * Shows wallpaper categories in a two-column grid. After the view is built, onViewCreated looks up
 * the views, then hands this fragment to a CategoryPresenter as its CategoryView and asks it for
 * categories. Answers come back through the view callbacks, which toggle the progress bar, install
 * an adapter over the returned list, or log an error string. init has to run before the presenter
 * is asked, because those callbacks touch progressBar and recyclerView.
 */
package com.velnobex.mumowallpaper.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnobex.mumowallpaper.Adapter.CategoryAdapter;
import com.velnobex.mumowallpaper.Model.Result;
import com.velnobex.mumowallpaper.R;
import com.velnobex.mumowallpaper.category_view.CategoryPresenter;
import com.velnobex.mumowallpaper.category_view.CategoryView;

import java.util.List;

public class CategoriesFragment extends Fragment implements CategoryView {

    RecyclerView recyclerView;
    CategoryPresenter categoryPresenter;
    CategoryAdapter adapter;
    ProgressBar progressBar;
    ProgressDialog dialog;
    Context context;
    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Taken from the parent container but not read anywhere in this class, which uses
        // getContext() instead.
        context=container.getContext();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
       categoryPresenter=new CategoryPresenter(this);
       categoryPresenter.getCategories();
    }

    private void init(View view) {
        progressBar=view.findViewById(R.id.categories_progressBar);
        recyclerView=view.findViewById(R.id.categories_rv);
        // Two spans, so categories lay out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setCategoriesList(List<Result> results) {
       // A new adapter is built for each result list, so whatever was shown before is replaced as
       // a whole rather than merged.
       adapter=new CategoryAdapter(getContext(),results);
       recyclerView.setAdapter(adapter);
       adapter.notifyDataSetChanged();
    }

    @Override
    public void showerror(String e) {
        // Errors reach only the verbose log; nothing is shown to the user, and the progress bar
        // stays as the presenter last left it.
        Log.v("Tag","Error "+e);
    }


}
