/*
 * Click handler that sets the route's departure id to 0, redraws both endpoint labels and asks the
 * listener to reset the departure end.
 */
package app.map;

public final class ClearFromListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public ClearFromListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.fromStationId = 0;
		host.updateRouteVisibility();
		host.listener.resetRoute(true);
	}
}
