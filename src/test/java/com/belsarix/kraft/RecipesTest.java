/*
 * Robolectric tests of the recipes page: the grid's layout, names, fonts and icons, filtering
 * through the search view, and the detail screen that a tapped card opens. Each test starts from a
 * fresh main screen made by Start.launch, and the Screens helpers read the grid the way the user
 * sees it.
 */
package com.belsarix.kraft;

import static com.belsarix.kraft.Screens.drawableOf;
import static com.belsarix.kraft.Screens.names;
import static com.belsarix.kraft.Screens.tap;
import static com.belsarix.kraft.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsarix.kraft.Modules.DetailRecipesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
    private Activity main;
    /**
     * Looked up once in launch; no test here rebuilds the recipes page, so this reference stays
     * valid.
     */
    private RecyclerView grid;

    @Before
    public void launch() throws Exception {
        main = Start.launch();
        grid = main.findViewById(R.id.content_recipes);
    }

    @Test
    public void gridShowsEveryRecipeInThreeColumnsWithIconFontAndSizeByNameLength() {
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(asList("Torch", "Crafting Table", "Enchantment Table"), names(grid));
        // Pairs with name lengths 5, 14 and 17 ("Torch", "Crafting Table", "Enchantment Table"),
        // so a longer name gets a smaller size. getTextSize returns pixels, and the delta of 0
        // demands an exact match.
        float[] sizes = {12, 11, 10};
        int[] icons = {R.drawable.img_torch, R.drawable.img_table, R.drawable.img_enchanting};
        for (int i = 0; i < 3; i++) {
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView name = card.findViewById(R.id.tv_name);
            assertEquals(sizes[i], name.getTextSize(), 0);
            // The family name expected is the font file's name, pixelmix.ttf.
            assertEquals("pixelmix.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
            assertEquals(icons[i], drawableOf(card, R.id.iv_icon));
        }
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAsTypedAndOnSubmitAndEmptyBringsAllBack() {
        SearchView search = main.findViewById(R.id.search_view);

        // With submit false only the text-change path runs, and upper-case "TABLE" must still
        // match both tables.
        search.setQuery("TABLE", false);
        // Runs the work queued on the main looper, so the grid is laid out again before names
        // reads its view holders.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Crafting Table", "Enchantment Table"), names(grid));

        // An empty query must bring back all three recipes in their first order.
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Torch", "Crafting Table", "Enchantment Table"), names(grid));

        // Submitting with mixed case must filter just as typing does.
        search.setQuery("ToRcH", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Torch"), names(grid));
    }

    @Test
    public void tappingACardOpensItsDetailWithGifOrPlainRecipeImageAndBackClosesIt() throws Exception {
        Intent intent = tap(main, R.id.content_recipes, 0);
        assertEquals(DetailRecipesActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the GIF's file name.
        assertEquals("recipe_torch.gif", intent.getStringExtra("image"));
        View torch = Start.start(intent).getWindow().getDecorView();
        assertEquals("Torch", text(torch, R.id.basic_tv));
        assertEquals("Coal or Charcoal + Stick", text(torch, R.id.ingredients_tv));
        assertEquals("Lights up the area around it.", text(torch, R.id.description_tv));
        assertEquals(R.drawable.img_torch, drawableOf(torch, R.id.icon_iv));
        // Only a GIF recipe image is shown as a GifDrawable.
        assertTrue(((ImageView) torch.findViewById(R.id.recipe_giv)).getDrawable() instanceof GifDrawable);

        Activity detail = Start.start(tap(main, R.id.content_recipes, 1));
        View table = detail.getWindow().getDecorView();
        assertEquals("Crafting Table", text(table, R.id.basic_tv));
        assertEquals(R.drawable.img_table, drawableOf(table, R.id.icon_iv));
        // A recipe image that is not a GIF falls back to a plain drawable, here recipe_table.
        assertFalse(((ImageView) table.findViewById(R.id.recipe_giv)).getDrawable() instanceof GifDrawable);
        assertEquals(R.drawable.recipe_table, drawableOf(table, R.id.recipe_giv));

        table.findViewById(R.id.logo_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
