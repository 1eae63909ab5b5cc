/*
 * Destination button handler that asks the listener to open the station chooser, passing false for
 * the destination end.
 */
package app.map;

public final class SelectToListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public SelectToListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.listener.openStations(false);
	}
}
