/*
 * Back-button handler for the settings panel that hides the parent of the fragment's root view by
 * setting it to GONE, leaving the fragment itself attached.
 */
package app.map;

public final class CloseSettingsListener implements android.view.View.OnClickListener
{
	public final SettingsFragment host;

	public CloseSettingsListener(SettingsFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View v)
	{
		android.view.View layer = (android.view.View) host.getView().getParent();
		layer.setVisibility(android.view.View.GONE);
	}
}
