/*
 * Settings panel. It inflates its layout, wires the back button to hide its container, and sets up
 * a two-button language group whose starting choice mirrors MyApplication.instance.englishEnabled.
 * The label of the local-language button comes from the route source. The host must implement
 * MainFragmentListener, because LanguageChangeListener rebuilds the views through it.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import br.sp.metro.map.R;

import app.route.RouteSourceProvider;
import org.velmevia.metro.MyApplication;

public class SettingsFragment extends Fragment {
	public MainFragmentListener listener;

	@Override
	public void onDetach() {
		super.onDetach();

		this.listener = null;
	}

	// ATTACH/DETACH

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Any host that doesn't implement MainFragmentListener fails here at attach time.
		if (context instanceof MainFragmentListener) {
			listener = (MainFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement MainFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_settings, container,
				false);
		// Setting a click listener makes the root clickable, so taps on empty panel area stop at
		// this view.
		rootView.setOnClickListener(DebugClickListener.INSTANCE);
		ImageButton backButton = rootView.findViewById(R.id.imageButtonBack);
		backButton.setOnClickListener(new CloseSettingsListener(this));
		RadioGroup radioEnglish = rootView
				.findViewById(R.id.radioGroupEnglish);
		RadioButton radioNo = rootView
				.findViewById(R.id.radioButtonEnglishNo);
		radioNo.setText(RouteSourceProvider.getSource().getLocalLabel());
		// The saved choice is checked before the change listener is attached, so restoring it
		// doesn't rerun the save-and-rebuild path.
		radioEnglish.check(MyApplication.instance.englishEnabled ? R.id.radioButtonEnglishYes: R.id.radioButtonEnglishNo);
		radioEnglish.setOnCheckedChangeListener(new LanguageChangeListener(this));
		return rootView;
	}
}
