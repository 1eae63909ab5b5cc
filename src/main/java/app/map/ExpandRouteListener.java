/*
 * Click handler on the route details label that grows the route panel to full height.
 */
package app.map;

public final class ExpandRouteListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public ExpandRouteListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.expandRoute();
	}
}
