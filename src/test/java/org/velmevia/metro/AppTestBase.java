/*
 * Shared Robolectric harness for the app tests. start runs MainActivity through its full
 * lifecycle. attach then finds the map and route fragments, takes the JavaScript bridge the page
 * registered, and replaces the map fragment's WebView with one that logs every loadUrl into urls.
 * Tests drive the app with choose and returnResult, which answer picker requests as a picker
 * would, and with idle, which runs posted work. Static singletons are cleared after each test so
 * that a route source, rate manager or map set in one test cannot reach the next.
 */
package org.velmevia.metro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import br.sp.metro.map.R;

import app.map.JsBridge;
import app.map.MapFragment;
import app.map.RouteFragment;
import app.model.MetroMap;
import app.rate.RateManager;
import app.route.RouteSourceProvider;

/**
 * Starts MainActivity from the manifest and records what its map fragment sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected MapFragment map;
    protected RouteFragment route;
    protected JsBridge bridge;
    /** The WebView the map fragment made, which holds the loaded page. */
    protected WebView page;
    /** Every javascript: URL the map fragment loads, in order. */
    protected final List<String> urls = new ArrayList<>();

    @After
    public void resetStatics() {
        RouteSourceProvider.instance = null;
        RateManager.instance = null;
        MetroMap.instance = null;
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        attach();
        return activity;
    }

    /** Finds the fragments of the current activity and records the page calls from now on. */
    protected void attach() {
        activity = controller.get();
        // Runs the main-looper work the activity posted during setup, so the fragments and the
        // page exist before they are looked up.
        idle();
        map = activity.findMapFragment();
        route = activity.findStationFragment();
        page = map.webView;
        // The page registered the bridge under the name interface; tests call its methods to act
        // as the page would.
        bridge = (JsBridge) shadowOf(page).getJavascriptInterface("interface");
        // The view is swapped only after the page has loaded, so page keeps the loaded content
        // while urls records only the calls the fragment makes after attach.
        map.webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                urls.add(url);
                super.loadUrl(url);
            }
        };
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int id(String code) {
        return MetroMap.getInstance().getStationByName(code).stationId;
    }

    /** Taps the panel's From or To and answers the picker with the station of that code. */
    protected void choose(String code, boolean origin) {
        activity.findViewById(origin ? R.id.buttonFrom : R.id.buttonTo).performClick();
        // The button press must have started a picker for a result; its intent is reused so the
        // result is matched to that request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        returnResult(request, new Intent().putExtra("result", id(code)));
    }

    protected void returnResult(Intent request, Intent result) {
        // Delivers an OK result for the request, then idles so the activity has handled it before
        // the test asserts.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }
}
