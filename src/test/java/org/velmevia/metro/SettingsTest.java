/*
 * Checks the settings panel, whose button is shown only when the route source enables the filter.
 * Choosing the local-language option saves the choice, clears the English flag in MyApplication
 * and reloads the map page. Either back or the panel's own back button hides the panel without
 * finishing the activity.
 */
package org.velmevia.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;

import br.sp.metro.map.R;

import app.route.MetroRouteSource;
import app.route.RouteSourceProvider;

public class SettingsTest extends AppTestBase {

    private void enableFilter() {
        // The source is overridden before start so that the settings button is shown at launch.
        RouteSourceProvider.instance = new MetroRouteSource() {
            @Override
            public boolean isFilterEnabled() {
                return true;
            }
        };
    }

    @Test
    public void settingsSaveEnglishChoiceAndRebuildMap() {
        enableFilter();
        start();
        View panel = activity.findViewById(R.id.fragment_settings);
        View button = activity.findViewById(R.id.imageButtonSettings);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        RadioButton no = activity.findViewById(R.id.radioButtonEnglishNo);
        assertEquals("Local", no.getText().toString());
        no.performClick();

        assertFalse(MyApplication.instance.englishEnabled);
        assertFalse(activity.getSharedPreferences("br.sp.metro.map", Context.MODE_PRIVATE)
                .getBoolean("preference_english_1", true));
        // The reload goes to the replaced WebView, so it is read from map.webView and not from
        // page.
        assertTrue(shadowOf(map.webView).getLastLoadDataWithBaseURL().data.contains("#layer_en {"));
        assertEquals("Partida", text(R.id.buttonFrom));

        activity.findViewById(R.id.imageButtonBack).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        button.performClick();
        // Back while the panel is open only hides it; the activity stays open.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
