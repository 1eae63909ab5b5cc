/*
 * Methods exposed to page JavaScript. WebView calls them on a background thread, so each one posts
 * its work to the main looper, where UI calls are allowed. The host is stored as the empty
 * JsBridgeHost type but is cast to MapFragment on every call.
 */
package app.map;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsBridge {
    public JsBridge.JsBridgeHost callback;

    public JsBridge(JsBridgeHost callback) {
        this.callback = callback;
    }

    public interface JsBridgeHost {

    }

    @JavascriptInterface
    public void jsLoad() {
        // The host passed in must really be a MapFragment, or this cast throws.
        MapFragment m = (MapFragment) this.callback;
        new Handler(Looper.getMainLooper()).post(new LoadPageTask(m));
    }

    @JavascriptInterface
    public void jsClicked(String stationName) {
        MapFragment m = (MapFragment) this.callback;

        new Handler(Looper.getMainLooper()).post(new StationClickTask(m, stationName));
    }
}
