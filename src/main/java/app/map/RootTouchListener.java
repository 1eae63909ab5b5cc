/*
 * Touch handler for the route panel's root view that passes every event to the fragment's drag
 * logic; its return value decides whether the event is consumed.
 */
package app.map;

public final class RootTouchListener implements android.view.View.OnTouchListener
{
	public final RouteFragment host;

	public RootTouchListener(RouteFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final boolean onTouch(android.view.View v, android.view.MotionEvent event)
	{
		return host.onDragTouch(event);
	}
}
