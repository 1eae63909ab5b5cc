/*
 * Click handler for a direction row's origin button: it passes the row's station to the adapter's
 * host with from set to true, which makes the host take it as the origin.
 */
package app.map;

import app.model.Station;

/**
 * Returns a direction row's station as the origin.
 */
public final class DirectionFromListener implements android.view.View.OnClickListener
{
	public final DirectionAdapter adapter;

	public final Station station;

	public DirectionFromListener(DirectionAdapter adapter, Station station)
	{
		super();
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		adapter.host.returnStation(station, true);
	}
}
