/*
 * Runs the settings screen: a dark-mode switch, a notification switch, a cache-clearing action,
 * and share and rate links. Both switch states live in the UIMode preference file under the keys
 * UI and Notification, each false by default. onViewCreated looks up the views, sets the switches
 * from the stored values, and only then attaches the listeners, so restoring the stored state does
 * not fire them. Each listener writes its key back and acts on it: dark mode is applied and
 * MainActivity is restarted in a fresh task, while notifications subscribe to or leave the All
 * messaging topic.
 */
package com.velnobex.mumowallpaper.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velnobex.mumowallpaper.MainActivity;
import com.velnobex.mumowallpaper.R;

import java.io.File;

public class SettingsFragment extends Fragment {
    /**
     * Shared by both switch listeners; each listener applies its own edit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private String TAG="Tag";
    private TextView clear_cache_tv, share, rate;
    private SwitchCompat notification_switcher, uiSwitcher;


    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);

        // uiSwitcher is looked up here and the other views in init, which has to run first because
        // notification_switcher is read just below.
        uiSwitcher = view.findViewById(R.id.uiSwitcher);
        sharedPreferences = getActivity().getSharedPreferences("UIMode", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Log.v(TAG,"Ui Mode "+sharedPreferences.getBoolean("UI",false));
        if (sharedPreferences.getBoolean("UI", false)) {
            uiSwitcher.setChecked(true);
        } else {
            uiSwitcher.setChecked(false);
        }
        if (sharedPreferences.getBoolean("Notification", false)) {
            notification_switcher.setChecked(true);
        } else {
            notification_switcher.setChecked(false);
        }

        uiSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("UI", true);
                    // The default night mode applies app-wide; MainActivity is then started with
                    // NEW_TASK and CLEAR_TASK, which clears the current task so the screen comes
                    // back under the new mode.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    editor.putBoolean("UI", false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
                // apply saves asynchronously; the next onViewCreated reads the value back to set
                // the switch.
                editor.apply();

            }
        });
        notification_switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("Notification", true);
                    // Subscribing to the All topic lets this device receive messages sent to that
                    // topic; unchecking the switch leaves it.
                    FirebaseMessaging.getInstance()
                            .subscribeToTopic("All");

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
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Warning");
                builder.setMessage("If you clear the cache then all the image will reload again");
                // Not cancelable, so the dialog closes only through Yes or Cancel.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getContext is read when Yes is pressed, from the fragment as it is at
                        // that moment.
                        deleteCache(getContext());
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIcon();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUsMethod();
            }
        });


    }
    /**
     * Deletes the app cache directory, the directory itself included, and reports the boolean
     * result as a toast; if an exception is thrown, its stack trace is printed and no toast
     * appears.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (deleteDir(dir)) {
                Toast.makeText(context, "Cache Cleared Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Couldn't  Cleared Cache", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: each child goes before its parent, and the first failure returns false,
     * leaving later siblings and every parent in place. A plain file is deleted directly, and a
     * null path or one that is neither file nor directory returns false. For cache/a/b.jpg the
     * order is b.jpg, then a, then cache.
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

    private void init(View view) {
        clear_cache_tv = view.findViewById(R.id.clear_cache_tv);
        share = view.findViewById(R.id.share_it_tv);
        rate = view.findViewById(R.id.rate_us_tv);
        notification_switcher = view.findViewById(R.id.notification_switcher);
    }

    /**
     * Sends the store link as plain text through ACTION_SEND; no chooser is wrapped around it, so
     * the system resolves the receiving app itself.
     */
    private void shareIcon() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "You can find this app on : " + "https://play.google.com/store/apps/details?id=com.velnobex.mumowallpaper");
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void rateUsMethod() {
        // Opens the app's store page through ACTION_VIEW, in whichever app handles that address.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.velnobex.mumowallpaper"));
        startActivity(intent);
    }


}
