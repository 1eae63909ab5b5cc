package app.model;

import app.route.RouteSourceProvider;

/**
 * Per-station display data. It is built by the route source rather than stored on Station.
 */
public class StationMeta {
    public int lineId;
    public int stationNumber;
    public String lineColor;
    public String platformName;

    public StationMeta(int lineId, int stationNumber, String lineColor) {
        this.lineId = lineId;
        this.stationNumber = stationNumber;
        this.lineColor = lineColor;
        // platformName always starts out null; callers may set it later.
        this.platformName = null;
    }

    public static StationMeta forStation(Station station) {
        return RouteSourceProvider.getSource().getLineStyle(station);
    }
}
