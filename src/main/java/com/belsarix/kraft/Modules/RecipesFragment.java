/*
 * Shows recipes loaded from a bundled JSON asset in a three-column grid, filters them by name as
 * the user types in a search box, opens a detail screen when a card is tapped, and hosts a banner
 * ad. The fragment passes its own modelRecipes list to each RecipesAdapter it creates, so the
 * adapter's list and the fragment's field are one list. getJson appends to that list, the
 * adapter's clear empties it, and animateTo edits it in place until it matches a filtered copy.
 * Each change to the search text empties the list, reloads the asset, builds a fresh adapter and
 * layout manager, and then narrows the list to the names that contain the query.
 */
package com.belsarix.kraft.Modules;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belsarix.kraft.Models.RecipesModel;
import com.belsarix.kraft.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesFragment extends Fragment {

    RecyclerView recyclerView;
    RecipesAdapter mAdapter;
    /**
     * Backing list for the grid. Every RecipesAdapter built here holds this same list as mRecipes,
     * and the adapter's add, remove and move helpers change it directly.
     */
    private ArrayList<RecipesModel> modelRecipes = new ArrayList<>();
    View rootView;
    SearchView searchView;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recipes, container, false);

        // Makes the soft keyboard pan the window instead of resizing it when the search box is
        // used.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // getJson only appends, so the list is emptied first; otherwise a recreated view on the
        // same fragment instance would show every recipe twice.
        modelRecipes.clear();
        getJson();

        searchView = rootView.findViewById(R.id.search_view);
        recyclerView = rootView.findViewById(R.id.content_recipes);

        // Keeps the search box from taking focus when the view is shown.
        searchView.setFocusable(false);

        mAdapter = new RecipesAdapter(modelRecipes);
        recyclerView.setAdapter(mAdapter);

        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit reloads the full list. filter with "" then keeps every item,
                // because every string contains the empty string, so animateTo changes nothing.
                if (query.equals("")) {
                    mAdapter.clear();
                    getJson();

                    searchView = rootView.findViewById(R.id.search_view);
                    recyclerView = rootView.findViewById(R.id.content_recipes);

                    mAdapter = new RecipesAdapter(modelRecipes);
                    recyclerView.setAdapter(mAdapter);

                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                }

                // Filters whatever the list holds at this point, which after typing is already the
                // set that matches the text.
                List<RecipesModel> filteredModelList = filter(modelRecipes, query);

                mAdapter.animateTo(filteredModelList);
                recyclerView.scrollToPosition(0);

                // Returning false lets the SearchView carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.equals("")) {
                    mAdapter.clear();
                    getJson();

                    searchView = rootView.findViewById(R.id.search_view);
                    recyclerView = rootView.findViewById(R.id.content_recipes);

                    mAdapter = new RecipesAdapter(modelRecipes);
                    recyclerView.setAdapter(mAdapter);

                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                }

                // The adapter's clear must run before getJson because getJson only appends;
                // without it, each keystroke would add another full copy of every recipe.
                mAdapter.clear();
                getJson();

                searchView = rootView.findViewById(R.id.search_view);
                recyclerView = rootView.findViewById(R.id.content_recipes);

                mAdapter = new RecipesAdapter(modelRecipes);
                recyclerView.setAdapter(mAdapter);

                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);

                // filter returns a new list, so animateTo can compare it against the shared list
                // while it changes that list.
                final List<RecipesModel> filteredModelList = filter(modelRecipes, newText);

                mAdapter.animateTo(filteredModelList);
                recyclerView.scrollToPosition(0);
                return false;
            }
        });

        MobileAds.initialize(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = rootView.findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mAdView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the whole recipes.json asset, parses it as an array of objects, and appends one
     * RecipesModel per object to modelRecipes, using each object's Name, Ingredients, Image,
     * Description and Type strings. It never clears the list and always returns null; callers rely
     * only on the side effect. If an object lacks a key, getString throws a JSONException at that
     * entry, so earlier entries stay added and later ones are skipped; IO and JSON errors are only
     * printed.
     */
    public ArrayList<String> getJson() {

        String json = null;
        try {

            InputStream is = getResources().getAssets().open("recipes.json");

            // available() is taken as the full size of the asset and used to size the buffer for a
            // single read.
            int size = is.available();

            byte[] data = new byte[size];
            is.read(data);
            is.close();

            json = new String(data, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String name = obj.getString("Name");
                    String ingredients = obj.getString("Ingredients");
                    String image = obj.getString("Image");
                    String description = obj.getString("Description");
                    String type = obj.getString("Type");

                    RecipesModel report = new RecipesModel(name, ingredients, image, description, type);
                    modelRecipes.add(report);

                }

            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateUI() {
        if (modelRecipes.size() > 0) {
            RecipesModel model = modelRecipes.get(0);
        }
    }

    /**
     * Holds one grid cell's icon, name and card; as an inner class it reaches the fragment's
     * activity and resources.
     */
    public class RecipesViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_name;
        private CardView cardView;

        public RecipesViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            cardView = itemView.findViewById(R.id.card_view);

            // Loads the pixelmix font from assets each time a holder is created.
            Typeface pixelmix = Typeface.createFromAsset(getActivity().getAssets(), "pixelmix.ttf");
            tv_name.setTypeface(pixelmix);
        }

        /**
         * Turns the recipe's image name into a drawable resource name by taking the text between
         * the first underscore and the following dot. For example, "recipe_bread.png" splits into
         * "recipe" and "bread.png", then into "bread", which gives "drawable/img_bread". An image
         * name with no underscore has no index 1 and throws.
         */
        public void updateUI(RecipesModel report) {

            String[] remaining2 = report.getImage().split("_");
            String[] remaining = remaining2[1].split("\\.");

            String imagePath = "drawable/img_" + remaining[0];

            // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
            // Resources.NotFoundException.
            int imageResource = getResources().getIdentifier(imagePath, null, getActivity().getPackageName());
            Drawable image = getResources().getDrawable(imageResource);
            iv_icon.setImageDrawable(image);
            tv_name.setText(report.getName());

            // Names longer than 15 characters get 10sp, names shorter than 10 get 12sp, and lengths
            // 10 to 15 get 11sp.
            if (tv_name.length() > 15) {
                tv_name.setTextSize(10);
            } else if (tv_name.length() < 10) {
                tv_name.setTextSize(12);
            } else {
                tv_name.setTextSize(11);
            }

        }
    }

    /**
     * Binds recipes to grid cells and animates the grid toward a filtered list by editing the
     * shared list one step at a time, notifying each change.
     */
    public class RecipesAdapter extends RecyclerView.Adapter<RecipesViewHolder> {

        private ArrayList<RecipesModel> mRecipes;

        public RecipesAdapter(ArrayList<RecipesModel> Recipes) {
            mRecipes = Recipes;
        }

        @Override
        public RecipesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recipes, parent, false);
            return new RecipesViewHolder(card);
        }

        @Override
        public void onBindViewHolder(RecipesViewHolder holder, int position) {
            final RecipesModel report = mRecipes.get(position);

            holder.updateUI(report);
            // The listener captures the report for this position; it is replaced every time the
            // holder is rebound.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends all five recipe fields as string extras under lowercase keys.
                    Intent goDetailRecipesActivity = new Intent(getActivity(), DetailRecipesActivity.class);
                    goDetailRecipesActivity.putExtra("name", report.getName());
                    goDetailRecipesActivity.putExtra("ingredients", report.getIngredients());
                    goDetailRecipesActivity.putExtra("image", report.getImage());
                    goDetailRecipesActivity.putExtra("description", report.getDescription());
                    goDetailRecipesActivity.putExtra("type", report.getType());

                    startActivity(goDetailRecipesActivity);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mRecipes.size();
        }

        /**
         * The order matters. Removals leave only items that are also in the target list, in their
         * current order; additions then insert the missing items at their target indices; moves
         * fix any remaining order. For example, going from [A,B,C] to [C,A] removes B, adds
         * nothing, then moves C from index 1 to 0.
         */
        public void animateTo(List<RecipesModel> models) {
            applyAndAnimateRemovals(models);
            applyAndAnimateAdditions(models);
            applyAndAnimateMovedItems(models);
        }

        /**
         * Because mRecipes is the fragment's modelRecipes, this empties the fragment's list too.
         */
        public void clear() {
            mRecipes.clear();
            notifyDataSetChanged();
        }

        private void applyAndAnimateRemovals(List<RecipesModel> newModels) {
            // Walks backwards so that removing index i does not shift the items still to be
            // checked.
            for (int i = modelRecipes.size() - 1; i >= 0; i--) {
                final RecipesModel model = modelRecipes.get(i);
                // contains compares with RecipesModel.equals.
                if (!newModels.contains(model)) {
                    removeItem(i);
                }
            }
        }

        private void applyAndAnimateAdditions(List<RecipesModel> newModels) {
            for (int i = 0, count = newModels.size(); i < count; i++) {
                final RecipesModel model = newModels.get(i);
                if (!modelRecipes.contains(model)) {
                    addItem(i, model);
                }
            }
        }

        private void applyAndAnimateMovedItems(List<RecipesModel> newModels) {
            // Walks target positions from last to first, moving each item from where it sits now.
            for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
                final RecipesModel model = newModels.get(toPosition);
                final int fromPosition = modelRecipes.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    moveItem(fromPosition, toPosition);
                }
            }
        }

        public RecipesModel removeItem(int position) {
            final RecipesModel model = modelRecipes.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        public void addItem(int position, RecipesModel model) {
            modelRecipes.add(position, model);
            notifyItemInserted(position);
        }

        /**
         * For example, moving from 4 to 1 removes the item at index 4 and inserts it at index 1,
         * shifting the items at indices 1 to 3 down by one.
         */
        public void moveItem(int fromPosition, int toPosition) {
            final RecipesModel model = modelRecipes.remove(fromPosition);
            modelRecipes.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Case-insensitive substring match on the recipe name that keeps the input order. For example,
     * the query "Cake" becomes "cake" and keeps "Chocolate Cake".
     */
    private List<RecipesModel> filter(List<RecipesModel> models, String query) {
        query = query.toLowerCase();

        final List<RecipesModel> filteredModelList = new ArrayList<>();
        for (RecipesModel model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onPause() {
        // Pauses the banner before the fragment pauses; onResume resumes it after super, and
        // onDestroy releases it before super. Each call checks for null first.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
