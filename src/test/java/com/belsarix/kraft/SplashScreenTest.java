/*
 * Checks the launch path: the splash screen resets the ad counter and hands on to the main screen,
 * whose pager has both titled pages and both lists filled.
 */
package com.belsarix.kraft;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belsarix.kraft.Modules.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launchResetsTheAdsCounterAndOpensTheMainScreenWithBothLists() throws Exception {
        SharedPreferences ads = RuntimeEnvironment.getApplication().getSharedPreferences("ads_key", Context.MODE_PRIVATE);
        // commit writes at once, unlike apply, so the counter is already 2 when the launch begins
        // and the reset to 0 can be seen.
        ads.edit().putInt("ads", 2).commit();

        Activity main = Start.launch();

        assertEquals(0, ads.getInt("ads", -1));
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pager = main.findViewById(R.id.pager);
        // The titles come from string resources; the comparison relies on the default English
        // values.
        assertEquals("Recipes", pager.getAdapter().getPageTitle(0));
        assertEquals("Achievements", pager.getAdapter().getPageTitle(1));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.content_recipes)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.content_achievements)).getAdapter().getItemCount());
    }
}
