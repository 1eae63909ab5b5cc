/*
 * Departure button handler that asks the listener to open the station chooser, passing true for
 * the departure end.
 */
package app.map;

public final class SelectFromListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public SelectFromListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.listener.openStations(true);
	}
}
