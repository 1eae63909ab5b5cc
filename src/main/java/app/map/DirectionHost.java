/*
 * Callback the direction list's row listeners use to report which station was tapped and which end
 * it fills.
 */
package app.map;

import app.model.Station;

/**
 * Takes the station chosen in the direction list, as origin (from) or destination.
 */
public interface DirectionHost {
    void returnStation(Station station, boolean from);
}
