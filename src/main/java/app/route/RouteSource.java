/*
 * Contract a network supplies: it loads stations and links into a MetroMap, maps a Station to its
 * line's StationMeta, and exposes feature flags, display options and UI label text.
 */
package app.route;

import app.model.MetroMap;
import app.model.Station;
import app.model.StationMeta;

public interface RouteSource  {

    void registerLines(MetroMap map);

    StationMeta getLineStyle(Station station);

    String getStationIdPrefix();

    String getDefaultStationCode();

    /* features enable/disable */
    boolean isFilterEnabled();
    boolean isSearchEnabled();
    boolean hasDirections();

    /* display options */
    boolean isEnglishDefault();
    String getTimeUnit();

    /* translation overrides */
    String getLocalLabel();
    String getRoutesLabel();
    String getDepartureLabel();
    String getDestinationLabel();
    String getCloseLabel();


}
