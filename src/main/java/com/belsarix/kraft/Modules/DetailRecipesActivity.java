/*
 * Shows one recipe from intent extras: its name, ingredients, description, an icon and a recipe
 * picture, both found as drawables by names derived from the image extra. The picture is decoded
 * as an animated GIF and falls back to an ordinary drawable when that fails. Ads work as in
 * DetailAchievementsActivity, and both screens count openings in the same "ads" preference, so
 * every third opening of either screen schedules an interstitial three seconds later.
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

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DetailRecipesActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    ImageView logo_back, icon_iv;
    TextView basic_header, basic_tv, ingredients_header,ingredients_tv,recipe_header, description_header,description_tv;
    private int ads;
    SharedPreferences sharedPref;
    /**
     * Shows the recipe picture, animated when its resource decodes as a GIF.
     */
    GifImageView recipe_giv;

    private AdView mAdView;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_recipes);

        logo_back = findViewById(R.id.logo_back);
        icon_iv= findViewById(R.id.icon_iv);
        basic_header= findViewById(R.id.basic_header);
        basic_tv= findViewById(R.id.basic_tv);
        ingredients_header= findViewById(R.id.ingredients_header);
        ingredients_tv= findViewById(R.id.ingredients_tv);
        recipe_header = findViewById(R.id.recipe_header);
        description_header= findViewById(R.id.description_header);
        description_tv= findViewById(R.id.description_tv);

        recipe_giv = findViewById(R.id.recipe_giv);

        Typeface minecrafter = Typeface.createFromAsset(getAssets(), "Minecrafter.Reg.ttf");
        Typeface pixelmix = Typeface.createFromAsset(getAssets(), "pixelmix.ttf");
        basic_header.setTypeface(pixelmix);
        description_header.setTypeface(pixelmix);
        ingredients_header.setTypeface(pixelmix);
        recipe_header.setTypeface(pixelmix);

        description_tv.setTypeface(pixelmix);
        ingredients_tv.setTypeface(pixelmix);
        basic_tv.setTypeface(minecrafter);

        logo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent i= getIntent();
        // Keys name, ingredients, image, description and type must be present as String extras; a
        // null getExtras or a non-String value makes these lines fail.
        String name= (String) i.getExtras().get("name");
        String ingredients= (String) i.getExtras().get("ingredients");
        String image= (String) i.getExtras().get("image");
        String description= (String) i.getExtras().get("description");
        String type= (String) i.getExtras().get("type");

        basic_tv.setText(name);
        ingredients_tv.setText(ingredients);
        description_tv.setText(description);

        // The icon name is the text between the first and second underscore, cut at its first dot,
        // with img_ in front: "recipe_bread.gif" gives "bread.gif", then "bread", then
        // "drawable/img_bread". An image value without an underscore makes parts[1] throw.
        String[] parts = image.split("_");
        String secondString = parts[1];

        String [] remaining2= secondString.split("\\.");

        String imagePath = "drawable/img_"+remaining2[0];
        int imageResource = getResources().getIdentifier(imagePath, null, getPackageName());
        Drawable icon_image = getResources().getDrawable(imageResource);
        icon_iv.setImageDrawable(icon_image);

        //case if image is GIFF
        String []recipe_image_cut= image.split("\\.");
        // Cutting at the first dot turns "recipe_bread.gif" into "drawable/recipe_bread", the
        // picture's own resource.
        String imagePath1 = "drawable/"+recipe_image_cut[0];
        int imageResource1 = getResources().getIdentifier(imagePath1, null, getPackageName());
        GifDrawable gifFromResource = null;
        try {
            // If this throws IOException, gifFromResource stays null, which the check below uses
            // to choose the plain drawable path.
            gifFromResource = new GifDrawable(getResources(), imageResource1);
            recipe_giv.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when GIF decoding threw; getDrawable then loads the same resource id as an
        // ordinary image.
        if (gifFromResource == null){
            Drawable image1 = getResources().getDrawable(imageResource1);
            recipe_giv.setImageDrawable(image1);
        }

        // Unit id and listener are set before the first load, so each closed interstitial starts
        // loading its replacement.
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
        // Shares the "ads" counter with DetailAchievementsActivity: stored values cycle 0, 1, 2,
        // and the opening that raises it to 3 resets it to 0 and schedules the interstitial.
        ads = sharedPref.getInt("ads",0);
        ads++;

        if (ads == 3) {
            sharedPref = getSharedPreferences("ads_key", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("ads", 0);
            editor.apply();
            // If the interstitial is not loaded after 3000 ms, this opening shows nothing, and the
            // reset counter puts the next try three openings away.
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
        // Drops the scheduled show before the banner is destroyed, so it cannot fire on a finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
