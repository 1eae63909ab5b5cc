/*
 * Click handler on the route close label that shrinks the route panel back to its collapsed
 * height.
 */
package app.map;

public final class CollapseRouteListener implements android.view.View.OnClickListener
{
	public final RouteFragment host;

	public CollapseRouteListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		host.collapseRoute();
	}
}
