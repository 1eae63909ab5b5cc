/*
 * Swaps the departure and destination ids in place, redraws both labels, then passes the new pair
 * to the listener's setRoute. Unset ids are swapped like any other value.
 */
package app.map;

public final class SwapListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public SwapListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		int t = host.fromStationId;
		host.fromStationId = host.toStationId;
		host.toStationId = t;
		host.updateRouteVisibility();
		host.listener.setRoute(host.fromStationId, host.toStationId);
	}
}
