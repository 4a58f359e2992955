/*
 * Shows one achievement from the intent extras that AchievementsFragment sets: its name,
 * description, prerequisites, requirements, a list of platforms and a drawable icon. It also loads
 * a banner and an interstitial ad, and starts reloading the interstitial whenever it closes. A
 * counter in SharedPreferences, shared with DetailRecipesActivity, makes every third opening of
 * either screen schedule the interstitial three seconds later through handler, whose pending work
 * onDestroy removes.
 */
package com.belsarix.kraft.Modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.belsarix.kraft.R;

public class DetailAchievementsActivity extends AppCompatActivity {
    /**
     * Created in onCreate; its listener starts a new load after each close.
     */
    InterstitialAd mInterstitialAd;
    ImageView logo_back, icon_iv;
    TextView achievement_header, achievement_tv, description_header,description_tv,prerequisites_header, prerequisites_tv;
    TextView actual_requirements_header, actual_requirements_tv,avaible_on_header,avaible_on_tv;
    /**
     * Working copy of the opening counter; the stored value lives under "ads" in the "ads_key"
     * preferences.
     */
    private int ads;
    SharedPreferences sharedPref;

    private AdView mAdView;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_achievements);

        logo_back = findViewById(R.id.logo_back);
        icon_iv= findViewById(R.id.icon_iv);
        achievement_header= findViewById(R.id.achievement_header);
        achievement_tv= findViewById(R.id.achievement_tv);
        description_header= findViewById(R.id.description_header);
        description_tv= findViewById(R.id.description_tv);
        prerequisites_header = findViewById(R.id.prerequisites_header);
        prerequisites_tv = findViewById(R.id.prerequisites_tv);
        actual_requirements_header= findViewById(R.id.actual_requirements_header);
        actual_requirements_tv= findViewById(R.id.actual_requirements_tv);
        avaible_on_header= findViewById(R.id.avaible_on_header);
        avaible_on_tv= findViewById(R.id.avaible_on_tv);

        // Headers and long texts use pixelmix, while the achievement name and the platform list
        // use Minecrafter.
        Typeface minecrafter = Typeface.createFromAsset(getAssets(), "Minecrafter.Reg.ttf");
        Typeface pixelmix = Typeface.createFromAsset(getAssets(), "pixelmix.ttf");
        achievement_header.setTypeface(pixelmix);
        description_header.setTypeface(pixelmix);
        prerequisites_header.setTypeface(pixelmix);
        actual_requirements_header.setTypeface(pixelmix);
        avaible_on_header.setTypeface(pixelmix);

        description_tv.setTypeface(pixelmix);
        prerequisites_tv.setTypeface(pixelmix);
        actual_requirements_tv.setTypeface(pixelmix);
        achievement_tv.setTypeface(minecrafter);
        avaible_on_tv.setTypeface(minecrafter);

        logo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent i= getIntent();
        // getExtras must be non-null and each value must be a String, or the cast fails; the keys
        // match those put by AchievementsFragment.
        String image= (String) i.getExtras().get("image");
        String achievement= (String) i.getExtras().get("achievement");
        String in_game_description= (String) i.getExtras().get("in_game_description");
        String prerequisites= (String) i.getExtras().get("prerequisites");
        String actual_requirements= (String) i.getExtras().get("actual_requirements");
        String pc= (String) i.getExtras().get("pc");
        String xbox= (String) i.getExtras().get("xbox");
        String ps= (String) i.getExtras().get("ps");
        String pocket= (String) i.getExtras().get("pocket");
        String wii_u= (String) i.getExtras().get("wii_u");
        String xbox_points_earned= (String) i.getExtras().get("xbox_points_earned");
        String trophy_type_ps= (String) i.getExtras().get("trophy_type_ps");
        String internal_id_pc= (String) i.getExtras().get("internal_id_pc");

        achievement_tv.setText(achievement);
        description_tv.setText(in_game_description);
        prerequisites_tv.setText(prerequisites);
        actual_requirements_tv.setText(actual_requirements);

        // Any value other than exactly "No" counts as available, and the five values must be
        // non-null since equals is called on them. For example pc "Yes", xbox "No", ps "Yes",
        // pocket "No", wii_u "No" appends "PC PS " to whatever text the view already holds.
        if(!pc.equals("No")){
            avaible_on_tv.append("PC ");
        }
        if(!xbox.equals("No")){
            avaible_on_tv.append("XBOX ");
        }
        if(!ps.equals("No")){
            avaible_on_tv.append("PS ");
        }
        if(!pocket.equals("No")){
            avaible_on_tv.append("POCKET ");
        }
        if(!wii_u.equals("No")){
            // The last entry has no trailing space, unlike the four before it.
            avaible_on_tv.append("WII U");
        }

        String imagePath = "drawable/"+image;
        // As in the list rows, image must name an existing drawable; getIdentifier returns 0
        // otherwise.
        int imageResource = getResources().getIdentifier(imagePath, null, getPackageName());
        Drawable icon_image = getResources().getDrawable(imageResource);
        icon_iv.setImageDrawable(icon_image);


        // The unit id is set and the listener attached before requestNewInterstitial runs, so even
        // the first ad starts a reload when it is closed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);


        // banner ads

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mAdView.loadAd(adRequest);

        //delayed interstitial ads

        sharedPref=getSharedPreferences("ads_key",Context.MODE_PRIVATE);
        // The counter is read from "ads_key", which DetailRecipesActivity updates the same way, so
        // openings of both screens add up. Trace from 0: the first opening stores 1, the second
        // stores 2, and the third reaches 3, stores 0 and schedules the ad; because only 0, 1 or 2
        // are ever stored, the branch fires on every third opening.
        ads = sharedPref.getInt("ads",0);
        ads++;

        if (ads == 3) {
            sharedPref = getSharedPreferences("ads_key", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("ads", 0);
            editor.apply();
            // Three seconds give the interstitial requested above time to load; if it has not
            // loaded by then nothing is shown, and since the counter was already reset, the next
            // chance comes three openings later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    }
                }
            }, 3000);
        } else {
            sharedPref = getSharedPreferences("ads_key", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("ads", ads);
            editor.apply();
        }

    }

    /**
     * Builds a request marked with a test-device id and starts loading it into mInterstitialAd;
     * isLoaded becomes true only once that load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending interstitial show so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
