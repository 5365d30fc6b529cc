/*
 * Robolectric tests of the settings screen: it opens from the main screen, each entry starts its
 * intent, three ways leave it, and both screens show the ads layout only while a network is
 * active.
 */
package com.belvetix.VitaminsWellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class SettingsTest extends RobolectricHost {
    /**
     * Both the rate entry's data and the end of the share text must equal this address.
     */
    private static final String DETAILS = "https://play.google.com/store/apps/details?id=com.belvetix.VitaminsWellness";

    @Test
    public void settingsImageOpensSettingsScreen() throws Exception {
        TabActivity main = (TabActivity) launch().get();

        main.findViewById(R.id.imageView3).performClick();
        Intent intent = nextStarted();

        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(open(intent).get() instanceof SettingActivity);
    }

    @Test
    public void entriesStartTheirIntents() throws Exception {
        Activity settings = openSettings();

        // Each tap returns the intent the click started, read after the looper is idle.
        Intent moreApps = tap(settings, R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=BelvetixApps&hl=en", moreApps.getDataString());

        Intent support = tap(settings, R.id.contactsup);
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals("http://support.example/open.php", support.getDataString());
        assertEquals("We need Support for Vitamins for Wellness", support.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent rate = tap(settings, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(DETAILS, rate.getDataString());

        // Share goes through a chooser; the send intent with its text and subject rides in the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = tap(settings, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(":- " + DETAILS));
        assertEquals("Check it out Vitamins For Wellness App! ", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backImageHomeButtonAndSystemBackEachLeave() throws Exception {
        Activity settings = openSettings();
        // The back image, the toolbar's navigation button and system back each finish a freshly
        // opened settings screen.
        settings.findViewById(R.id.imageView2).performClick();
        assertTrue(settings.isFinishing());

        settings = openSettings();
        clickHome(settings);
        assertTrue(settings.isFinishing());

        settings = openSettings();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void adsShownOnlineAndHiddenOffline() throws Exception {
        // While online, the ads layout is visible, its second child is an AdView and the loading
        // text stays visible.
        for (Activity screen : new Activity[]{launch().get(), openSettings()}) {
            ViewGroup ads = screen.findViewById(R.id.layout_ads);
            assertEquals(View.VISIBLE, ads.getVisibility());
            assertTrue(ads.getChildAt(1) instanceof AdView);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_loading).getVisibility());
        }

        // With no active network info, screens launched afterwards hide the whole ads layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().get().findViewById(R.id.layout_ads).getVisibility());
        assertEquals(View.GONE, openSettings().findViewById(R.id.layout_ads).getVisibility());
    }

    private Activity openSettings() throws Exception {
        // An explicit intent opens settings directly, without going through the main screen.
        return open(new Intent(app, SettingActivity.class)).get();
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent tap(Activity settings, int id) {
        settings.findViewById(id).performClick();
        return nextStarted();
    }
}
