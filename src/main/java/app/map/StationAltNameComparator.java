/*
 * Orders stations by alternate name, ignoring case by comparing lowercased copies, so "b" sorts
 * before "C". Arguments that are not Station throw ClassCastException.
 */
package app.map;

import app.model.Station;
import org.velmevia.metro.StationsActivity;

public final class StationAltNameComparator implements java.util.Comparator
{
	public static final StationAltNameComparator INSTANCE = new StationAltNameComparator();

	@Override
	public final int compare(Object lhs, Object rhs)
	{
		int initialIndex = StationsActivity.initialIndex;
		return ((Station) lhs).altName.toLowerCase().compareTo(((Station) rhs).altName.toLowerCase());
    }
}
