/*
 * Creates one MetroRouteSource lazily on the first getSource call and stores it in the public
 * static instance, to which the flag methods forward.
 */
package app.route;

public class RouteSourceProvider {


    public static RouteSource instance;

    public static RouteSource getSource() {
        if(instance == null){
            instance = new MetroRouteSource();
        }
        return instance;
    }

    public static boolean isFilterEnabled() {
        return getSource().isFilterEnabled();
    }
    public static boolean isSearchEnabled() {
        return getSource().isSearchEnabled();
    }
}
