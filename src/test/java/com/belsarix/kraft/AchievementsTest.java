/*
 * Robolectric tests of the achievements page. Before each test, Start.launch runs the app from its
 * launcher activity to the main screen. The Screens helpers then read the list, tap a card and
 * capture the detail intent, and Start.start opens that intent so the detail screen's views can be
 * checked.
 */
package com.belsarix.kraft;

import static com.belsarix.kraft.Screens.drawableOf;
import static com.belsarix.kraft.Screens.names;
import static com.belsarix.kraft.Screens.tap;
import static com.belsarix.kraft.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsarix.kraft.Modules.AchievementsFragment;
import com.belsarix.kraft.Modules.DetailAchievementsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    /**
     * A fresh main screen for each test, so taps and fragment changes in one test never reach
     * another.
     */
    private Activity main;

    @Before
    public void launch() throws Exception {
        main = Start.launch();
    }

    @Test
    public void listShowsEveryAchievementVerticallyWithItsIcon() {
        RecyclerView list = main.findViewById(R.id.content_achievements);
        // A GridLayoutManager would pass this cast too, since it extends LinearLayoutManager; only
        // the orientation is checked.
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals(asList("Getting Wood", "Benchmarking", "DIAMONDS!"), names(list));
        // Position 2 is "DIAMONDS!" by the order checked just above, so its icon must come from
        // ach_diamonds.
        assertEquals(R.drawable.ach_diamonds, drawableOf(list.findViewHolderForAdapterPosition(2).itemView, R.id.iv_icon));

        // A pager or a back stack detaches and attaches a page, which makes its view again.
        FragmentManager fragments = ((AppCompatActivity) main).getSupportFragmentManager();
        // Finds the achievements page among the manager's fragments. commitNow runs each
        // transaction at once, so the detach destroys the page's view and the attach builds it
        // again before the assertion below.
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof AchievementsFragment) {
                fragments.beginTransaction().detach(page).commitNow();
                fragments.beginTransaction().attach(page).commitNow();
            }
        }
        // Looks the list up again by id because detaching discarded the RecyclerView read earlier;
        // the rebuilt one must still hold all three items.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.content_achievements)).getAdapter().getItemCount());
    }

    @Test
    public void tappingACardOpensItsDetailWithEveryFieldAndThePlatformsThatAreNotNo() throws Exception {
        // Position 1 is "Benchmarking", the only item whose extras are all listed below.
        Intent intent = tap(main, R.id.content_achievements, 1);
        assertEquals(DetailAchievementsActivity.class.getName(), intent.getComponent().getClassName());
        // Keys and values pair by index, and each key is passed as the assertion message, so a
        // failure names the extra that differs.
        String[] keys = {"image", "achievement", "in_game_description", "prerequisites", "actual_requirements",
                "pc", "xbox", "ps", "pocket", "wii_u", "xbox_points_earned", "trophy_type_ps", "internal_id_pc"};
        String[] values = {"ach_bench", "Benchmarking", "Craft a workbench with four blocks of planks.",
                "Getting Wood", "Craft a crafting table.", "Yes", "Yes", "Yes", "No", "Yes", "15G", "Bronze",
                "buildWorkBench"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], intent.getStringExtra(keys[i]));
        }

        Activity detail = Start.start(intent);
        View bench = detail.getWindow().getDecorView();
        assertEquals("Benchmarking", text(bench, R.id.achievement_tv));
        assertEquals("Craft a workbench with four blocks of planks.", text(bench, R.id.description_tv));
        assertEquals("Getting Wood", text(bench, R.id.prerequisites_tv));
        assertEquals("Craft a crafting table.", text(bench, R.id.actual_requirements_tv));
        // Benchmarking has "Yes" for pc, xbox, ps and wii_u and "No" for pocket, so only four
        // platform names appear.
        assertEquals("PC XBOX PS WII U", text(bench, R.id.avaible_on_tv));
        assertEquals(R.drawable.ach_bench, drawableOf(bench, R.id.icon_iv));

        // Taps again on the same main screen; each tap returns only the intent that this tap
        // started.
        View diamonds = Start.start(tap(main, R.id.content_achievements, 2)).getWindow().getDecorView();
        assertEquals("PC ", text(diamonds, R.id.avaible_on_tv));

        // The back logo must finish the detail activity rather than start another screen.
        bench.findViewById(R.id.logo_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
