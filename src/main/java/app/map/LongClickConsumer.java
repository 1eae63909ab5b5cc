/*
 * Shared long-click handler that returns true, consuming every long press it receives.
 */
package app.map;

public final class LongClickConsumer implements android.view.View.OnLongClickListener
{
	public static final LongClickConsumer INSTANCE = new LongClickConsumer();

	@Override
	public final boolean onLongClick(android.view.View v)
	{
		return true;
	}
}
