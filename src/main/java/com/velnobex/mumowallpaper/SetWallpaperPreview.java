/*
 * Shows a full-screen preview of one wallpaper, whose address arrives in the WALL_URL extra, over
 * a clock and date, and lets the user apply it to the home screen, the lock screen or both.
 * onCreate starts two Glide loads of the same URL. One fills the zoomable view and enables the set
 * button once it succeeds. The other reads the image's intrinsic size and sets the starting zoom
 * from the display size held in Utils. The set button opens a dialog whose three choices each
 * capture what the view currently shows and pass it to WallpaperManager, while an interstitial is
 * offered on back and a rewarded ad after each success toast.
 */
package com.velnobex.mumowallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ortiz.touchview.TouchImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetWallpaperPreview extends AppCompatActivity {

    /**
     * Address actually loaded: wallpaper_url as given, or for Unsplash images a copy with its
     * width parameter rewritten.
     */
    String url;
    TouchImageView touchImageView;
    TextView current_time_tv, current_date_tv;
    Button setBtn;
    String wallpaper_url;
    /**
     * Intrinsic size reported by the second Glide load; both stay 0 until that load completes.
     */
    int imageHeight;
    int imageWidth;
    //Admob
    InterstitialAd admob_init_ads;
    /**
     * Replaced with a new instance each time loadRewardAds runs, which includes the end of every
     * showRewardedAds call.
     */
    RewardedAd rewardedAd;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_wallpaper_preview);
        touchImageView = findViewById(R.id.touchImageView);
        current_time_tv = findViewById(R.id.current_time_tv);
        current_date_tv = findViewById(R.id.current_date_tv);
        setBtn = findViewById(R.id.set_button);
        // Both ad loads start here so they can finish while the user looks at the preview.
        initAdmobAds();
        loadRewardAds();

        if (getIntent() != null) {
            wallpaper_url = getIntent().getExtras().get("WALL_URL").toString();

            // The button stays disabled and dimmed until the preview load reports success in
            // onResourceReady below.
            setBtn.setEnabled(false);
            setBtn.setAlpha(0.5f);

            Log.v("Tag", "Regular wall " + wallpaper_url);

            //Image Size Editing

            url = wallpaper_url;
            // Everything from the first "&w=" to the end of the string is replaced, so
            // "...&w=400&q=80" becomes "...&w=1440" and any later parameters are dropped.
            if (wallpaper_url.contains("images.unsplash.com"))
                url = wallpaper_url.replaceFirst("&w=(.*)", "&w=1440");

            Log.v("Tag", "Customized Url" + url);

            // Returning false from both callbacks lets Glide go on to show the loaded image or the
            // error drawable itself.
            Glide.with(this).load(url)
                    .error(R.drawable.loading_icon).placeholder(R.drawable.loading_icon)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.v("Tag", "Error " + e.getMessage());
                            // A failed load leaves the button disabled and the progress bar
                            // visible, so nothing can be set from the placeholder.
                            setBtn.setEnabled(false);
                            setBtn.setAlpha(0.5f);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            findViewById(R.id.set_wallpaper_preview_progess_bar).setVisibility(View.GONE);
                            setBtn.setEnabled(true);
                            setBtn.setAlpha(1.0f);
                            return false;
                        }
                    })
                    .into(touchImageView);

            // A second, independent load of the same URL, used only to learn the image's
            // dimensions; it may finish before or after the first, and a failure here changes
            // nothing.
            Glide.with(this).load(url)
                    .error(R.drawable.loading_icon)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //Get Url Image Size
                            imageHeight = resource.getIntrinsicHeight();
                            imageWidth = resource.getIntrinsicWidth();

                            //Set Ratio for TouchImageView
                            setImageProperties(imageWidth, imageHeight);
                        }
                    });
            setBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBottomSheet();
                }
            });
        } else {
            setBtn.setEnabled(false);
            setBtn.setAlpha(0.5f);
        }

        Date c = Calendar.getInstance().getTime();
        // "h:mm" gives a 12-hour time with no AM/PM marker, and the date format gives an
        // abbreviated weekday and month. Both use the default locale and the time at creation, and
        // are not updated later.
        SimpleDateFormat time_format = new SimpleDateFormat("h:mm");
        SimpleDateFormat date_format = new SimpleDateFormat("EEE, MMM d");

        String time_formattedDate = time_format.format(c);
        String date_formattedDate = date_format.format(c);


        current_time_tv.setText(time_formattedDate);
        current_date_tv.setText(date_formattedDate);
    }

    /**
     * Builds a fresh RewardedAd for the unit id in resources and starts loading it; the callbacks
     * only log, so readiness is checked later through isLoaded.
     */
    private void loadRewardAds() {
        rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.admob_reward_ads));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.v("Tag", "Reward Ads Loaded Successfully");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                Log.v("Tag", "Reward Ads Failed to load");
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }
    public void showRewardedAds() {
        // If no ad has finished loading, nothing is shown and the user simply continues.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Log.v("Tag","Ads Opened");
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    Log.v("Tag","Ads Closed by user");
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    Log.v("Tag","User watched the ads ");
                }
                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    Log.v("Tag","Rewarded ads failed to show");
                }
            };
            rewardedAd.show(SetWallpaperPreview.this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
        // Runs whether or not an ad was shown, swapping in a newly loading RewardedAd for the next
        // set action.
        loadRewardAds();
    }

    /**
     * Sets the minimum and starting zoom to the larger fill ratio divided by the smaller, so the
     * zoom is never below 1. Example: a 1080 by 2340 display and a 1440 by 960 image give
     * ratioWidth 0.75 and ratioHeight 2.4375, so the else branch sets the zoom to 3.25.
     */
    private void setImageProperties(int imageWidth, int imageHeight) {

        Log.v("Tag", "D Height" + imageHeight);
        Log.v("Tag", "D Width" + imageWidth);

        // The division is in float because DisplayWidth is a float, so 1080 over 1440 gives 0.75
        // rather than 0.
        float ratioWidth = Utils.DisplayWidth / imageWidth;
        float ratioHeight = Utils.DisplayHeight / imageHeight;

        Log.v("Tag", "Height Ratio" + ratioHeight);
        Log.v("Tag", "Width Ratio" + ratioWidth);

        if (ratioWidth > ratioHeight) {
            touchImageView.setMinZoom(ratioWidth / ratioHeight);
            touchImageView.setZoom(ratioWidth / ratioHeight);

        } else {
            touchImageView.setMinZoom(ratioHeight / ratioWidth);
            touchImageView.setZoom(ratioHeight / ratioWidth);
        }
    }

// Bottom Sheet

    private void setBottomSheet() {
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.custombottomsheet);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.setAsHomeScreenBtn);
        dialog.findViewById(R.id.setAsLockScreenBtn);
        dialog.findViewById(R.id.setBoth);

        // Tapping outside the dialog or pressing back dismisses it without changing any wallpaper.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Each choice runs its wallpaper call first and dismisses the dialog after that call
        // returns, since the set methods run synchronously inside the click.
        dialog.findViewById(R.id.setAsHomeScreenBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.setAsLockScreenBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockScreenWallpaper();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.setBoth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBothWallpaper();
                dialog.dismiss();
            }
        });
    }

    /**
     * Scales the captured view to the display's pixel size before setting it, so the home
     * wallpaper matches the screen rather than the view's own size.
     */
    @SuppressLint("NewApi")
    private void setWallpaper() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Bitmap bitmap = takeScreenshot(touchImageView);
        Bitmap mScreenBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {
            // The one-argument call sets the lock screen too from API 24 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(mScreenBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else wallpaperManager.setBitmap(mScreenBitmap);
            Toast.makeText(this, "HomeScreen set!", Toast.LENGTH_SHORT).show();
            // An ad is shown only after setBitmap returns. An IOException skips both the toast and
            // the ad; it shows an error instead.
            showRewardedAds();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the unscaled capture as the wallpaper with the one-argument call, then on API 24 and up
     * sets it again with the lock flag. Below API 24 the first call has already changed the
     * wallpaper before the Not Supported message appears.
     */
    private void setBothWallpaper() {
        Bitmap bitmap = takeScreenshot(touchImageView);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(this, "Wallpaper Applied Both", Toast.LENGTH_SHORT).show();
                showRewardedAds();
            } else Toast.makeText(this, "Not Supported", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lock-only setting needs the flag overload from API 24, so older versions get a message and
     * no change; the capture is not rescaled here.
     */
    private void setLockScreenWallpaper() {
        Bitmap bitmap = takeScreenshot(touchImageView);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(this, "LockScreen  Set!", Toast.LENGTH_SHORT).show();
                showRewardedAds();
            } else Toast.makeText(this, "Not Supported", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures the view as currently zoomed and panned, so the wallpaper is what the user framed
     * rather than the full source image. The cached image is copied into a new bitmap before the
     * drawing cache is turned off again.
     */
    private Bitmap takeScreenshot(View s) {
        s.setDrawingCacheEnabled(true);
        s.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(s.getDrawingCache());
        s.setDrawingCacheEnabled(false);
        return b;
    }


//    Ads Method whole

    private void initAdmobAds() {
        // The interstitial loads once here and is reloaded only from onBackPressed when it is not
        // ready.
        admob_init_ads = new InterstitialAd(this);
        admob_init_ads.setAdUnitId(getResources().getString(R.string.admob_init_ads));
        admob_init_ads.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        if (admob_init_ads.isLoaded()) {
            admob_init_ads.show();
        } else {
            Log.v("Tag", "Admob Init ads is not loaded yet");
            admob_init_ads.loadAd(new AdRequest.Builder().build());
        }
        // Runs in both branches, so the activity closes whether or not the ad appears.
        super.onBackPressed();
    }
}
