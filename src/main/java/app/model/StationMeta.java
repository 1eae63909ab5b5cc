/*
 * Display style for a station (colour, text colour and line names), which forStation obtains from
 * the current route source's getLineStyle.
 */
package app.model;

import app.route.RouteSourceProvider;

public class StationMeta {
    public int color;
    public int textColor;
    public String lineName;
    public String altLineName;

    public StationMeta(int color, int textColor, String lineName) {
        this.color = color;
        this.textColor = textColor;
        this.lineName = lineName;
        // altLineName always starts out null; callers may set it later.
        this.altLineName = null;
    }

    public static StationMeta forStation(Station station) {
        return RouteSourceProvider.getSource().getLineStyle(station);
    }
}
