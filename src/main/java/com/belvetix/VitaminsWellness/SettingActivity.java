/*
 * Shows a settings screen whose rows open the store listing, a support page, the rating page or a
 * share chooser, and which carries ads when the device is online. onCreate checks connectivity
 * once and only then adds a medium-rectangle banner and starts loading an interstitial. The
 * lifecycle methods pass pause, resume and destroy on to that banner. The interstitial is shown
 * only from onBackPressed, which the toolbar home item reaches; the image back button calls the
 * superclass back handling directly and so never shows it.
 */
package com.belvetix.VitaminsWellness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvetix.VitaminsWellness.utils.BelvetixUtils;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created only by addBannerAds, so it stays null when offline or when the guard there skips
     * creation; the lifecycle methods check for null first.
     */
    private AdView mAdView;
    private LinearLayout layoutAds;
    /**
     * Loaded in onCreate when online and read only by onBackPressed.
     */
    private InterstitialAd mInterstitialAd;
    private TextView tvLoading;
    public ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setStatusBar("#CF5351");
        setSupportActionBar(findViewById(R.id.htab_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layoutAds = findViewById(R.id.layout_ads);
        tvLoading = findViewById(R.id.tv_loading);
        // Any exception from ad setup is caught and printed so the screen still opens; with no
        // connection the ad container is hidden instead.
        if (BelvetixUtils.isNetworkConnection(this)) {
            try {
                layoutAds.setVisibility(View.VISIBLE);
                addBannerAds();
                loadFullScreenAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            layoutAds.setVisibility(View.GONE);
        }
        back_btn=findViewById(R.id.imageView2);

        // The activity itself is the listener, and onClick does not check which view was clicked.
        back_btn.setOnClickListener(this);

        CollapsingToolbarLayout collapsingToolbarLayout=findViewById(R.id.htab_collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);
    }

    /**
     * Picks the action from the clicked view's id; ids not listed here do nothing. The
     * browser-style cases show a short toast when no activity can handle the intent.
     */
    public void onAllClick(View view) {
        switch (view.getId()) {
            case R.id.moreapps:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=BelvetixApps&hl=en"));
                    SettingActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), "Browser not found.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.contactsup:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/open.php"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "We need Support for "+getString(R.string.app_name));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Browser not found.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rate:


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belvetix.VitaminsWellness"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), "Browser not found.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share:

                // Plain-text share whose body is the description followed by the store link,
                // offered through a chooser so the user picks the target app.
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                String text = "Vitamins for Wellness application provide you best information for all types of vitamins :- ";
                String link = "https://play.google.com/store/apps/details?id=com.belvetix.VitaminsWellness";
                shareintent.putExtra(Intent.EXTRA_TEXT, text + link);
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "Check it out Vitamins For Wellness App! ");

                startActivity(Intent.createChooser(shareintent, "Share with.."));


                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow goes through the overridden onBackPressed, so it can show the
        // interstitial.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Colours the status bar only on API 21 and later, where setStatusBarColor exists; the window
     * must draw system bar backgrounds and must not be translucent for the colour to show.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without the leading #.
     */
    void setStatusBar(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    private void addBannerAds() {
        // Adds a banner only while the container holds at most one child; once the banner has
        // joined a container that already held one view, the count is two and later calls add
        // nothing.
        if (layoutAds.getChildCount() <= 1) {
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            tvLoading.setVisibility(View.VISIBLE);
            mAdView.setAdUnitId(BelvetixUtils.banner_ad_id);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The loading text is shown while the request runs, hidden when an ad arrives
                    // and shown again if loading fails.
                    tvLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    tvLoading.setVisibility(View.VISIBLE);
                }
            });
            // The request marks one fixed device id as a test device; other devices send ordinary
            // requests.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("9F907F7B6043F830D111CCF39EF3AB96").build();
            layoutAds.addView(mAdView);
            mAdView.loadAd(adRequest);
        }
    }

    void loadFullScreenAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(BelvetixUtils.full_ad_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial only if it has finished loading; either way the activity then
        // leaves through the superclass, so an ad that has not loaded never holds up leaving.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner along with the activity, just as pause and resume above keep it in
        // step with the activity's visibility.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Calls the superclass directly and skips the override above, so the back image never
        // triggers the interstitial.
        super.onBackPressed();
    }
}
