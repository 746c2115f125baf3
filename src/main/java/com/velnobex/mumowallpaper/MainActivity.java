/*
 * Hosts the app's main screen, where a bottom bar and a side drawer both swap fragments into the
 * single framelayout_home container and the drawer's app bar shows the current title. onCreate
 * builds the bottom bar, shows the home fragment, builds the drawer, warns when there is no
 * network and hands launch counting to AppRate. A drawer click only records which fragment class
 * to show in fragmentClass, and the swap happens later when the drawer closes. A
 * ConnectivityReceiver listens for connectivity broadcasts between onStart and onStop.
 */
package com.velnobex.mumowallpaper;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.velnobex.mumowallpaper.Connectivity.ConnectivityReceiver;
import com.velnobex.mumowallpaper.Fragment.CategoriesFragment;
import com.velnobex.mumowallpaper.Fragment.FavouritesFragment;
import com.velnobex.mumowallpaper.Fragment.HomeFragment;
import com.velnobex.mumowallpaper.Fragment.SettingsFragment;
import com.shrikanthravi.customnavigationdrawer2.data.MenuItem;
import com.shrikanthravi.customnavigationdrawer2.widget.SNavigationDrawer;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivity extends AppCompatActivity {
    private MeowBottomNavigation meowBottomNavigation;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Ids given to the bottom bar items. Clicks are routed by comparing the clicked model's id
     * with these, so each must be distinct: home is 1, categories 2, favourites 3. The bar lists
     * items in the order they are added, not by id.
     */
    private static final int HOME_ICON=1;
    private static final int FAV_ICON=3;
    private static final int CATEGORIES_ICON=2;
    private FrameLayout frameLayout;
    SNavigationDrawer sNavigationDrawer;
    FragmentTransaction fragmentTransaction;
    /**
     * Class that the drawer instantiates next. A menu click writes it and the drawer-close
     * callback reads it; setUpNavigationDrawer starts it as HomeFragment.
     */
    Class fragmentClass;
    /**
     * Static, so it is shared by all instances of this activity. It holds the last fragment built
     * by reflection in the drawer code, and it keeps its earlier value when newInstance throws.
     */
    public static Fragment fragment;
    /**
     * Created with the activity, but registered only between onStart and onStop.
     */
    ConnectivityReceiver connectivityReceiver=new ConnectivityReceiver();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Bind View With ID
        meowBottomNavigation=findViewById(R.id.meowBottomNavigation);
        frameLayout=findViewById(R.id.framelayout_home);
        sNavigationDrawer=findViewById(R.id.navigationDrawer);



        // sNavigationDrawer is bound above, which setFragment needs because it writes the drawer's
        // app-bar title.
        setBottomNavigation();
        setFragment(new HomeFragment(),getResources().getString(R.string.homeFragmentTitle));
        setUpNavigationDrawer(getResources().getString(R.string.homeFragmentTitle));
        CheckInternetConnection();
        // monitor records this launch. With these settings the rate dialog becomes eligible one
        // day after install and after three launches, and after a remind-later choice it waits one
        // more day.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }
    /**
     * Shows a long custom toast when no network is active, but only on API 28 (P) and above; older
     * devices get no warning from this method.
     */
    private void CheckInternetConnection() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            if(!isNetworkConnected()) {
                Toast toast=new Toast(this);
                // Inflated without a parent because the view is handed to the toast rather than
                // added to a layout.
                View view= LayoutInflater.from(this).inflate(R.layout.toast_layout,null);
                TextView textView=view.findViewById(R.id.toast_tv);
                textView.setText("No Internet Connection");
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Returns true only when there is an active network and it reports connected. With no active
     * network, getActiveNetworkInfo gives null, which counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager conMgr =  (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Fills the drawer with two entries, sets the app-bar title and commits a new HomeFragment
     * with a fade. The list positions of the entries (0 About App, 1 Settings) are what the click
     * switch below matches on.
     */
    private void setUpNavigationDrawer(String tittle) {
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("About App", R.drawable.loading_icon));
        menuItems.add(new MenuItem("Settings", R.drawable.loading_icon));


        sNavigationDrawer.setMenuItemList(menuItems);
        sNavigationDrawer.setAppbarTitleTV(tittle);

        //setting default fragment
        fragmentClass=HomeFragment.class;
        try {
            // Reflection needs a public no-argument constructor. A failure is printed, and the
            // commit below is skipped only if fragment is still null.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(fragment!=null){
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.framelayout_home,fragment).commit();
        }

        sNavigationDrawer.setOnMenuItemClickListener(new SNavigationDrawer.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClicked(int position) {

                // Any other position leaves fragmentClass unchanged, so the next close shows the
                // previous class again.
                switch (position){
                    case 0:
                        fragmentClass=AboutAppfragment.class;
                        break;
                    case 1:
                        fragmentClass=SettingsFragment.class;
                        break;
                }

                // The swap waits until the drawer closes and uses whatever fragmentClass holds at
                // that moment. Each click sets this listener again, and the swap takes it off, so a
                // later close without a click swaps nothing.
                sNavigationDrawer.setDrawerListener(new SNavigationDrawer.DrawerListener() {
                    @Override
                    public void onDrawerOpening() {

                    }

                    @Override
                    public void onDrawerClosing() {
                        System.out.println("Drawer closed");

                        try {
                            fragment = (Fragment) fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(fragment!=null){
                            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.framelayout_home,fragment).commit();
                        }
                        sNavigationDrawer.setDrawerListener(null);

                    }

                    @Override
                    public void onDrawerOpened() {

                    }

                    @Override
                    public void onDrawerClosed() {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        System.out.println("State " + newState);
                    }
                });
            }
        });


    }
    /**
     * Replaces whatever is in framelayout_home with the given fragment using slide animations, and
     * puts the title in the drawer's app bar. The transaction is not added to the back stack, so
     * Back does not bring the replaced fragment back.
     */
    public void setFragment(Fragment fragment,String title) {
        fragmentTransaction =getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.framelayout_home,fragment);
        fragmentTransaction.commit();
        sNavigationDrawer.setAppbarTitleTV(title);
    }
    private void setBottomNavigation() {
        //Bottom Navigation Bar
        meowBottomNavigation.add(new MeowBottomNavigation.Model(HOME_ICON,R.drawable.home_bottom_icon));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(CATEGORIES_ICON,R.drawable.ic_categories_black_24dp));
        meowBottomNavigation.add(new MeowBottomNavigation.Model(FAV_ICON, R.drawable.ic_favorite_border_black_24dp));
        meowBottomNavigation.show(HOME_ICON,true);
        meowBottomNavigation.setOnClickMenuListener(new Function1<MeowBottomNavigation.Model, Unit>() {
            @Override
            public Unit invoke(MeowBottomNavigation.Model model) {
                // setFragment first sets the title from a string resource, and the fixed text on
                // the following line then overwrites it. The fixed text is what stays shown.
                if (model.getId() == HOME_ICON){
                    setFragment(new HomeFragment(),getResources().getString(R.string.homeFragmentTitle));
                    sNavigationDrawer.setAppbarTitleTV("Home");
                }else if (model.getId()==CATEGORIES_ICON){
                    setFragment(new CategoriesFragment(),getResources().getString(R.string.categoriesFragmentTitle));
                    sNavigationDrawer.setAppbarTitleTV("Categories");
                }else if (model.getId()==FAV_ICON){
                    setFragment(new FavouritesFragment(),getResources().getString(R.string.favouritesFragmentTitle));
                    sNavigationDrawer.setAppbarTitleTV("Favourites");

                }
                // Returning null satisfies the Kotlin Function1<Model, Unit> signature from Java.
                return null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on every start and removed on every stop, so it is active
        // only while the activity is visible. Unregistering a receiver that is not registered
        // throws, so these two calls must stay paired.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }
}
