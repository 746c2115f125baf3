/*
 * Lets the user switch night mode and topic notifications on or off and clear the app's cache.
 * Both switches are backed by the UIMode preferences file that SplashScreen also reads, under the
 * keys UI and Notification. onCreate sets each switch from the stored values before attaching
 * listeners, so restoring the saved state does not trigger a restart or a topic change. The
 * night-mode switch restarts this screen in a cleared task, and back leaves for MainActivity in
 * another cleared task.
 */
package com.velnobex.mumowallpaper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

public class SettingsActivity extends AppCompatActivity {
    private String TAG = "Tag";

    private SwitchCompat uiSwitcher, notification_switcher;

    private TextView clear_cache_tv;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // init must run before notification_switcher and clear_cache_tv are used below; uiSwitcher
        // is looked up separately.
        init();
        uiSwitcher = findViewById(R.id.uiSwitcher);

        // SplashScreen uses the same file name, so values written here decide the theme at the
        // next launch.
        sharedPreferences = getSharedPreferences("UIMode", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Log.v(TAG, "Ui Mode " + sharedPreferences.getBoolean("UI", false));

        if (sharedPreferences.getBoolean("UI", false)) {
            uiSwitcher.setChecked(true);
        } else uiSwitcher.setChecked(false);

        // Defaults to false here, but SplashScreen writes true on the first run, so a fresh
        // install shows the switch on.
        if (sharedPreferences.getBoolean("Notification", false))
            notification_switcher.setChecked(true);
        else notification_switcher.setChecked(false);

        // Attached after the setChecked calls above, so only user toggles reach this callback.
        uiSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    editor.putBoolean("UI", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    // Restarting in a cleared task lets the new night mode take effect.
                    // editor.apply below still runs afterwards in this same callback.
                    Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    editor.putBoolean("UI", false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                editor.apply();
            }
        });

        // Keeps the stored flag in step with the subscription to the All topic; the subscribe and
        // unsubscribe calls are started without waiting for their result.
        notification_switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    editor.putBoolean("Notification", true);
                    FirebaseMessaging.getInstance().subscribeToTopic("All");
                } else {
                    editor.putBoolean("Notification", false);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("All");
                }
                editor.apply();
            }
        });


        clear_cache_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder clean_cache_dialog = new AlertDialog.Builder(SettingsActivity.this);
                clean_cache_dialog.setTitle("Warning");
                clean_cache_dialog.setMessage("If you clear the cache then all the image will reload again");
                // Not cancelable, so only Yes or Cancel closes the dialog.
                clean_cache_dialog.setCancelable(false);

                clean_cache_dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCache(SettingsActivity.this);
                    }
                });

                clean_cache_dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                clean_cache_dialog.show();
            }
        });

    }


    //    Cleaning Necessary Logic

    public static void deleteCache(Context context) {
        // Any exception thrown during deletion is printed, and no toast is shown.
        try {
            File dir = context.getCacheDir();
            // deleteDir removes the cache directory itself along with its contents, so a true
            // result means nothing under getCacheDir remains.
            if (deleteDir(dir)) {
                Toast.makeText(context, "Cache Cleared Successfully", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, "Couldn't  Cleared Cache", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes children depth first and then the directory itself. It returns false at
     * the first child that fails, so entries already removed stay deleted and later ones are left
     * untouched. A null or missing path returns false, and an empty directory is simply deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private void init() {
        clear_cache_tv = findViewById(R.id.clear_cache_tv);
        notification_switcher = findViewById(R.id.notification_switcher);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; MainActivity then starts in a new cleared task, so any
        // older screens in the task are dropped.
        super.onBackPressed();
        Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }
}
