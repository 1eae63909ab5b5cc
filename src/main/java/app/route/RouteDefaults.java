package app.route;

/**
 * Fallback values a RouteSource can delegate to: English on, directions off, filter
 * off, search on, a "Local" label and a "mins" time unit.
 */
public final class RouteDefaults {

    public static boolean isEnglishDefault (RouteSource source){
        return true;
    }
    public static boolean hasDirectionsDefault (RouteSource source){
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
