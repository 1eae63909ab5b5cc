/*
 * Click handler that shows the settings container by making the activity's fragment_settings view
 * VISIBLE; it performs no fragment transaction.
 */
package app.map;

import br.sp.metro.map.R;

import org.velmevia.metro.MainActivity;

public final class ShowSettingsListener implements android.view.View.OnClickListener
{
	public final MainActivity activity;

	public ShowSettingsListener(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		this.activity.findViewById(R.id.fragment_settings).setVisibility(android.view.View.VISIBLE);
	}
}
