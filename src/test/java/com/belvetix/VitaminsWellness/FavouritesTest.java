/*
 * Robolectric tests that a row's heart writes the favourite flag to the database file, that the
 * mark shows on both tabs and after a relaunch, and that unmarking on the favourites tab drops the
 * row there while the browse tab follows.
 */
package com.belvetix.VitaminsWellness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import com.belvetix.VitaminsWellness.helper.DataBaseHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class FavouritesTest extends RobolectricHost {

    @Test
    public void heartMarksVitaminListedOnFavouritesTabAfterRestart() throws Exception {
        ActivityController<? extends Activity> app = launch();
        TabActivity main = (TabActivity) app.get();

        View b2 = shownList(main).getChildAt(2);
        tapHeart(b2);

        assertEquals(R.drawable.ic_detail_favourite_icon, heart(b2));
        // Row 2 is Vitamin B2, stored under id "3" with its flag as "1".
        assertEquals("1", storedFlag("3"));
        selectTab(main, 1);
        assertEquals(Arrays.asList("Vitamin B2"), titles(shownList(main)));

        // Destroying the activity and launching again shows that the mark comes back from the
        // stored flag.
        app.pause().stop().destroy();
        main = (TabActivity) launch().get();
        assertEquals(R.drawable.ic_detail_favourite_icon, heart(shownList(main).getChildAt(2)));
        selectTab(main, 1);
        assertEquals(Arrays.asList("Vitamin B2"), titles(shownList(main)));
    }

    @Test
    public void unmarkedOnFavouritesTabShowsUnmarkedOnBrowseTabAndLeavesFavourites() throws Exception {
        TabActivity main = (TabActivity) launch().get();
        tapHeart(shownList(main).getChildAt(2));
        tapHeart(shownList(main).getChildAt(9));
        selectTab(main, 1);
        assertEquals(Arrays.asList("Vitamin B2", "Vitamin C"), titles(shownList(main)));

        View b2 = shownList(main).getChildAt(0);
        tapHeart(b2);
        assertEquals(R.drawable.ic_action_list_unfavourite, heart(b2));
        assertEquals("0", storedFlag("3"));

        // Showing the browse tab reloads its list, so row 2 now shows the unmarked heart.
        selectTab(main, 0);
        assertEquals(R.drawable.ic_action_list_unfavourite, heart(shownList(main).getChildAt(2)));
        assertEquals(R.drawable.ic_detail_favourite_icon, heart(shownList(main).getChildAt(9)));
        selectTab(main, 1);
        assertEquals(Arrays.asList("Vitamin C"), titles(shownList(main)));
    }

    private static int heart(View row) {
        // Gives the drawable resource the heart image was loaded from, to compare with the app's
        // drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    private static String storedFlag(String id) {
        // Reads the file read-only through the path RobolectricHost links to the test's database
        // folder, apart from the app's helper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select isfavourite from valentine where valentineid = ?", new String[]{id})) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }
}
