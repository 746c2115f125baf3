/*
 * Shows a swipeable full-screen pager of wallpapers passed in the launching intent, and lets the
 * user favourite, set or download the one on screen. onCreate reads the list and start index and
 * hands them to setViewPagerProperties. From then on, currentPosition is the index every button
 * handler reads from imageList, and the page listener keeps it up to date. The favourite button
 * toggles a FavDatabase row keyed by the image URL, and setFavIcon repaints the icon on each page
 * change. The download button opens a bottom sheet of three sizes, each of which calls
 * checkPermission and then runs DownloadImage; a finished type 0 download updates a counter in
 * shared preferences that calls showRewardedAds on every third one, while loadRewardAds keeps a
 * rewarded ad loading.
 */
package com.velnobex.mumowallpaper;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velnobex.mumowallpaper.Adapter.ViewPagerAdapter;
import com.velnobex.mumowallpaper.Database.FavDatabase;
import com.velnobex.mumowallpaper.Model.Wall;
import com.velnobex.mumowallpaper.Model.WallpaperModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * State lives in fields shared by the listeners set up in onCreate and by the inner DownloadImage
 * task, whose onPreExecute, onProgressUpdate and onPostExecute run on the UI thread like the click
 * handlers.
 */
public class FullPreviewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    Context context;
    ImageView fav_icon, set_as_icon, download_icon;
    /**
     * The list the pager currently shows. setViewPagerProperties replaces it with the list it is
     * given, so handlers read this field rather than a list captured earlier.
     */
    List<Wall> imageList;
    /**
     * The empty list made in onCreate is replaced by the intent's serialized extra before it is
     * used.
     */
    List<Wall> suffleImageList;
    List<WallpaperModel> fav_list;
    /**
     * Index into imageList of the page on screen. It starts at the intent's Position extra and
     * follows the pager after every page selection.
     */
    int wallpaper_item_position, currentPosition = 0;
    ViewPagerAdapter adapter;
    String category_name, Category_DB_Name, image_url, fav_item_list;
    String wallpaper_id;
    ProgressDialog dialog;

    public static int Storage_Request_Code = 100;
    private String TAG = "Tag";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    // Download Count SharedPref
    private SharedPreferences.Editor wall_Editor;
    /**
     * Holds the key Wallpaper_Download_Count, which DownloadImage.onPostExecute reads and rewrites
     * through wall_Editor.
     */
    private SharedPreferences wall_download_sharedPreference;
    RewardedAd rewardedAd;

    private ProgressBar progressBar;
    WaveLoadingView mWaveLoadingView;

    public InterstitialAd admob_InterstitialAd;
    private com.facebook.ads.InterstitialAd facebook_interstial_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws, so the
        // no-title and fullscreen settings are applied first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_preview);

        dialog = new ProgressDialog(this);
        dialog.setMessage("loading ....");
        dialog.setCanceledOnTouchOutside(false);

        // Application context used for toasts, database lookups and the media-scan broadcast, none
        // of which need this activity's window.
        context = getApplicationContext();

        viewPager = findViewById(R.id.viewPager);
        fav_icon = findViewById(R.id.iv_favourite);
        set_as_icon = findViewById(R.id.iv_set_as);
        download_icon = findViewById(R.id.iv_download);

        progressBar = findViewById(R.id.progressBar);

        mWaveLoadingView = findViewById(R.id.waveLoadingView);

        imageList = new ArrayList<>();
        suffleImageList = new ArrayList<>();

        // Both preference files must be open before any download completes, because onPostExecute
        // uses them. The first rewarded ad starts loading here so it may be ready by the third
        // download.
        initSharedPref();
        loadRewardAds();

        if (getIntent() != null) {
            category_name = getIntent().getExtras().getString("Wallpaper_Category_Name");
            wallpaper_id = getIntent().getExtras().getString("Id");
            wallpaper_item_position = getIntent().getExtras().getInt("Position");
            // The list arrives as a Serializable extra, so Wall must be serializable; the cast to
            // List<Wall> is unchecked.
            suffleImageList = (List<Wall>) getIntent().getSerializableExtra("Wallpaper_Array");
            // Set before setViewPagerProperties, which opens the pager on this index and reads its
            // favourite state.
            currentPosition = wallpaper_item_position;

            Log.v("Tag", "Name " + category_name);
            Log.v("Tag", "Id " + wallpaper_id);
            Log.v("Tag", "Position " + wallpaper_item_position);
            Log.v("Tag", "Array Size " + suffleImageList.size());

            if (category_name.equals("favourites")) {
                setViewPagerProperties(suffleImageList);
            } else

                setViewPagerProperties(suffleImageList);

        } else {
            Toast.makeText(this, "Intent Null", Toast.LENGTH_SHORT).show();
        }

        // DownloadImage disables this icon while it runs, so the sheet cannot be opened again
        // until onPostExecute re-enables it.
        download_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBottomSheet();
            }
        });

        fav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is keyed by the image URL: if a row with this URL exists, it is
                // fetched and deleted; otherwise a new row is inserted with this screen's category
                // name.
                String current_fav_url = imageList.get(currentPosition).getWallUrl();
                if (FavDatabase.getInstance(context).getFavDAO().isAlreadyFavourite(current_fav_url)) {
                    WallpaperModel wall = FavDatabase.getInstance(context).getFavDAO().getwallpapermodel(current_fav_url);
                    if (wall != null) {
                        // deleteFav returns the number of removed rows, so zero means nothing was
                        // deleted and the icon keeps its active look.
                        if (FavDatabase.getInstance(context).getFavDAO().deleteFav(wall) > 0) {
                            fav_icon.setImageResource(R.drawable.fav_default_icon);
                        } else {//removal error
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Null", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //add to favourites
                    long inserted_id = FavDatabase.getInstance(context)
                            .getFavDAO()
                            .insertFav(new WallpaperModel(current_fav_url, category_name, 0, 0, 0));
                    // A negative id from insertFav is treated as a failed insert; the icon turns
                    // active only when a non-negative id comes back.
                    if (inserted_id < 0) {
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    } else {
                        makeToast("Added to My Favourites");
                        fav_icon.setImageResource(R.drawable.fav_active_icon);
                    }

                }

            }

        });

        set_as_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Open the set wallpaper preview activity
                Intent i = new Intent(FullPreviewActivity.this, SetWallpaperPreview.class);
                // Only the URL of the page on screen is passed to the next screen.
                i.putExtra("WALL_URL", imageList.get(currentPosition).getWallUrl());
                startActivity(i);

            }
        });
    }

    /**
     * Opens both preference files once and keeps their editors in fields; edits made through them
     * reach storage only on commit.
     */
    private void initSharedPref() {
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.Ads_SharedPref), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //Download Shared Preference
        wall_download_sharedPreference = getSharedPreferences(getResources().getString(R.string.Wall_Download_SharedPref), Context.MODE_PRIVATE);
        wall_Editor = wall_download_sharedPreference.edit();
    }

    private void makeToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /*
    Show the highlight on Fav button IF
    it is added to Favourites database OR else*/
    private void setFavIcon(String item_data) {

        // Runs a database query on every call, and the page listener calls this on every page
        // change.
        boolean findFlag = FavDatabase.getInstance(context).getFavDAO().isAlreadyFavourite(item_data);

        if (findFlag) {
            fav_icon.setImageResource(R.drawable.fav_active_icon);
        } else {
            fav_icon.setImageResource(R.drawable.fav_default_icon);
        }
    }

    /**
     * Builds a timestamp of day, month, year, 24-hour hour, minute and second joined by
     * underscores, which DownloadImage puts into each saved file name.
     */
    public String getCurrentDate() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");

        // formattedDate have current date/time
        String formattedDate = df.format(c.getTime());
        return formattedDate;

    }

    /**
     * Asks for write access to external storage through Dexter and returns whether it was granted
     * by the time check() returned. Callers start a download only on true. On false they show a
     * toast and rely on the listener below to click the row again after a later grant, which
     * re-enters this method and finds the permission granted.
     */
    public boolean checkPermission(final View row) {

        // One-element arrays, because the anonymous listener cannot assign a captured local
        // variable.
        final boolean[] status = new boolean[1];
        // Set once check() has returned. A grant that comes later, from Dexter's permission
        // screen, taps the row again so that its download starts.
        final boolean[] returned = new boolean[1];
        Dexter.withActivity(FullPreviewActivity.this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            status[0] = true;
                            if (returned[0]) {
                                row.performClick();
                            }
                        } else {
                            status[0] = false;

                            Toast.makeText(FullPreviewActivity.this, "Please Allow the Permission",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                    }
                }).check();
        returned[0] = true;
        return status[0];
    }

    /**
     * Builds a new adapter over the given list, opens it at currentPosition and stores the list in
     * the field the handlers read. Each call adds one more page listener to the pager.
     */
    public void setViewPagerProperties(List<Wall> imageList) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        this.imageList = imageList;
        // currentPosition must be a valid index into the new list, or get throws
        // IndexOutOfBoundsException.
        String image_data = imageList.get(currentPosition).getWallUrl();
        setFavIcon(image_data);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every button handler reads this index, so the favourite, set and download
                // actions act on the page just selected.
                currentPosition = position;
                // Qualified with FullPreviewActivity.this so it reads the field and not the
                // method's parameter of the same name.
                String image_data = FullPreviewActivity.this.imageList.get(currentPosition).getWallUrl();
                Log.v(TAG, "Current Position " + currentPosition);
                editor.commit();

                setFavIcon(image_data);

            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }

    /**
     * Shows a custom long toast when no network is connected, but only on API level P and above;
     * on older versions it does nothing.
     */
    private void CheckInternetConnection() {

        /*Check Network Connection if connected to
         * mobile OR wifi*/
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (isNetworkConnected() == false) {
                Toast toast = new Toast(this);
                View layout = LayoutInflater.from(this).inflate(R.layout.toast_layout,
                        null);
                TextView myTextView = layout.findViewById(R.id.toast_tv);
                myTextView.setText("No Internet Connection");
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();

            }
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    //Class to download an image into external storage
    public class DownloadImage extends AsyncTask<String, Integer, Uri> {

        /**
         * Chooses the follow-up in onPostExecute: 0 counts toward the rewarded ad, and 1 starts an
         * ACTION_VIEW intent for images. The shown callers all pass 0.
         */
        int type;
        /**
         * fileLength comes from getContentLength, which is -1 when the server sends no length.
         * total counts the bytes written so far, and onProgressUpdate reads both on the UI thread.
         */
        int fileLength = 0;
        int total = 0;

        public DownloadImage(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            mWaveLoadingView.setCenterTitle("Downloading...");
            mWaveLoadingView.setCenterTitleColor(getResources().getColor(R.color.white));
            mWaveLoadingView.setProgressValue(0);
            mWaveLoadingView.setBorderWidth(2);
            mWaveLoadingView.setAmplitudeRatio(60);
            mWaveLoadingView.setWaveColor(getResources().getColor(R.color.bottom_navigation_circle_color));
            mWaveLoadingView.setBorderColor(getResources().getColor(R.color.bottom_navigation_circle_color));
            mWaveLoadingView.setVisibility(View.VISIBLE);
            mWaveLoadingView.startAnimation();
            download_icon.setAlpha(0.3f);
            download_icon.setEnabled(false);
        }

        @Override
        protected Uri doInBackground(String... url) {
            int count;

            String img_url = url[0];

            try {
                URL url1 = new URL(img_url);
                // This connection is used only for the content length; the bytes come from a
                // second request made by openStream below.
                URLConnection conn = url1.openConnection();
                conn.connect();
                // used to show a 0-100% progress
                fileLength = conn.getContentLength();
                // Saves into a fixed folder at the root of external storage, created on first use.
                // The result of mkdirs is not checked, so a folder that cannot be made surfaces as
                // an IOException when the file is opened.
                File folder = new File(Environment.getExternalStorageDirectory().toString() +
                        "/Mumo_Wallpaper");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File File_img = new File(folder, "Wallpaper_" + getCurrentDate() + ".jpg");
                // The stream is buffered 8 KB at a time while the loop copies in 1 KB chunks.
                InputStream input = new BufferedInputStream(url1.openStream(), 8192);

                byte data[] = new byte[1024];
                OutputStream output = new FileOutputStream(File_img);
                // read returns -1 at end of stream, which ends the loop. A read can return fewer
                // bytes than the array holds, so only count bytes are written each time.
                while ((count = input.read(data)) != -1) {

                    total += count;
                    // writing data to file
                    output.write(data, 0, count);
                    // Integer percentage of the advertised length. For example 512000 of 2048000
                    // bytes gives 25. A response with no length shows no percentage.
                    if (fileLength > 0)
                        publishProgress(total * 100 / fileLength);
                }

                // flushing output
                output.flush();

                // closing streams
                input.close();
                output.close();

                // Asks the media scanner to index the new file so gallery apps can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File_img)));
                return Uri.fromFile(File_img);
            } catch (IOException e1) {
                // On any I/O error, the stack trace is logged and null is returned, which
                // onPostExecute reports as a failed download.
                e1.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. The title shows bytes so far over the advertised size, both
         * formatted by bytes2String, so an unknown length appears as -1 Byte(s).
         */
        protected void onProgressUpdate(Integer... progress) {
            mWaveLoadingView.setProgressValue(progress[0]);
            mWaveLoadingView.setCenterTitle(bytes2String(total) + "/" + bytes2String(fileLength));
        }

        @Override
        protected void onPostExecute(Uri result) {
            // A null result means doInBackground caught an IOException.
            if (result != null) {
                Log.v("Tag", result.toString());
                Toast.makeText(context, "" + result.toString(), Toast.LENGTH_SHORT).show();
                Snackbar.make(findViewById(android.R.id.content), "Download Complete", Snackbar.LENGTH_SHORT).show();

            } else {
                Log.v(TAG, "Result Uri Null");
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
            }

            if (result != null && type == 1) {
                Log.v("Tag", result.toString());
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                Log.v("Tag", "Type 0 download btn");
            }

            // Both outcomes hide the view and re-enable the icon, so a failed download does not
            // leave the button disabled.
            mWaveLoadingView.cancelAnimation();
            mWaveLoadingView.setVisibility(View.GONE);
            download_icon.setAlpha(1);
            download_icon.setEnabled(true);

            //download count shared pref, which counts only finished downloads
            if (result == null) {
                return;
            }
            // The count is read before it is incremented. For example, a stored 0 becomes 1, then
            // 1 becomes 2, and when 2 is read the third finished download resets it to 0 and shows
            // a rewarded ad instead of storing 3.
            final int download_count = wall_download_sharedPreference.getInt("Wallpaper_Download_Count",
                    0);
            Log.v("Tag", "Download Count " + download_count);
            wall_Editor.putInt("Wallpaper_Download_Count", download_count + 1);

            if (type == 0) {
                //Every third download shows a rewarded ad and resets the count
                if (download_count == 2) {
                    wall_Editor.putInt("Wallpaper_Download_Count", 0);
                    showRewardedAds();
                }
            }

            // A single commit writes the final count, after the reset decision has been made.
            wall_Editor.commit();


        }

    }

    /**
     * Formats a byte count in the largest unit it reaches, stepping by 1024, with at most two
     * decimals in the default locale's number format. For example, 500 gives 500 Byte(s), 1536
     * gives 1.5 KB, 3145728 gives 3 MB, and -1 gives -1 Byte(s).
     */
    public static String bytes2String(long sizeInBytes) {

        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(2);

        try {
            // Comparing with a double constant promotes the long to double, and dividing by one
            // keeps the fraction for the formatter.
            if (sizeInBytes < SPACE_KB) {
                return nf.format(sizeInBytes) + " Byte(s)";
            } else if (sizeInBytes < SPACE_MB) {
                return nf.format(sizeInBytes / SPACE_KB) + " KB";
            } else if (sizeInBytes < SPACE_GB) {
                return nf.format(sizeInBytes / SPACE_MB) + " MB";
            } else if (sizeInBytes < SPACE_TB) {
                return nf.format(sizeInBytes / SPACE_GB) + " GB";
            } else {
                return nf.format(sizeInBytes / SPACE_TB) + " TB";
            }
        } catch (Exception e) {
            return sizeInBytes + " Byte(s)";
        }

    }

    /**
     * Static initializers run when the class is loaded, before any call, so bytes2String can use
     * these constants even though they are declared after it.
     */
    private static double SPACE_KB = 1024;
    private static double SPACE_MB = 1024 * SPACE_KB;
    private static double SPACE_GB = 1024 * SPACE_MB;
    private static double SPACE_TB = 1024 * SPACE_GB;

    /**
     * Creates a new RewardedAd each time, replacing the field, and starts loading it. The
     * callbacks only log, so showRewardedAds checks isLoaded instead of waiting for them.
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

    /**
     * Shows the ad only if loading has finished; otherwise this chance is skipped. Either way, a
     * fresh ad is requested straight after, so the next call has one loading.
     */
    public void showRewardedAds() {

        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Log.v("Tag", "Ads Opened");
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    Log.v("Tag", "Ads Closed by user");
                }


                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    Log.v("Tag", "User watched the ads ");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to show.
                    Log.v("Tag", "Rewarded ads failed to show");
                }
            };
            rewardedAd.show(this, adCallback);

        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }

        loadRewardAds();

    }

    /**
     * Offers three sizes. Each row checks storage permission, takes the current page's URL,
     * rewrites its width for the matching host, starts a type 0 download and closes the sheet.
     */
    public void setBottomSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(FullPreviewActivity.this);
        dialog.setContentView(R.layout.bottom_sheet_layout);

        LinearLayout linear_layout_4k = dialog.findViewById(R.id.linear_layout_4k);
        LinearLayout linear_layout_hd = dialog.findViewById(R.id.linear_layout_hd);
        LinearLayout linear_layout_qhd = dialog.findViewById(R.id.linear_layout_qhd);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        linear_layout_4k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // view is the tapped row, so a permission granted later can click it again through
                // checkPermission.
                if (checkPermission(view)) {
                    Log.v("Tag", "Download Position " + currentPosition);
                    String downloadUrl = imageList.get(currentPosition).getWallUrl();
                    if (downloadUrl.contains("images.unsplash.com")) {
                        // replaceFirst with &w=(.*) replaces everything from the first &w= to the
                        // end of the URL, so any later query parameters are dropped. For example,
                        // ...&w=400&q=80 becomes ...&w=2160.
                        downloadUrl = downloadUrl.replaceFirst("&w=(.*)", "&w=2160");
                    }
                    new DownloadImage(0).execute(downloadUrl);
                    // The sheet closes only once a download has started; a refused permission
                    // leaves it open.
                    dialog.dismiss();

                } else {
                    Toast.makeText(context, "Permission is not granted", Toast.LENGTH_SHORT).show();
                }

            }
        });


        linear_layout_hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(view)) {
                    Log.v("Tag", "Download Position " + currentPosition);
                    String downloadUrl = imageList.get(currentPosition).getWallUrl();
                    if (downloadUrl.contains("images.unsplash.com")) {
                        // Same rewrite as the first row, with a width of 1080.
                        downloadUrl = downloadUrl.replaceFirst("&w=(.*)", "&w=1080");
                    }
                    new DownloadImage(0).execute(downloadUrl);
                    dialog.dismiss();

                } else {
                    Toast.makeText(context, "Permission is not granted", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linear_layout_qhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(view)) {
                    Log.v("Tag", "Download Position " + currentPosition);
                    String downloadUrl = imageList.get(currentPosition).getWallUrl();
                    if (downloadUrl.contains("images.unsplash.com")) {
                        // Same rewrite as the first row, with a width of 1440.
                        downloadUrl = downloadUrl.replaceFirst("&w=(.*)", "&w=1440");
                    }
                    new DownloadImage(0).execute(downloadUrl);
                    dialog.dismiss();

                } else {
                    Toast.makeText(context, "Permission is not granted", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
