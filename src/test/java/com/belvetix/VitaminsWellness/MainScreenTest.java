/*
 * Robolectric tests of the launcher screen: toolbar, vitamin count, two tabs with custom views,
 * all thirteen vitamins on the browse tab, and the colours each tab takes when one is selected.
 */
package com.belvetix.VitaminsWellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class MainScreenTest extends RobolectricHost {

    @Test
    public void launcherOpensWithToolbarTabsAndVitaminCount() throws Exception {
        TabActivity main = (TabActivity) launch().get();

        assertNotNull(main.getSupportActionBar());
        // The count text is compared after trim, so spaces around it don't matter.
        assertEquals("Collections: 13 Vitamins", ((TextView) main.findViewById(R.id.textView3)).getText().toString().trim());
        TabLayout tabs = main.findViewById(R.id.htab_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("BROWSE ALL VITAMINS", tabText(tabs, 0).getText().toString());
        assertEquals("FAVOURITE VITAMINS", tabText(tabs, 1).getText().toString());
    }

    @Test
    public void browseTabListsAllVitamins() throws Exception {
        TabActivity main = (TabActivity) launch().get();

        // titles reads only the rows laid out as children, so all thirteen must be laid out for
        // this to pass.
        assertEquals(Arrays.asList("Vitamin A", "Vitamin B1", "Vitamin B2", "Vitamin B3", "Vitamin B5", "Vitamin B6",
                "Vitamin B7", "Vitamin B9", "Vitamin B12", "Vitamin C", "Vitamin D", "Vitamin E", "Vitamin K"),
                titles(shownList(main)));
    }

    @Test
    public void selectingFavouritesTabMovesPagerAndRecoloursTabs() throws Exception {
        TabActivity main = (TabActivity) launch().get();
        TabLayout tabs = main.findViewById(R.id.htab_tabs);

        // Selecting tab 1 moves the pager to page 1 and recolours both tabs: the selected one gets
        // white text and the selected tint, the other the unselected colour on text and icon.
        selectTab(main, 1);

        assertEquals(1, main.viewPager.getCurrentItem());
        int selected = ContextCompat.getColor(main, R.color.icon_colour_selected);
        int unselected = ContextCompat.getColor(main, R.color.icon_colour_unselected);
        assertEquals(Color.WHITE, tabText(tabs, 1).getCurrentTextColor());
        // Icons are tinted by a colour filter in SRC_IN mode, so the icon's shape keeps the given
        // colour.
        assertEquals(new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_IN), tabIcon(tabs, 1).getColorFilter());
        assertEquals(unselected, tabText(tabs, 0).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(unselected, PorterDuff.Mode.SRC_IN), tabIcon(tabs, 0).getColorFilter());
    }

    private static TextView tabText(TabLayout tabs, int position) {
        // Each tab has a custom view holding textView_txt and imageView_icon; a tab without one
        // would give null here.
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.textView_txt);
    }

    private static ImageView tabIcon(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.imageView_icon);
    }
}
