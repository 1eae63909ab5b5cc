/*
 * Binds the route panel's list so that each position pairs a station with its running time from
 * the parallel lists stations and times. Callers replace or fill those lists. Holders are inflated
 * once and then rebound by position. The name shown depends on the route source's filter and the
 * English setting, and the marker view takes the station's line color.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.sp.metro.map.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Station;
import app.model.StationMeta;
import app.route.RouteSourceProvider;
import org.velmevia.metro.MyApplication;
import org.velmevia.metro.RouteView;

/**
 * The route panel's rows: each station of the route with its running time and a line marker.
 */
public class RouteAdapter
	extends
	RecyclerView.Adapter<RouteAdapter.RouteHolder> {
	/**
	 * Row position indexes both this list and times, so times must have at least as many entries;
	 * getItemCount counts only this list.
	 */
	public List<Station> stations;
	public List<Integer> times;

	public RouteAdapter() {
		super();
		stations = new ArrayList<Station>();
		times = new ArrayList<Integer>();
	}

	@Override
	public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.fragment_route, parent, false);
		return new RouteHolder(view);
	}

	@Override
	public void onBindViewHolder(RouteHolder holder, int position) {
		Station station = stations.get(position);
		String name = station.name;
		// The alternate name shows only when the filter is on and English is off.
		if (RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled) {
			name = station.altName;
		}
		holder.stationText.setText(name);
		// The time is the number followed by the source's unit, so a time of 9 with the unit mins
		// shows as "9 mins".
		holder.timeText.setText(String.format("%s %s", times.get(position),
				RouteSourceProvider.getSource().getTimeUnit()));
		// Joined up to the row before and down to the row after, so the markers form one line.
		holder.routeView.setup(StationMeta.forStation(station).color,
				position > 0, position < stations.size() - 1, false);
		// Redraws the marker so that a recycled holder does not keep showing the previous row's
		// line.
		holder.routeView.invalidate();
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	/**
	 * Holds the row's marker and two text views, which are looked up once when the row is
	 * inflated.
	 */
	public class RouteHolder
			extends RecyclerView.ViewHolder {
		public final RouteView routeView;
		public final TextView stationText;
		public final TextView timeText;

		public RouteHolder(View view) {
			super(view);
			routeView = view.findViewById(R.id.routeView);
			stationText = view.findViewById(R.id.textViewRouteStation);
			timeText = view.findViewById(R.id.textViewRouteTime);
		}
	}
}
