/*
 * Main-thread task for a station click coming from the map page. It strips the source's station
 * prefix from the clicked id, looks up the remainder by name and asks the listener to open
 * directions for that station. An unknown name is ignored.
 */
package app.map;

import app.model.MetroMap;
import app.model.Station;
import app.route.RouteSourceProvider;

public final class StationClickTask implements Runnable
{
	public final String stationName;

	public final MapFragment host;

	public StationClickTask(MapFragment host, String stationName)
	{
		super();
		this.host = host;
		this.stationName = stationName;
	}

	@Override
	public final void run()
	{
		// only ids that carry the station prefix are handled
		String idPref = RouteSourceProvider.getSource().getStationIdPrefix();
		if (stationName.startsWith(idPref)) {
			Station station = MetroMap.getInstance().getStationByName(stationName.substring(idPref.length()));
			if (station != null) {
				host.listener.openDirections(station.stationId);
			}
		}
	}
}
