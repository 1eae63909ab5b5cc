/*
 * Tests the two pickers MainActivity starts for a result: the direction list opened by a map tap,
 * and the station list opened by the panel's From button. Each test builds the picker from the
 * intent MainActivity started and taps a row or button. It then passes the picker's result intent
 * back through returnResult and checks that the route fragment, the map fragment and the page
 * received the chosen end.
 */
package org.velmevia.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import br.sp.metro.map.R;

import app.map.DirectionAdapter;
import app.model.MetroMap;
import app.model.Station;
import app.route.MetroRouteSource;
import app.route.RouteSourceProvider;

public class PickerTest extends AppTestBase {

    /**
     * Collects each station's label, which the assertions compare with station codes.
     */
    private static List<String> codes(List<Station> stations) {
        List<String> codes = new ArrayList<>();
        for (Station station : stations) {
            codes.add(station.label);
        }
        return codes;
    }

    /**
     * Runs the picker through its full lifecycle with the given intent, then idles so its list has
     * rows before the test reads them.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T picker = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return picker;
    }

    @Test
    public void directionListReturnsTappedStationAsDestination() {
        start();
        bridge.jsClicked("s-0120");
        idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        DirectionActivity directions = open(DirectionActivity.class, request);
        RecyclerView list = directions.findViewById(R.id.list);
        DirectionAdapter.DirectionHolder row =
                (DirectionAdapter.DirectionHolder) list.findViewHolderForAdapterPosition(0);

        // With the default source the list holds only the tapped station and no transfers.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sé", row.stationText.getText().toString());
        assertEquals("Linha 1 Azul - Blue", row.lineText.getText().toString());
        assertEquals(Color.parseColor("#1759a1"), ((ColorDrawable) row.lineText.getBackground()).getColor());
        assertEquals("Partida", row.fromButton.getText().toString());
        assertEquals("Destino", row.toButton.getText().toString());

        row.toButton.performClick();
        ShadowActivity shadow = shadowOf(directions);
        // Tapping the row button finishes the picker with its result set; the test then delivers
        // that result itself.
        assertTrue(directions.isFinishing());
        returnResult(request, shadow.getResultIntent());
        assertEquals(id("0120"), route.toStationId);
        assertEquals("Sé", text(R.id.buttonTo));
        // Only the destination marker is set, because no origin was chosen.
        assertEquals("javascript:setMarkers(null, 's-0120')", urls.get(urls.size() - 1));
    }

    @Test
    public void directionListAddsTransfersWhereSourceHasDirections() {
        // A source that reports directions makes the list add the station's transfer, here 0315
        // after 0120. No MainActivity is started, so the picker is built from a bare intent.
        RouteSourceProvider.instance = new MetroRouteSource() {
            @Override
            public boolean hasDirections() {
                return true;
            }
        };
        DirectionActivity directions = open(DirectionActivity.class,
                new Intent().putExtra("station", id("0120")));
        DirectionAdapter adapter = (DirectionAdapter) ((RecyclerView) directions.findViewById(R.id.list)).getAdapter();

        assertEquals(List.of("0120", "0315"), codes(adapter.stations));
    }

    @Test
    public void stationPickerFiltersByPrefixAndReturnsOrigin() {
        start();
        activity.findViewById(R.id.buttonFrom).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        StationsActivity picker = open(StationsActivity.class, request);
        List<Station> all = picker.adapter.stations;
        // The full list is sorted by name, ignoring case.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1).name.compareToIgnoreCase(all.get(i).name) <= 0);
        }
        assertEquals("AACD-Servidor", all.get(0).name);
        EditText filter = picker.findViewById(R.id.textViewFilter);
        // The station is added after the picker opened and must still be found, so filtering reads
        // the map's current stations. The text north matches it only through North Gate, so the
        // filter ignores case and looks beyond the first name.
        MetroMap.getInstance().addStation("0130", "Norte", "North Gate");
        filter.setText("north");
        idle();
        assertEquals(List.of("0130"), codes(picker.adapter.stations));

        filter.setText("LU");
        idle();
        // The text LU keeps four codes in this order; the second, 0419, is tapped next.
        assertEquals(List.of("0118", "0419", "0727", "1110"), codes(picker.adapter.stations));

        RecyclerView list = picker.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        returnResult(request, shadowOf(picker).getResultIntent());
        assertEquals(id("0419"), route.fromStationId);
        // Both the route fragment and the map fragment receive the new origin.
        assertEquals(id("0419"), map.fromStationId);
        assertEquals("Luz", text(R.id.buttonFrom));
    }
}
