/*
 * Checks when the rate prompt appears at launch. Each check writes the launch count and install
 * time into the preferences file the rate manager reads, then starts MainActivity once more. Six
 * earlier launches eight days after install bring the prompt; five launches, or six days, do not.
 * Rating or declining stops prompts for good, while remind later holds them back until its
 * interval has passed.
 */
package org.velmevia.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RatePromptTest extends AppTestBase {
    /**
     * Milliseconds in one day, used to shift the stored times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SharedPreferences prefs;

    @Before
    public void usePrefs() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    /** Stores the state of earlier launches, then launches once more. */
    private AlertDialog launch(int earlierLaunches, long installedDaysAgo) {
        prefs.edit().putInt("android_rate_launch_times", earlierLaunches)
                .putLong("android_rate_install_date", System.currentTimeMillis() - installedDaysAgo * DAY)
                .commit();
        // Clearing the dialog history makes getLatestDialog return null when this launch shows no
        // dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void seventhLaunchAfterAWeekPromptsAndRateOpensStore() {
        AlertDialog dialog = launch(6, 8);
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());

        // The positive button opens the app's store page and turns prompts off.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.sp.metro.map", store.getDataString());
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
        // Even far past both limits, no prompt returns once prompts are off.
        assertNull(launch(20, 30));
    }

    @Test
    public void noPromptBeforeItsTime() {
        assertNull(launch(5, 8));
        assertNull(launch(6, 6));
    }

    @Test
    public void remindLaterWaitsTwoDaysAndDeclineStopsPrompts() {
        // Right after remind later no prompt shows, even after ten launches; moving the stored
        // remind time three days back lets it show again.
        launch(6, 8).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertNull(launch(10, 8));
        prefs.edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - 3 * DAY).commit();
        AlertDialog dialog = launch(10, 8);
        assertTrue(dialog.isShowing());

        // Declining turns prompts off in the same way as rating.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull(launch(20, 30));
    }
}
