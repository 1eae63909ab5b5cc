/*
 * A station node: a unique id from a process-wide counter, its label and names, and its outgoing
 * links. getLabel puts the source's id prefix before displayName, or before label when displayName
 * is null.
 */
package app.model;

import app.route.RouteSourceProvider;

import java.util.ArrayList;
import java.util.List;

public class Station {
    public static int nextId = 1;

    public String getLabel() {
        return String.format("%s%s", RouteSourceProvider.getSource().getStationIdPrefix(),displayName != null ? displayName : this.label);

    }
    public final int stationId;
    public final String label;
    public final String name;
    public final String altName;
    public List<StationLink> links;
    public String lineName;
    public String displayName;

    public Station(String label, String name, String altName) {
        // The counter starts at 1, so the first station created gets id 1 and ids never repeat
        // within a run.
        this.stationId = Station.nextId;
        Station.nextId++;
        this.label = label;
        this.name = name;
        this.altName = altName;
        this.links = new ArrayList<StationLink>();
        this.lineName = null;
        this.displayName = null;
    }

    public String toString() {
        return this.name;
    }
}
