/*
 * Binds a list of stations to direction rows. Each row shows the station name, optionally its
 * line, and From and To buttons whose labels come from the current route source. Callers fill or
 * replace the public stations list directly, and getItemCount reads its size, so they need to
 * notify the adapter after a change. Each bind hands this adapter and the row's station to new
 * DirectionFromListener and DirectionToListener objects.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.sp.metro.map.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Station;
import app.model.StationMeta;
import app.route.RouteSourceProvider;
import org.velmevia.metro.MyApplication;

/**
 * Direction-list rows, each with From and To buttons for reusing that station; the constructor's
 * boolean is ignored.
 */
public class DirectionAdapter
	extends
	RecyclerView.Adapter<DirectionAdapter.DirectionHolder> {
	/**
	 * Read by position on every bind; starts empty and may be replaced wholesale by callers.
	 */
	public List<Station> stations;
	public DirectionHost host;

	public DirectionAdapter(DirectionHost host, boolean ignored) {
		super();
		this.host = host;
		stations = new ArrayList<Station>();
	}

	@Override
	public DirectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.fragment_direction, parent, false);
		return new DirectionHolder(view);
	}

	@Override
	public void onBindViewHolder(DirectionHolder holder, int position) {
		final Station station = stations.get(position);
		String name = station.name;
		// The alternate name is used only when the source has the filter on and English is off;
		// otherwise the primary name stays.
		if (RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled) {
			name = station.altName;
		}
		holder.stationText.setText(name);
		StationMeta meta = StationMeta.forStation(station);
		holder.stationText.setBackgroundColor(meta.color);
		holder.stationText.setTextColor(meta.textColor);

		// When search is off, the line label is hidden instead of filled.
		if (RouteSourceProvider.isSearchEnabled()) {
			String line = meta.lineName;
			// Same alternate-name rule as the station name, applied to the line name.
			if (RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled) {
				line = meta.altLineName;
			}
			holder.lineText.setText(line);
			holder.lineText.setBackgroundColor(meta.color);
			holder.lineText.setTextColor(meta.textColor);
		} else {
			holder.lineText.setVisibility(View.GONE);
		}
		// New listeners are created on every bind so that each captures this row's station, and a
		// recycled holder never acts on the station it showed before.
		holder.fromButton.setOnClickListener(new DirectionFromListener(this, station));
		holder.fromButton.setText(RouteSourceProvider.getSource().getDepartureLabel());
		holder.toButton.setOnClickListener(new DirectionToListener(this, station));
		holder.toButton.setText(RouteSourceProvider.getSource().getDestinationLabel());
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	/**
	 * Caches the four child views of one inflated row, so binds don't repeat findViewById.
	 */
	public class DirectionHolder
			extends RecyclerView.ViewHolder {
		public final TextView stationText;
		public final TextView lineText;
		public final Button fromButton;
		public final Button toButton;

		public DirectionHolder(View view) {
			super(view);
			stationText = view.findViewById(R.id.textViewStation);
			lineText = view.findViewById(R.id.textViewLine);
			fromButton = view.findViewById(R.id.buttonDirectionFrom);
			toButton = view.findViewById(R.id.buttonDirectionTo);
		}

		@Override
		public String toString() {
			return super.toString() + " '" + stationText.getText() + "'";
		}
	}
}
