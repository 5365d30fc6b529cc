/*
 * Robolectric tests of the detail screen: a row tap starts ItemDetailActivity with the row's id
 * and list choice as extras, and next and previous step through all vitamins or through favourites
 * only.
 */
package com.belvetix.VitaminsWellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvetix.VitaminsWellness.interfaces.Extras;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends RobolectricHost {

    @Test
    public void rowTapOpensThatVitamin() throws Exception {
        TabActivity main = (TabActivity) launch().get();

        // Index 9 is Vitamin C in the browse order, and its id extra is "10".
        shownList(main).getChildAt(9).performClick();
        Intent intent = nextStarted();

        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra(Extras.DATA));
        assertEquals(Extras.ALL_LIST, intent.getIntExtra(Extras.SELECTION, -1));
        ItemDetailActivity detail = (ItemDetailActivity) open(intent).get();
        assertEquals("Vitamin C", title(detail));
        assertTrue(text(detail, R.id.tvDetailDescription).startsWith("Vitamin C (ascorbic acid)"));
    }

    @Test
    public void nextAndPreviousStepThroughAllVitamins() throws Exception {
        TabActivity main = (TabActivity) launch().get();
        shownList(main).getChildAt(9).performClick();
        ItemDetailActivity detail = (ItemDetailActivity) open(nextStarted()).get();

        // From Vitamin C, next gives D; two previous steps then go back through C to B12.
        tap(detail, R.id.btnNext);
        assertEquals("Vitamin D", title(detail));
        tap(detail, R.id.btnPrevious);
        tap(detail, R.id.btnPrevious);
        assertEquals("Vitamin B12", title(detail));
    }

    @Test
    public void fromFavouritesTabStepsThroughFavouritesOnlyAndStaysAtTheEnds() throws Exception {
        TabActivity main = (TabActivity) launch().get();
        // Marking rows 2 and 9 leaves Vitamin B2 and Vitamin C as the only favourites, so B2 is
        // first on the favourites tab.
        tapHeart(shownList(main).getChildAt(2));
        tapHeart(shownList(main).getChildAt(9));
        selectTab(main, 1);
        shownList(main).getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(Extras.FAVOURITE_LIST, intent.getIntExtra(Extras.SELECTION, -1));
        ItemDetailActivity detail = (ItemDetailActivity) open(intent).get();
        assertEquals("Vitamin B2", title(detail));

        // B2 is the first favourite, so previous finds no id, the title stays and a toast says so;
        // next from C, the last favourite, does the same.
        tap(detail, R.id.btnPrevious);
        assertEquals("Vitamin B2", title(detail));
        assertEquals("No previous vitamin", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.btnNext);
        assertEquals("Vitamin C", title(detail));
        tap(detail, R.id.btnNext);
        assertEquals("Vitamin C", title(detail));
        assertEquals("No next vitamin", ShadowToast.getTextOfLatestToast());
    }

    private static void tap(ItemDetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        // Runs work queued on the main looper, so the new title and any toast are in place before
        // the asserts.
        idle();
    }

    private static String title(ItemDetailActivity detail) {
        return text(detail, R.id.tvDetailTitle);
    }

    private static String text(ItemDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
