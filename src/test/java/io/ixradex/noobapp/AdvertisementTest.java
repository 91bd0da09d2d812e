/*
 * Checks when the interstitial appears, telling whether it showed and which kind from the toast
 * text that the ad stub produces. App.MARKED_TAP_COUNT is static, so each test resets it first;
 * otherwise a count left by an earlier test could change which tap fires the ad.
 */
package io.ixradex.noobapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import io.ixradex.noobapp.util.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {

    @Before
    public void resetCounter() {
        App.MARKED_TAP_COUNT = 0;
    }

    /** Answers the consent question that the start shows. */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Launcher.idle();
    }

    @Test
    public void thirdTapOnAMarkedItemShowsTheAdvertisement() throws Exception {
        Activity activity = Launcher.start().get();
        answer(DialogInterface.BUTTON_NEGATIVE);
        RecyclerView grid = Launcher.grid(activity, 0);
        // Worked count: items 0 and 7 carry the marker and item 1 does not (see StartTest). The
        // loop taps 0 and 1 twice each, so marked taps one and two show no toast. The tap on item
        // 7 is the third marked tap and must show the ad, which means taps on item 1 must not
        // count.
        for (int tap = 0; tap < 2; tap++) {
            Launcher.item(grid, 0).performClick();
            Launcher.item(grid, 1).performClick();
            Launcher.idle();
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        Launcher.item(grid, 7).performClick();
        Launcher.idle();
        // Non-personalised, because the negative answer stored status 1.
        assertEquals("Advertisement shown (non-personalised)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentIsAskedOnceAndDecidesTheKindOfAdvertisement() throws Exception {
        Activity activity = Launcher.start().get();
        assertEquals(activity.getString(R.string.consent_question),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, PreferenceManager.getConsentStatus(activity));

        // A second start, with status 2 already stored, must not add a dialog, so the list of
        // shown dialogs still holds only the first one.
        Launcher.start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Sent directly, without taps, to test only the receiver. Both started activities are
        // registered, so each shows a toast, and the latest must read personalised.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("advertisement_receiver_filter"));
        Launcher.idle();
        assertEquals("Advertisement shown (personalised)", ShadowToast.getTextOfLatestToast());
    }
}
