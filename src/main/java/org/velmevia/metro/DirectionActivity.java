/*
 * Lets the user pick a station, or one of its neighbours, for one end of a route. It reads a
 * station id from the starting intent and lists that station. When the route source has
 * directions, it also lists the targets of the station's enabled links. The choice goes back to
 * the caller as a result.
 */
package org.velmevia.metro;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import br.sp.metro.map.R;

import app.map.DirectionAdapter;
import app.map.DirectionHost;
import app.model.MetroMap;
import app.model.Station;
import app.model.StationLink;
import app.route.RouteSourceProvider;

import java.util.ArrayList;

public class DirectionActivity extends AppCompatActivity implements DirectionHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);

        // The caller must put the id under "station", as MainActivity.openDirections does.
        int stationId = getIntent().getExtras().getInt("station");
        Station station = MetroMap.getInstance().getStationById(stationId);
        ArrayList<Station> directions = new ArrayList<>();
        directions.add(station);
        if (RouteSourceProvider.getSource().hasDirections()) {
            for (StationLink link : station.links) {
                // Only enabled links count; addLink creates enabled ones and linkRoutes creates
                // disabled ones.
                if (link.enabled)
                    directions.add(link.to);
            }
        }
        RecyclerView listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DirectionAdapter adapter = new DirectionAdapter(this, MyApplication.instance.englishEnabled);
        listView.setAdapter(adapter);
        adapter.stations = directions;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void returnStation(Station station, boolean from) {
        Bundle bundle = new Bundle();
        bundle.putInt("station", station.stationId);
        // A from value of true is sent as 1; MainActivity treats direction 1 as the origin end.
        bundle.putInt("direction", from ? 1 : 0);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
