/*
 * Shows an about screen with one image that switches between a dark-mode and a light-mode picture,
 * chosen by the boolean "UI" flag in the private "UIMode" preferences file. onCreateView inflates
 * the layout, then onViewCreated reads the flag once and sets the image, so a changed flag only
 * shows when the view is recreated.
 */
package com.velnobex.mumowallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AboutAppfragment extends Fragment {

    private ImageView about_app_iv;
    private String TAG="Tag";
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public AboutAppfragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_appfragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        about_app_iv=view.findViewById(R.id.about_app_iv);
        // Relies on the fragment being attached, since getActivity() supplies the context for the
        // preferences lookup.
        sharedPreferences = getActivity().getSharedPreferences("UIMode", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Log.v(TAG,"Ui Mode "+sharedPreferences.getBoolean("UI",false));

        // A missing "UI" key reads as false, so a fresh install gets the light-mode image.
        if(sharedPreferences.getBoolean("UI",false)){
            about_app_iv.setImageResource(R.drawable.splash_text_darkmode);
        }
        else {
            about_app_iv.setImageResource(R.drawable.splash_text);
        }
    }
}
