/*
 * Builds a two-page pager, with MainFragment on page 0 and BookmarkFragment on page 1, and listens
 * for the local broadcast advertisement_receiver_filter to show an interstitial. The consent
 * status read through PreferenceManager decides two things: the consent dialog appears at start
 * only while the status is 0, and the ad is personalised only when it is 2. The receiver is
 * registered in onCreate and removed in onDestroy, so it is bound to this activity instance.
 */
package io.ixradex.noobapp.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import ads.InterstitialAd;
import io.ixradex.noobapp.R;
import io.ixradex.noobapp.fragment.BookmarkFragment;
import io.ixradex.noobapp.fragment.MainFragment;
import io.ixradex.noobapp.util.PreferenceManager;

/**
 * Launcher: the grid of all previews, with the bookmarks grid one swipe away. It shows an
 * advertisement on each advertisement_receiver_filter broadcast, and asks once for the ad consent.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered. The
     * status is read on each broadcast, so an answer given after start applies to the next ad.
     */
    private BroadcastReceiver advertisementReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Status 2 is the consent to personalised ads; 1 and 0 get non-personalised ones.
            InterstitialAd.show(MainActivity.this, PreferenceManager.getConsentStatus(MainActivity.this) == 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter stores its fragments in the fragment manager under tags built from
        // the pager id and the position, which is how Launcher.grid finds them. getItem is called
        // only when no fragment with that tag exists yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the bookmarks page, and getCount limits
                // positions to 0 and 1.
                return position == 0 ? new MainFragment() : new BookmarkFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.all_previews : R.string.bookmarks);
            }
        });
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(advertisementReceiver, new IntentFilter("advertisement_receiver_filter"));
        // Only status 0 asks. The dialog cannot be cancelled, so it closes only through its two
        // buttons, and each of them stores a nonzero value; the next start therefore skips it.
        if (PreferenceManager.getConsentStatus(this) == 0) {
            askConsent();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot fire on an activity that is
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(advertisementReceiver);
        super.onDestroy();
    }

    /**
     * Asks whether ads may be personalised and stores 2 for yes, 1 for no.
     */
    private void askConsent() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.consent_question)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.setConsentStatus(MainActivity.this, 2);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.setConsentStatus(MainActivity.this, 1);
                    }
                })
                .show();
    }
}
