/*
 * Handles the dialog's later button by stamping the current time under the remind key and
 * forwarding the click to the listener if one is set.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

public final class RemindLaterListener implements DialogInterface.OnClickListener {
    public final RateListener listener;
    public final Context context;


    public RemindLaterListener(Context context, RateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Restart the remind interval from now
        SharedPreferences sp = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("android_rate_remind_interval");
        // MainActivity requires remindIntervalDays to pass since this stamp, so with 2 days set
        // the prompt waits at least two days.
        editor.putLong("android_rate_remind_interval", new Date().getTime());

        editor.apply();
        if (listener != null) {
                listener.onRateAction(which);
        }
    }
}
