/*
 * Row click handler for the station chooser. When the adapter has a picker, the picker is treated
 * as the StationsActivity: it returns the clicked station's id in the "result" extra with
 * RESULT_OK and then finishes. With a null picker, the click does nothing.
 */
package app.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.model.Station;
import org.velmevia.metro.StationsActivity;

public final class StationSelectListener implements android.view.View.OnClickListener
{
	public final StationAdapter adapter;

	public final Station station;

	public StationSelectListener(StationAdapter adapter, Station station)
	{
		super();
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		StationPicker picker = adapter.pickListener;
		if (picker != null) {
			// Any non-null picker must be a StationsActivity, or this cast throws.
			StationsActivity activity = (StationsActivity) picker;
			Bundle bundle = new Bundle();
			bundle.putInt("result", station.stationId);
			Intent resultIntent = new Intent();
			resultIntent.putExtras(bundle);
			// The caller reads the station id from the "result" extra.
			activity.setResult(Activity.RESULT_OK, resultIntent);
			// setResult comes first so that the result is attached before the activity closes.
			activity.finish();
		}
	}
}
