/*
 * Click handler that sets the route's destination id to 0, redraws both endpoint labels and asks
 * the listener to reset the destination end.
 */
package app.map;

public final class ClearToListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public ClearToListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.toStationId = 0;
		host.updateRouteVisibility();
		host.listener.resetRoute(false);
	}
}
