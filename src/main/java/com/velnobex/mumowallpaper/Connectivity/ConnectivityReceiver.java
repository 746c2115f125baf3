/*
 * For each broadcast it gets, checks the active network. When there is none, or it is not
 * connected, it shows a long toast built from toast_layout with a fixed message.
 */
package com.velnobex.mumowallpaper.Connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnobex.mumowallpaper.R;

/**
 * Shows the "No Internet Connection" toast when the connection changes and none is left.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both cases count as offline: no active network at all, or one that exists but is not
        // connected.
        if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isConnected()) {
            Toast toast = new Toast(context);
            // Inflating with a null parent leaves the toast's root view without parent layout
            // params.
            View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            TextView textView = view.findViewById(R.id.toast_tv);
            textView.setText("No Internet Connection");
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
