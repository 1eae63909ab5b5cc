/*
 * Result of a route search: the total time, the station ids in travel order, and the running time
 * at each station, with times aligned to stationIds by index.
 */
package app.model;

import java.util.List;

/**
 * The route last found: its total time, its stations in order and the running time at each.
 */
public class RouteInfo {
    public final int total;
    public final List<Integer> stationIds;
    public final List<Integer> times;

    public RouteInfo(int total, List<Integer> stationIds, List<Integer> times) {
        this.total = total;
        this.stationIds = stationIds;
        this.times = times;
    }
}
