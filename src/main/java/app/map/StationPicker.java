/*
 * Empty marker type; StationSelectListener casts any non-null picker to StationsActivity.
 */
package app.map;

public interface StationPicker {

}
