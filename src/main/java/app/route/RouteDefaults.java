package app.route;

/**
 * Fallback values a RouteSource can delegate to: expanded view on, alert highlight off, filter
 * off, search on, a "Local" label and a "mins" time unit.
 */
public final class RouteDefaults {

    public static boolean isExpandedDefault (RouteSource source){
        return true;
    }
    public static boolean isHighlightedDefault (RouteSource source){
        return false;
    }
    public static boolean isFilterEnabledDefault(RouteSource source){
        return false;
    }
    public static boolean isSearchEnabledDefault(RouteSource source){
        return true;
    }

    public static String getLocalLabelDefault(RouteSource source){
        return "Local";
    }

    public static String getTimeUnitDefault(RouteSource source){
        return "mins";
    }

}
