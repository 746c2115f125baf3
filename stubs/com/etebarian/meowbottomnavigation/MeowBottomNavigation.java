// Stand-in for the MeowBottomNavigation library widget, written from the app's calls.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {

    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> cells = new ArrayList<>();
    private Function1<Model, Unit> onClickMenuListener;

    public MeowBottomNavigation(Context context) {
        this(context, null);
    }

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void add(final Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.getIcon());
        cell.setScaleType(ImageView.ScaleType.CENTER);
        cell.setContentDescription(String.valueOf(model.getId()));
        cell.setClickable(true);
        cell.setAlpha(0.5f);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMenuListener != null) {
                    onClickMenuListener.invoke(model);
                }
                show(model.getId(), true);
            }
        });
        models.add(model);
        cells.add(cell);
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * The animate flag is ignored here and selection only changes alpha and a background tint,
     * whereas the library widget animates the selected cell when the flag is true.
     */
    public void show(int id, boolean animate) {
        for (int i = 0; i < cells.size(); i++) {
            boolean selected = models.get(i).getId() == id;
            ImageView cell = cells.get(i);
            cell.setSelected(selected);
            cell.setAlpha(selected ? 1f : 0.5f);
            cell.setBackgroundColor(selected ? 0x33000000 : Color.TRANSPARENT);
        }
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        this.onClickMenuListener = listener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }
    }
}
