/*
 * Builds the main screen: a collapsing toolbar whose header shows how many vitamins the database
 * holds, and a two-tab pager with a browse list and a favourites list. onCreate prepares the
 * database before reading the count. It then fills the pager, links the tab strip to it, and only
 * afterwards gives each tab a custom icon-and-label view whose colours the tab listener swaps on
 * selection. A banner ad is added and the pager's bottom margin set only when the device is
 * online. The header image opens SettingActivity.
 */
package com.belvetix.VitaminsWellness;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.apppromoters.AppPromoters;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belvetix.VitaminsWellness.helper.DataBaseHelper;
import com.belvetix.VitaminsWellness.utils.BelvetixUtils;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built in setupViewPager; its getTabView supplies the custom tab views, so it must exist
     * before the tab loop in onCreate.
     */
    ViewPagerAdapter pageAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView collection_txt;
    DataBaseHelper helper;
    ImageView imageview;
    /**
     * Null unless addBannerAds created it, hence the null checks in the lifecycle methods.
     */
    private AdView mAdView;
    private LinearLayout layoutAds;
    private TextView tvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.activity_tab);
        setSupportActionBar(findViewById(R.id.htab_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBar("#CF5351");
        new AppPromoters(this, getPackageName(), 10);
        // Initialises the ads SDK before the banner request further down.
        MobileAds.initialize(this);
        collection_txt = findViewById(R.id.textView3);
        imageview = findViewById(R.id.imageView3);
        tabLayout = findViewById(R.id.htab_tabs);
        viewPager = findViewById(R.id.htab_viewpager);
        tvLoading = findViewById(R.id.tv_loading);

        layoutAds = findViewById(R.id.layout_ads);
        if (BelvetixUtils.isNetworkConnection(this))
        {
            try {
                layoutAds.setVisibility(View.VISIBLE);
                addBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            layoutAds.setVisibility(View.GONE);
        }

        // The database is created and opened before getCount is read. The count is shown in two
        // HTML colours, so a count of 12 reads as "Collections: 12 Vitamins" followed by two line
        // breaks.
        helper = new DataBaseHelper(this);
        helper.createDatabase();
        helper.openDatabase();
        helper.close();
        int count = helper.getCount();

        collection_txt.setText(Html.fromHtml("<font color='#FFFFFF'>Collections: </font>" + "<font color='#E65C5A'>" + count + " Vitamins</font><br><br>"));

        setupViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_selecter_indicator));
        // setupWithViewPager builds the tabs from the adapter, so it has to follow setupViewPager
        // and come before the custom tab views are set.
        tabLayout.setupWithViewPager(viewPager);
        imageview.setOnClickListener(this);

        try {

            // The cast fails unless the pager's layout params are CoordinatorLayout params; the
            // catch prints the message and leaves the margins as they were. The values are raw
            // pixels: 8 when online, 0 otherwise.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
            if (BelvetixUtils.isNetworkConnection(this))
            {
                params.bottomMargin = 8;
                params.setMargins(0,0,0, 8);
                viewPager.setLayoutParams(params);
            } else {
                params.bottomMargin = 0;
                params.setMargins(0,0,0, 0);
                viewPager.setLayoutParams(params);
            }
        }catch (Exception e)
        {
            System.out.println("Error!!!!!"+e.getMessage());
        }

        CollapsingToolbarLayout collapsingToolbarLayout=findViewById(R.id.htab_collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);

        // Runs once per tab that setupWithViewPager created, two here because the adapter reports
        // two pages. Each tab gets its view from getTabView, which styles only position 0 as
        // selected to match the pager's first page.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pageAdapter.getTabView(i));
        }
        // Moves the pager to the tapped tab and tints its icon with SRC_IN so only the icon's
        // shape takes the colour. getCustomView is non-null because every tab got a view in the
        // loop above.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                viewPager.setCurrentItem(tab.getPosition());

                int selected_colour=ContextCompat.getColor(TabActivity.this, R.color.icon_colour_selected);

                ImageView imageView=tab.getCustomView().findViewById(R.id.imageView_icon);
                imageView.setColorFilter(selected_colour, PorterDuff.Mode.SRC_IN);

                TextView textView=tab.getCustomView().findViewById(R.id.textView_txt);
                textView.setTextColor(Color.WHITE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Restores the unselected colour to both the icon and the label of the tab being
                // left.
                int unselected_colour=ContextCompat.getColor(TabActivity.this, R.color.icon_colour_unselected);

                ImageView imageView=tab.getCustomView().findViewById(R.id.imageView_icon);
                imageView.setColorFilter(unselected_colour, PorterDuff.Mode.SRC_IN);

                TextView textView=tab.getCustomView().findViewById(R.id.textView_txt);
                textView.setTextColor(getResources().getColor(R.color.icon_colour_unselected));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void addBannerAds() {
        // Same guard and loading-text handling as on the settings screen, but with the standard
        // banner size.
        if (layoutAds.getChildCount() <= 1) {
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            tvLoading.setVisibility(View.VISIBLE);
            mAdView.setAdUnitId(BelvetixUtils.banner_ad_id);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    tvLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    tvLoading.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("4BCCA683534F5DAFC38C7BA41158652B").build();
            layoutAds.addView(mAdView);
            mAdView.loadAd(adRequest);
        }
    }//addBannerAds

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here the banner resumes after the superclass call, while onPause pauses it before the
        // superclass call.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The order of addFrag calls sets the page order: position 0 is the browse list and 1 the
     * favourites, and the titles become the tab labels.
     */
    private void setupViewPager(ViewPager viewPager) {
        pageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pageAdapter.addFrag(new ListFragment(), "BROWSE ALL VITAMINS");
        pageAdapter.addFrag(new FavouriteFragment(), "FAVOURITE VITAMINS");
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the header image uses this listener, so any click opens the settings screen.
        Intent in = new Intent(this, SettingActivity.class);
        startActivity(in);
    }

    void setStatusBar(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = TabActivity.this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Holds fragments and titles in parallel lists indexed by position; the pager asks getItem for
     * each page and getTabView reads the title list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        /**
         * Icons indexed by tab position. With two entries, getTabView throws an index exception
         * for any higher position.
         */
        private int[] imageResId = {
                R.drawable.tab_recipes_icon,
                R.drawable.tab_heart_icon,


        };

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * Fixed at two rather than the list size, so exactly two fragments must be added before
         * the pager asks for items; with fewer, getItem throws.
         */
        @Override
        public int getCount() {

            return 2;
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        public View getTabView(int position) {
             // Inflated without a parent because the tab takes it as its custom view.
             View v= LayoutInflater.from(TabActivity.this).inflate(R.layout.layout_tab, null);

           TextView textView=v.findViewById(R.id.textView_txt);
            textView.setText(mFragmentTitleList.get(position));

            ImageView imageView=v.findViewById(R.id.imageView_icon);
            imageView.setImageResource(imageResId[position]);


            // Only the first tab starts in selected colours, matching the pager's initial page;
            // after that the tab listener keeps the colours current.
            if (position == 0){


                int selected_colour=ContextCompat.getColor(TabActivity.this, R.color.icon_colour_selected);
                imageView.setColorFilter(selected_colour, PorterDuff.Mode.SRC_IN);
                textView.setTextColor(Color.WHITE);
            }else{

                int unselected_colour=ContextCompat.getColor(TabActivity.this, R.color.icon_colour_unselected);
                imageView.setColorFilter(unselected_colour, PorterDuff.Mode.SRC_IN);
                textView.setTextColor(getResources().getColor(R.color.icon_colour_unselected));
            }





            return v;
        }
    }


   @Override
    public void onBackPressed() {

        // Plain back handling; unlike the settings screen there is no interstitial here.
        super.onBackPressed();

    }

}
