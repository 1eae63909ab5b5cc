/*
 * Touch handler for the route station list that passes every event to the fragment's drag logic;
 * its return value decides whether the event is consumed.
 */
package app.map;

public final class ListTouchListener implements android.view.View.OnTouchListener
{
	public final RouteFragment host;

	public ListTouchListener(RouteFragment host)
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
