/*
 * Holds the station graph as one shared instance. Stations are kept in a list and in two maps, one
 * by numeric id and one by trimmed label, and each directed edge is a StationLink stored on its
 * source station. The constructor passes the new map to the route source's registerLines.
 * linkRoutes and addLink look stations up by label, so those stations must have been added first.
 */
package app.model;

import app.route.RouteSourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetroMap {
    public final List<Station> stations = new ArrayList();
    public final Map<Integer, Station> stationsById = new HashMap<Integer, Station>();
    public final Map<String, Station> stationsByName = new HashMap<String, Station>();

    public static MetroMap instance;

    public MetroMap() {
        RouteSourceProvider.getSource().registerLines(this);
    }

    /**
     * Both strings are dash-separated. For example, "A-B-C" with "3-5" links A and B with weight 3
     * and B and C with weight 5, in both directions, giving four links in all. weightsS needs at
     * least one entry fewer than stationIds. These links start disabled and carry the first
     * station of each pair's label as line name.
     */
    public void linkRoutes(String stationIds, String weightsS) {
        String[] sIds = stationIds.split("-");
        String[] weights = weightsS.split("-");
        ArrayList<Station> stations = new ArrayList<>();
        for (String id : sIds) {
            stations.add(stationsByName.get(id));
        }
        int last = 0;
        for (int i = 0; i < stations.size() - 1; ++i) {
            int w = Integer.parseInt(weights[last++]);
            Station s1 = stations.get(i);
            Station s2 = stations.get(i + 1);
            addEdge(s1, s2, s1.label, false, w);
            addEdge(s2, s1, s1.label, false, w);
        }
    }


    public static MetroMap getInstance() {
        if (instance == null) {
            instance = new MetroMap();
        }
        return instance;
    }

    /**
     * Adds enabled links with no line name in both directions; DirectionActivity lists only
     * enabled links.
     */
    public void addLink(String label1, String label2, int weight) {
        Station from = stationsByName.get(label1);
        Station to = stationsByName.get(label2);
        addEdge(from, to, null, true, weight);
        addEdge(to, from, null, true, weight);
    }

    public void addStation(String label, String name, String altName) {
        label = label.trim();
        Station station = new Station(label, name, altName);
        stations.add(station);
        stationsById.put(station.stationId, station);
        stationsByName.put(label, station);
    }

    public final void addEdge(Station from, Station to, String lineName, boolean enabled, int weight) {
        from.links.add(new StationLink(from, to, lineName, enabled, weight));
    }

    public Station getStationByName(String name) {
        return stationsByName.get(name);
    }

    public Station getStationById(int id) {
        return stationsById.get(id);
    }
}
