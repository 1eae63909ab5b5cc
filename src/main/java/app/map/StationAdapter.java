/*
 * Binds stations to clickable chooser rows. Each row shows the name and, when search is on, the
 * line name, both in the line's colors. Callers fill or replace the public stations list directly
 * and need to notify the adapter afterwards. A row click goes to a new StationSelectListener that
 * carries this adapter, so it can reach pickListener.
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

public class StationAdapter
	extends
	RecyclerView.Adapter<StationAdapter.StationHolder> {
	/**
	 * Read by position on every bind; starts empty.
	 */
	public List<Station> stations;
	/**
	 * The chooser that receives the click; when it is null, row clicks do nothing.
	 */
	public StationPicker pickListener;
	/**
	 * Decides the name text: when it is false and the filter is on, the alternate name is shown.
	 */
	public boolean pickable;

	public StationAdapter(
		StationPicker pickListener, boolean pickable) {
		super();
		this.pickListener = pickListener;
		this.pickable = pickable;
		stations = new ArrayList<Station>();
	}

	@Override
	public StationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.fragment_station, parent, false);
		return new StationHolder(view);
	}

	@Override
	public void onBindViewHolder(StationHolder holder, int position) {
		Station station = this.stations.get(position);
		StationMeta meta = StationMeta.forStation(station);
		String name = station.name;
		// This checks pickable, not the English flag that the line label below uses.
		if (RouteSourceProvider.isFilterEnabled() && !pickable) {
			name = station.altName;
		}
		holder.nameText.setText(name);
		// Row colors come from StationMeta: color sets the background and textColor the text
		// color.
		holder.nameText.setBackgroundColor(meta.color);
		holder.nameText
			.setTextColor(meta.textColor);

		// When search is off, the line label is hidden instead of filled.
		if (RouteSourceProvider.isSearchEnabled()) {
			String line = meta.lineName;
			if (RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled) {
				line = meta.altLineName;
			}
			holder.lineText.setText(line);
			holder.lineText.setBackgroundColor(meta.color);
			holder.lineText.setTextColor(meta.textColor);
		} else {
			holder.lineText.setVisibility(View.GONE);
		}
		// A new listener is made on every bind so that it captures this row's station, even when
		// the holder is recycled.
		holder.rootView.setOnClickListener(new StationSelectListener(this, station));
	}

	@Override
	public int getItemCount() {
		return stations.size();
	}

	/**
	 * Caches the row root and its two text views, so binds don't repeat findViewById.
	 */
	public class StationHolder
			extends RecyclerView.ViewHolder {
		public final View rootView;
		public final TextView nameText;
		public final TextView lineText;

		public StationHolder(View view) {
			super(view);
			rootView = view;
			nameText = view.findViewById(R.id.content);
			lineText = view.findViewById(R.id.contentLine);
		}

		@Override
		public String toString() {
			return super.toString() + " '" + nameText.getText() + "'";
		}
	}
}
