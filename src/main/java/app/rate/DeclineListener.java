/*
 * Handles the rating dialog's decline button. It stores false under the agree-show key, which
 * MainActivity checks before prompting, then forwards the clicked button to the listener when one
 * is set.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DeclineListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final RateListener listener;


    public DeclineListener(Context context, RateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Never show the dialog again
        SharedPreferences sp = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);

        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();

        if(listener != null) {
            listener.onRateAction(which);
        }

    }
}
