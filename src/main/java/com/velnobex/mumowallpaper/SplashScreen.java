/*
 * Acts as the launch screen: it applies the stored theme, records the display size for other
 * screens and moves to MainActivity when its Lottie animation ends. initSharedPref and setScreen
 * run before setContentView, so the night mode and the Utils display values are in place before
 * any layout inflates or a later activity reads them. On the first launch it also turns
 * notifications on and subscribes to the All topic.
 */
package com.velnobex.mumowallpaper;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velnobex.mumowallpaper.Resource.StaticKeyword;

public class SplashScreen extends AppCompatActivity {

    LottieAnimationView splash_anim;
    private String TAG = "Tag";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Firebase is initialised here, before initSharedPref may call FirebaseMessaging.
        FirebaseApp.initializeApp(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shared Preference Initialization
        initSharedPref();
        setScreen();

        //UI mode
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("UI", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else Log.v(TAG, "Default Theme ");
        setContentView(R.layout.activity_splash_screen);

        logo = findViewById(R.id.splash_app_logo);
        splash_anim = findViewById(R.id.splash_anim);

        if (sharedPreferences.getBoolean("UI", false)) {
            logo.setImageResource(R.drawable.splash_text_darkmode);
            splash_anim.setAnimation(R.raw.splashlogo_dark);
        } else {
            splash_anim.setAnimation(R.raw.mumo_splash_anim);
            logo.setImageResource(R.drawable.splash_text);
        }

        // Half speed doubles how long the animation plays before the move to MainActivity.
        splash_anim.setSpeed(0.5f);

        splash_anim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(mainIntent);
                // finish removes the splash, so back from MainActivity does not return here.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Display Information
        GetDisplayInformation();
    }

    /**
     * IsFirstTime defaults to true, so the block runs only until the first apply stores false.
     */
    private void initSharedPref() {
        sharedPreferences = getSharedPreferences("UIMode", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        if (sharedPreferences.getBoolean("IsFirstTime", true)) {
            editor.putBoolean("IsFirstTime", false);
            editor.putBoolean("Notification", true);
            FirebaseMessaging.getInstance().subscribeToTopic("All");
        }
        // Commits in the background, and runs on every launch even when nothing was put.
        editor.apply();
    }

    public void GetDisplayInformation() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Only the width is kept from this measurement.
        StaticKeyword.DISPLAY_WIDTH = width;
    }

    private void setScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Height as a multiple of 720 pixels; for example, a 2340-pixel-tall display gives 3.25.
        float r = (float) height / (float) 720;
        Utils.ratio = r;
        Utils.DisplayHeight = height;
        // SetWallpaperPreview divides these by the image size to set its zoom.
        Utils.DisplayWidth = width;
    }
}
