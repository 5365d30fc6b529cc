package com.belvetix.VitaminsWellness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvetix.VitaminsWellness.helper.DataBaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric, shared by the start and the tests. Robolectric keeps the
 * app's databases in a new temporary folder for each run; DATABASE_PATH is linked to it so that
 * the helper's absolute path and its getReadableDatabase() name one file, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricHost {
    private static final Path DATABASES = Paths.get(DataBaseHelper.DATABASE_PATH);
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void linkDatabases() throws IOException {
        File folder = app.getDatabasePath(DataBaseHelper.DATABASE_NAME).getParentFile();
        folder.mkdirs();
        Files.createDirectories(DATABASES.getParent());
        Files.deleteIfExists(DATABASES);
        Files.createSymbolicLink(DATABASES, folder.toPath());
    }

    @After
    public void unlinkDatabases() throws IOException {
        Files.deleteIfExists(DATABASES);
    }

    /** Starts the manifest's launcher activity. */
    protected ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Takes the activity an intent names through its start-up, as the system would. */
    protected ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** The next activity intent the app started, or null. */
    protected Intent nextStarted() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list on the tab shown. */
    protected static RecyclerView shownList(TabActivity main) {
        return (RecyclerView) main.pageAdapter.getItem(main.viewPager.getCurrentItem()).getView();
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** Selects a tab of the main screen, as a tap on it does. */
    protected static void selectTab(TabActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.htab_tabs)).getTabAt(position).select();
        idle();
    }

    /** Taps the heart of a row of the list. */
    protected static void tapHeart(View row) {
        row.findViewById(R.id.llFavoriteClcik).performClick();
        idle();
    }

    /** Taps the toolbar's navigation button, which the action bar reports as home. */
    protected static void clickHome(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.htab_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }
}
