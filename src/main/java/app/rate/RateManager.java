/*
 * Holds the rating prompt thresholds and shared dialog state; isIntervalPassed checks whether a
 * given number of days has elapsed since a stored time.
 */
package app.rate;

import android.content.Context;

import java.util.Date;

public final class RateManager {
    public static boolean isIntervalPassed(long firstLaunch, int intervalDays) {
        // 24L makes the product long: 30 days is 2,592,000,000 ms, which is above the int limit.
        long triggerInterval = intervalDays * 24L * 60 * 60 * 1000;
        long now = (new Date()).getTime();
        return (now - firstLaunch) >= triggerInterval;
    }

    public final Context context;

    public final RateState state = new RateState();

    public static RateManager instance;

    public int daysUntilPrompt = 10;
    public int launchesUntilPrompt = 10;
    public int remindIntervalDays = 1;

    // When set, the dialog is shown regardless of the launch and day counters
    public boolean debug = false;

    public RateManager(Context context) {
        // Keeps the application context, so the shared instance does not hold an activity.
        this.context = context.getApplicationContext();
    }
}
