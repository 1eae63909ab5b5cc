/*
 * Searchable station list. Each change to the filter text rebuilds the list from MetroMap's
 * stations, keeping those whose name or alternate name starts with the typed text, then sorts it
 * and hands it to the adapter. The activity starts with an empty filter, so the first pass shows
 * every station.
 */
package org.velmevia.metro;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import br.sp.metro.map.R;

import app.map.StationAdapter;
import app.map.StationAltNameComparator;
import app.map.StationNameComparator;
import app.map.StationPicker;
import app.model.MetroMap;
import app.model.Station;
import app.route.RouteSourceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationsActivity extends AppCompatActivity implements StationPicker {
    public StationAdapter adapter;
    public EditText filterInput;

    public final static int initialIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stations);
        RecyclerView listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new StationAdapter(this,MyApplication.instance.englishEnabled);
        listView.setAdapter(adapter);

        filterInput = findViewById(R.id.textViewFilter);
        filterInput.requestFocus();
        // Keeps the soft keyboard shown on entry so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        filterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, including deletions back to empty.
                filterStations();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        filterStations();
    }

    public final void filterStations() {
        String terms = filterInput.getText().toString().trim().toLowerCase();
        List<Station> stations;
        // With no terms, the map's own list is used, so the sort below reorders MetroMap.stations
        // itself for every holder of that list.
        if (terms.length() == 0) {
            stations = MetroMap.getInstance().stations;
        } else {
            stations = new ArrayList<>();
            for (Station station : MetroMap.getInstance().stations) {
                // This is a case-insensitive prefix test on trimmed input: typing " Pa" matches
                // "Park Road" but not "Old Park". continue keeps a station from being added twice
                // when both of its names match.
                if (station.name.toLowerCase().startsWith(terms)) {
                    stations.add(station);
                    continue;
                }
                if (station.altName != null && station.altName.toLowerCase().startsWith(terms)) {
                    stations.add(station);
                    continue;
                }
            }
        }

        // Alternate-name order applies only when filtering is enabled and English is off;
        // otherwise stations sort by name.
        Collections.sort(stations, RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled ? StationAltNameComparator.INSTANCE : StationNameComparator.INSTANCE);
        adapter.stations = stations;
        adapter.notifyDataSetChanged();
    }
}
