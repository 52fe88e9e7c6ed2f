/*
 * Hosts the main screen. On creation it subscribes to a push topic, loads an interstitial chosen
 * from stored config, marks the session, then builds a three-tab action bar over a ViewPager whose
 * adapter supplies the pages. Two listeners, one on each side, keep tabs and pages in step. A
 * rate-the-app dialog is built every time and shown until the user has accepted it once, which is
 * remembered under the key MEM2 in this activity's own preferences. StartAppAd receives resume and
 * pause, and Back opens RecommendedApps instead of leaving.
 */
package com.syrevo.easyrambooster;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevo.easyrambooster.process.SessionManager;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.HashMap;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.dorvatix.appcontrol.UI.RecommendedApps;
import net.cynero.ram.cache.R;

public class MainActivity extends AppCompatActivity implements
        ActionBar.TabListener {
    private ActionBar bar = null;
    private ViewPager pager = null;
    private MemoryBoosterAdapter pagerAdapter = null;
    /**
     * Built with this during field initialisation, before onCreate runs; onResume and onPause
     * forward the lifecycle to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;
    AlertDialog ratingDialog;

    /**
     * Stays 0 until the user taps the positive rating button, then becomes 1; only the value 1
     * suppresses the rating dialog.
     */
    int ratingState = 0;
    private int[] tabIcons = {R.drawable.boost};

    private void LoadPreferences() {
        // Reads MEM2 from the activity's private preferences and defaults to 0 when it was never
        // saved.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        ratingState = settings.getInt("MEM2", 0);
    }

    // Save Preferences
    private void SavePreferences(String key, Integer value) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the value is stored before the positive button goes on
        // to open the market page.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseMessaging.getInstance().subscribeToTopic("cleaner");
        // Runs before Constants.databaseHandler is read a few lines below.
        Constants.initilize(MainActivity.this);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_main);
        //Intertitial

        HashMap<String, String> resultConfig = Constants.databaseHandler.getAllConfig();
        // Only the admob value is checked here: "1" loads through PubAdmob, and any other value
        // goes to FacebookInterstetial. The map must hold an "admob" entry, because its value is
        // compared directly.
        if (resultConfig.get("admob").equals("1")) {
            PubAdmob.AdIntertitial(MainActivity.this, Encoding.Decoding("inter"));
        } else {
            FacebookInterstetial.loadfacebook(MainActivity.this, "YOUR_FACEBOOK_MAIN_PLACEMENT_ID");
        }

        SessionManager session = new SessionManager(this);
        // Sets the first-time flag to true on every creation; nothing in this class sets it to
        // false.
        session.setFirstTimeLaunch(true);

        // initializing the views
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MemoryBoosterAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.addTab(bar.newTab().setText(getString(R.string.tab1))
                .setTabListener(this));
        bar.addTab(bar.newTab().setText(getString(R.string.tab2))
                .setTabListener(this));
        bar.addTab(bar.newTab().setText(getString(R.string.tab3))
                .setTabListener(this));

        // Tab mode is switched on after the three tabs exist; through onTabSelected, tab positions
        // 0 to 2 map to pager pages 0 to 2.
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Swiping to page 2 selects tab 2, whose onTabSelected calls setCurrentItem(2) on
                // the page already shown, so the two listeners settle instead of looping.
                bar.setSelectedNavigationItem(pos);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        PreferenceManager
                .getDefaultSharedPreferences(MainActivity.this);
        ratingState = 0;
        // Overwrites the 0 set just above with the stored value.
        LoadPreferences();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) means Back cannot dismiss the dialog; only one of the two buttons
        // closes it.
        builder.setMessage(getString(R.string.five_stars_text))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.five_stars_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Saved before leaving, so the dialog stays hidden on later launches.
                        ratingState = 1;
                        SavePreferences("MEM2", ratingState);
                        dialog.cancel();
                        // A market: URI needs an app that handles it; with none installed
                        // there is no store page to open.
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                })
                .setNegativeButton(getString(R.string.five_stars_no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Nothing is saved, so the dialog appears again the next time onCreate
                        // runs.
                        dialog.cancel();
                    }
                });
        ratingDialog = builder.create();
        if (ratingState != 1) {
            ratingDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this activity; each press shows a new
        // RecommendedApps through the platform fragment manager, not the support one.
        RecommendedApps fragment = new RecommendedApps();
        fragment.show(getFragmentManager(), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        pager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

}
