/*
 * Shared click handler that only prints a line to standard output; the settings fragment attaches
 * it to its root.
 */
package app.map;

public final class DebugClickListener implements android.view.View.OnClickListener
{
	public static final DebugClickListener INSTANCE = new DebugClickListener();

	@Override
	public final void onClick(android.view.View v)
	{
		System.out.println("clicked");
	}
}
