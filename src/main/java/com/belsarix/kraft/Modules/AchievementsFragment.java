/*
 * Lists achievements from the bundled achievements.json asset in a vertical RecyclerView, with a
 * banner ad below. Each time the view is created, onCreateView empties modelAchievements, getJson
 * parses the asset on the main thread and appends one AchievementsModel per JSON object, and a new
 * adapter is then built over that same list. AchievementsViewHolder shows each record's drawable
 * and name, and a tap on a card starts DetailAchievementsActivity with all thirteen fields as
 * string extras. The banner is paused, resumed and destroyed along with the fragment's own
 * lifecycle.
 */
package com.belsarix.kraft.Modules;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belsarix.kraft.Models.AchievementsModel;
import com.belsarix.kraft.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsFragment extends Fragment {
    /**
     * Set in onCreateView; the null checks in onPause, onResume and onDestroy cover those
     * callbacks running when no view was created.
     */
    private AdView mAdView;
    /**
     * getJson only appends to this list, so onCreateView clears it first. The adapter holds this
     * same instance, not a copy.
     */
    private ArrayList<AchievementsModel> modelAchievements = new ArrayList<>();
    /**
     * Replaced by a new adapter on every onCreateView.
     */
    AchievementsAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_achievements, container, false);
        // Without this, a second onCreateView on the same fragment would show every entry twice:
        // 40 records would become 80 rows.
        modelAchievements.clear();
        // Runs before the adapter is created, so the adapter starts with the full list; if parsing
        // fails partway, the records added before the failure are still shown.
        getJson();
        RecyclerView recyclerView = rootView.findViewById(R.id.content_achievements);
        mAdapter = new AchievementsAdapter(modelAchievements);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The ads SDK is initialized here, before the banner's first loadAd, each time the view is
        // created.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = rootView.findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the whole asset into one byte array, decodes it as UTF-8 and parses it as a JSON array
     * of objects. Each object must carry all thirteen keys, because getString throws JSONException
     * on a missing one; that exception, like an IOException, is only printed, leaving the entries
     * added so far. Results reach callers through modelAchievements, since every path returns
     * null.
     */
    public ArrayList<String> getJson() {
        try {
            //Load json from file
            InputStream is = getResources().getAssets().open("achievements.json");
            int size = is.available();
            byte[] data = new byte[size];
            is.read(data);
            is.close();
            String json = new String(data, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            JSONObject obj;

            //Get data from json
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);
                    String image = obj.getString("image");
                    String achievement = obj.getString("achievement");
                    String in_game_description = obj.getString("in-game-description");
                    String prerequisites = obj.getString("prerequisites");
                    String actual_requirements = obj.getString("actual-requirements");
                    String pc = obj.getString("pc");
                    String xbox = obj.getString("xbox");
                    String ps = obj.getString("ps");
                    String pocket = obj.getString("pocket");
                    String wii_u = obj.getString("wii-u");
                    String xbox_points_earned = obj.getString("xbox-points-earned");
                    // Keys keep the asset's spelling, hyphens and parentheses included; the intent
                    // extras in onBindViewHolder use different, underscored names.
                    String trophy_type_ps = obj.getString("trophy-type-(ps)");
                    String internal_id_pc = obj.getString("internal-id-(pc)");

                    AchievementsModel report = new AchievementsModel(image,achievement,in_game_description,prerequisites,actual_requirements,pc,xbox,ps,pocket,wii_u,xbox_points_earned,trophy_type_ps,internal_id_pc);
                    modelAchievements.add(report);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateUI() {
        if (modelAchievements.size() > 0) {
            AchievementsModel model = modelAchievements.get(0);
        }
    }

    /**
     * Pauses the banner before the fragment itself pauses; onResume resumes it in the reverse
     * order, after the superclass call.
     */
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

    /**
     * Releases the banner held in mAdView before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Holds the list it is given by reference, and getItemCount reads that list's current size, so
     * it must not be changed without notifying the adapter.
     */
    public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsViewHolder> {
        private ArrayList<AchievementsModel> mAchievements;

        public AchievementsAdapter(ArrayList<AchievementsModel> Achievements) {
            mAchievements = Achievements;
        }

        @Override
        public AchievementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_achievements, parent, false);
            return new AchievementsViewHolder(card);
        }

        @Override
        public void onBindViewHolder(AchievementsViewHolder holder, int position) {
            // Declared final so the anonymous click listener can capture it; each bind sets a new
            // listener on the card, so a recycled holder opens the record for its current
            // position.
            final AchievementsModel report = mAchievements.get(position);
            holder.updateUI(report);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Extra keys are the underscored field names, not the JSON keys;
                    // DetailAchievementsActivity reads exactly these keys, so renaming one here
                    // needs the same change there.
                    Intent goDetailAchievementsActivity = new Intent(getActivity(), DetailAchievementsActivity.class);
                    goDetailAchievementsActivity.putExtra("image", report.getImage());
                    goDetailAchievementsActivity.putExtra("achievement", report.getAchievement());
                    goDetailAchievementsActivity.putExtra("in_game_description", report.getIn_game_description());
                    goDetailAchievementsActivity.putExtra("prerequisites", report.getPrerequisites());
                    goDetailAchievementsActivity.putExtra("actual_requirements", report.getActual_requirements());
                    goDetailAchievementsActivity.putExtra("pc", report.getPc());
                    goDetailAchievementsActivity.putExtra("xbox", report.getXbox());
                    goDetailAchievementsActivity.putExtra("ps", report.getPs());
                    goDetailAchievementsActivity.putExtra("pocket", report.getPocket());
                    goDetailAchievementsActivity.putExtra("wii_u", report.getWii_u());
                    goDetailAchievementsActivity.putExtra("xbox_points_earned", report.getXbox_points_earned());
                    goDetailAchievementsActivity.putExtra("trophy_type_ps", report.getTrophy_type_ps());
                    goDetailAchievementsActivity.putExtra("internal_id_pc", report.getInternal_id_pc());
                    startActivity(goDetailAchievementsActivity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAchievements.size();
        }
    }

    /**
     * Finds the icon, name and card views once per inflated row and reuses them for every record
     * bound to that row.
     */
    public class AchievementsViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_name;
        private CardView cardView;

        public AchievementsViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            cardView = itemView.findViewById(R.id.card_view);

            // The font is loaded from assets once per view holder, not once per bind.
            Typeface pixelmix = Typeface.createFromAsset(getActivity().getAssets(), "pixelmix.ttf");
            tv_name.setTypeface(pixelmix);
        }

        public void updateUI(AchievementsModel report) {
            // Turns the image name into a resource id, so "stone" becomes "drawable/stone";
            // getIdentifier returns 0 when no drawable has that name, so every image value in the
            // asset must name an existing drawable.
            String imagePath = "drawable/" + report.getImage();
            int imageResource = getResources().getIdentifier(imagePath, null, getActivity().getPackageName());
            Drawable image = getResources().getDrawable(imageResource);
            iv_icon.setImageDrawable(image);

            tv_name.setText(report.getAchievement());

        }
    }
}
