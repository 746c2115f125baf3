// Stand-in for the SNavigationDrawer library widget, written from the app's calls.
package com.shrikanthravi.customnavigationdrawer2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.customnavigationdrawer2.data.MenuItem;

import java.util.List;

public class SNavigationDrawer extends LinearLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_OPENED = 2;
    public static final int STATE_CLOSING = 3;

    private final FrameLayout content;
    private final LinearLayout panel;
    private final TextView titleTV;
    private OnMenuItemClickListener onMenuItemClickListener;
    private DrawerListener drawerListener;

    public SNavigationDrawer(Context context) {
        this(context, null);
    }

    public SNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout appBar = new LinearLayout(context);
        ImageButton menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        menuButton.setContentDescription("Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.getVisibility() == VISIBLE) {
                    closeDrawer();
                } else {
                    openDrawer();
                }
            }
        });
        titleTV = new TextView(context);
        titleTV.setTextSize(20);
        appBar.addView(menuButton);
        appBar.addView(titleTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(appBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        panel.setBackgroundColor(background.data);
        panel.setClickable(true);
        panel.setVisibility(GONE);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        content = new FrameLayout(context);
        body.addView(content);
        body.addView(panel);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (content == null) {
            super.addView(child, index, params);
        } else {
            content.addView(child, index, params);
        }
    }

    public void setMenuItemList(List<MenuItem> menuItemList) {
        panel.removeAllViews();
        for (int i = 0; i < menuItemList.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(menuItemList.get(i).getTitle());
            item.setCompoundDrawablesWithIntrinsicBounds(menuItemList.get(i).getIcon(), 0, 0, 0);
            item.setPadding(32, 32, 32, 32);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClicked(position);
                    }
                    closeDrawer();
                }
            });
            panel.addView(item);
        }
    }

    public void setAppbarTitleTV(String title) {
        titleTV.setText(title);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Opens at once, firing the opening, state-change and opened callbacks in one call;
     * closeDrawer does the same for closing. The library instead animates the drawer and reports
     * opened or closed only when the animation ends.
     */
    private void openDrawer() {
        DrawerListener listener = drawerListener;
        if (listener != null) {
            listener.onDrawerOpening();
            listener.onDrawerStateChanged(STATE_OPENING);
        }
        panel.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    private void closeDrawer() {
        DrawerListener listener = drawerListener;
        if (listener != null) {
            listener.onDrawerClosing();
            listener.onDrawerStateChanged(STATE_CLOSING);
        }
        panel.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerClosed();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClicked(int position);
    }

    public interface DrawerListener {
        void onDrawerOpening();
        void onDrawerClosing();
        void onDrawerOpened();
        void onDrawerClosed();
        void onDrawerStateChanged(int newState);
    }
}
