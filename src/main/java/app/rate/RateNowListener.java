/*
 * Handles the dialog's rate button. It opens the app's store listing with a view intent built from
 * the package name, stores false under the agree-show key so MainActivity stops prompting, and
 * then forwards the clicked button to the listener when one is set.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateNowListener implements DialogInterface.OnClickListener {
    public final RateListener listener;
    public final Context context;

    public RateNowListener(Context context,RateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = this.context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Uses the context given by the caller; MainActivity passes itself, an activity, to start
        // the viewer.
        this.context.startActivity(intent);

        // Never show the dialog again
        SharedPreferences sp = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);

        editor.apply();
        if (listener != null) {
            listener.onRateAction(which);
        }
    }
}
