/*
 * A directed, weighted edge between two stations. findLink returns the first link from one station
 * whose target has the given id, or null.
 */
package app.model;

public class StationLink {
    public StationLink(Station from, Station to, String lineName, boolean enabled, int weight) {
        this.from = from;
        this.to = to;
        // A non-null line name gets a fixed prefix; null stays null.
        this.lineName = lineName != null ? "r500-"+lineName : lineName;
        this.enabled = enabled;
        this.weight = weight;
    }


    public static StationLink findLink(Station from, Station to) {
        for (StationLink l : from.links) {
            if (l.to.stationId == to.stationId)
                return l;
        }
        return null;
    }
    public final Station from;
    public final Station to;
    public final String lineName;
    public boolean enabled;
    public final int weight;
}
