/*
 * Sets up the main screen's pager with two fixed pages. Position 0 is a new RecipesFragment and
 * every other position a new AchievementsFragment, and getPageTitle reads the string resources in
 * the same order.
 */
package com.belsarix.kraft.Modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belsarix.kraft.R;

/**
 * The main screen: the recipes and the achievements as two pages, named by the tab strip above
 * them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has not stored a fragment for
                // that position, so each page is made once and then kept.
                return position == 0 ? new RecipesFragment() : new AchievementsFragment();
            }

            @Override
            public int getCount() {
                // Must match the positions that getItem and getPageTitle tell apart; any count
                // above 2 would add further achievements pages.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.recipes : R.string.achievements);
            }
        });
    }
}
