/*
 * Radio-group handler for the language setting: it stores the choice in the app-wide flag, saves
 * it to private preferences and asks the listener to rebuild the views.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import br.sp.metro.map.R;

import org.velmevia.metro.MyApplication;

public final class LanguageChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
	public final SettingsFragment host;

	public LanguageChangeListener(SettingsFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onCheckedChanged(android.widget.RadioGroup group, int checkedId)
	{
		// Any checked id other than the Yes button counts as English off, including -1 when the
		// group is cleared.
		boolean en = (checkedId == R.id.radioButtonEnglishYes);

		MyApplication app = MyApplication.instance;
		app.englishEnabled = en;
		// PERSIST
		SharedPreferences settings = app.getSharedPreferences("br.sp.metro.map", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("preference_english_1", en);
		// commit writes synchronously, so the preference is stored before the views are rebuilt.
		editor.commit();

		// REBUILD VIEWS
		host.listener.refreshViews();
	}
}
