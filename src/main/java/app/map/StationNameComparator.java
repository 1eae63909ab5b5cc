/*
 * Orders stations by primary name, ignoring case by comparing lowercased copies, so "b" sorts
 * before "C". Arguments that are not Station throw ClassCastException.
 */
package app.map;

import app.model.Station;
import org.velmevia.metro.StationsActivity;

public final class StationNameComparator implements java.util.Comparator
{
	public static final StationNameComparator INSTANCE = new StationNameComparator();

	@Override
	public final int compare(Object lhs, Object rhs)
	{
		int initialIndex = StationsActivity.initialIndex;
		return ((Station) lhs).name.toLowerCase().compareTo(((Station) rhs).name.toLowerCase());
    }
}
