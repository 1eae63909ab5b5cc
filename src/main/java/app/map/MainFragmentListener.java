/*
 * Callbacks the fragments use to ask their host to redraw views, open pickers, and set or clear
 * either end of the route.
 */
package app.map;

/**
 * The host of the map, route and settings fragments.
 */
public interface MainFragmentListener {
    void refreshViews();

    void refreshRouteList();

    void openDirections(int stationId);

    void openStations(boolean origin);

    void setRoute(int fromStationId, int toStationId);

    void resetRoute(boolean origin);
}
