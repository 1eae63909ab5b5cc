package app.map;

/**
 * Posted to the main looper by JsBridge.jsLoad so that showRoute(NO_ID) runs on the main thread.
 */
public final class LoadPageTask implements Runnable
{
	public final MapFragment host;

	public LoadPageTask(MapFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void run()
	{
		host.showRoute(MapFragment.NO_ID);
	}
}
