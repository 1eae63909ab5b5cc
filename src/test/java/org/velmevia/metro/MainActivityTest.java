/*
 * Drives MainActivity end to end under Robolectric. Each test starts it through AppTestBase, acts
 * through the bridge, the panel buttons or picker results, and checks both the recorded page calls
 * and the visible views. Route tests pick an origin and then a destination. That makes the
 * activity find a route, draw it on the page, store it in MyApplication.instance.route and fill
 * the route panel. Later steps clear, swap, expand or recreate from that state.
 */
package org.velmevia.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import br.sp.metro.map.R;

import app.map.RouteAdapter;
import app.model.RouteInfo;

public class MainActivityTest extends AppTestBase {

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsMapPageAndEmptyRoutePanel() {
        start();
        // The page was loaded as data with a base URL, so it is read from the original WebView and
        // not from urls.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();

        assertTrue(MyApplication.instance.englishEnabled);
        // Three fragments are expected: map, route and settings.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("file:///android_asset/map.html", loaded.baseUrl);
        // The loaded page must hold real map shapes and a style block for the layer_lo layer.
        assertTrue(loaded.data.contains("#layer_lo {"));
        assertFalse(loaded.data.contains("<svg/>"));
        assertTrue(loaded.data.contains("<rect "));
        assertEquals("Partida", text(R.id.buttonFrom));
        assertEquals("Destino", text(R.id.buttonTo));
        assertEquals(View.GONE, visibility(R.id.layoutRouteInfo));
        assertEquals(View.GONE, visibility(R.id.fragment_settings));
        assertEquals(View.GONE, visibility(R.id.imageButtonSettings));
    }

    @Test
    public void pageLoadScrollsToDefaultStationAndClearsMarkers() {
        start();
        // jsLoad acts as the page reporting that it has loaded; the fragment replies by scrolling
        // to the default station and then clearing both markers.
        bridge.jsLoad();
        idle();

        assertEquals(Arrays.asList("javascript:scrollToElement('s-0120')",
                "javascript:setMarkers(null, null)"), urls);
    }

    @Test
    public void mapTapOnStationOpensItsDirections() {
        start();
        bridge.jsClicked("s-0120");
        idle();

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DirectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id("0120"), intent.getIntExtra("station", 0));
    }

    @Test
    public void mapTapOutsideStationsDoesNothing() {
        start();
        // Only an id of the form s- followed by a known code opens directions; a bare code, an
        // unknown code and a non-station element are all ignored.
        bridge.jsClicked("0120");
        bridge.jsClicked("s-9999");
        bridge.jsClicked("map");
        idle();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void bothEndsShowShortestRouteOnPageAndPanel() {
        start();
        choose("0120", true);
        choose("0125", false);

        assertEquals("Sé", text(R.id.buttonFrom));
        assertEquals("Ana Rosa", text(R.id.buttonTo));
        // The path call lists six station elements, six label elements and five segment elements,
        // one segment per hop between consecutive stations.
        assertTrue(urls.contains("javascript:showPath(['s-0120','s-0121','s-0122','s-0123','s-0124','s-0125'], "
                + "['t500-Sé','t500-Japão-Liberdade','t500-São Joaquim','t500-Vergueiro','t500-Paraíso','t500-Ana Rosa'], "
                + "['r500-0120','r500-0121','r500-0122','r500-0123','r500-0124'])"));
        assertTrue(urls.contains("javascript:scrollToElement('s-0125')"));
        // The markers are set last, after the path is drawn and the view has scrolled to the
        // destination.
        assertEquals("javascript:setMarkers('s-0120', 's-0125')", urls.get(urls.size() - 1));
        assertEquals(View.VISIBLE, visibility(R.id.layoutRouteInfo));
        assertEquals("9 mins", text(R.id.textViewRouteTotal));
        RouteAdapter adapter = route.routeAdapter;
        assertEquals(6, adapter.getItemCount());
        // Running times count from the origin, so the last one, 9, equals the total the panel
        // shows.
        assertEquals(Arrays.asList(0, 2, 4, 6, 8, 9), adapter.times);

        // Expanding the panel lays out the list so that the first row's holder can be read.
        activity.findViewById(R.id.textViewRouteDetails).performClick();
        idle();
        RouteAdapter.RouteHolder row =
                (RouteAdapter.RouteHolder) route.stationList.findViewHolderForAdapterPosition(0);
        assertEquals("Sé", row.stationText.getText().toString());
        assertEquals("0 mins", row.timeText.getText().toString());
        assertEquals(Color.parseColor("#1759a1"), row.routeView.linePaint.getColor());
        // The first row joins only downward, so its marker has no line above it.
        assertFalse(row.routeView.hasUp);
        assertTrue(row.routeView.hasDown);
        Canvas canvas = new Canvas();
        row.routeView.draw(canvas);
        // One circle is drawn for the row's station marker.
        assertEquals(1, shadowOf(canvas).getCirclePaintHistoryCount());
    }

    @Test
    public void sameNamedStationsAreOneTransferApart() {
        start();
        choose("0526", true);
        choose("0218", false);

        RouteInfo info = MyApplication.instance.route;
        // The route holds just the two ends, so the pair is linked directly at a cost of 5; the
        // pair 0419 and 0118 must cost the same.
        assertEquals(5, info.total);
        assertEquals(Arrays.asList(id("0526"), id("0218")), info.stationIds);
        choose("0419", true);
        choose("0118", false);
        assertEquals(5, MyApplication.instance.route.total);
    }

    @Test
    public void clearingAnEndRemovesTheRoute() {
        start();
        choose("0120", true);
        choose("0125", false);
        // Clearing the origin resets the drawn path and the stored route but keeps the destination
        // marker.
        activity.findViewById(R.id.imageButtonClearFrom).performClick();
        idle();

        assertTrue(urls.contains("javascript:reset()"));
        assertEquals("javascript:setMarkers(null, 's-0125')", urls.get(urls.size() - 1));
        assertNull(MyApplication.instance.route);
        assertEquals(0, route.routeAdapter.getItemCount());
        assertEquals("Partida", text(R.id.buttonFrom));
        assertEquals(View.GONE, visibility(R.id.layoutRouteInfo));
    }

    @Test
    public void swapExchangesEndsAndReversesRoute() {
        start();
        choose("0120", true);
        choose("0125", false);
        activity.findViewById(R.id.imageButtonDirection).performClick();
        idle();

        assertEquals("Ana Rosa", text(R.id.buttonFrom));
        assertEquals("Sé", text(R.id.buttonTo));
        assertEquals("javascript:setMarkers('s-0125', 's-0120')", urls.get(urls.size() - 1));
        // The swap reverses the stored station list as well as the labels.
        assertEquals(Arrays.asList(id("0125"), id("0124"), id("0123"), id("0122"), id("0121"), id("0120")),
                MyApplication.instance.route.stationIds);
    }

    @Test
    public void routePanelExpandsCollapsesAndDrags() {
        start();
        choose("0120", true);
        choose("0125", false);
        View panel = activity.findViewById(R.id.fragment_station);
        // The collapsed height is the base for the later drag check.
        int collapsed = panel.getLayoutParams().height;

        activity.findViewById(R.id.textViewRouteDetails).performClick();
        assertTrue(route.routeExpanded);
        // Expanded, the panel's height equals its bottom edge, so its top sits at the top of its
        // parent.
        assertEquals(panel.getBottom(), panel.getLayoutParams().height);
        assertEquals(View.VISIBLE, visibility(R.id.textViewRouteClose));
        activity.findViewById(R.id.textViewRouteClose).performClick();
        assertFalse(route.routeExpanded);
        assertEquals(collapsed, panel.getLayoutParams().height);

        activity.findViewById(R.id.textViewRouteDetails).performClick();
        // Back while the panel is expanded only collapses it; the activity does not finish.
        activity.onBackPressed();
        assertFalse(route.routeExpanded);
        assertFalse(activity.isFinishing());

        idle();
        long now = SystemClock.uptimeMillis();
        // A drag from y 300 to y 260 moves up 40 pixels and grows the panel by the same 40.
        route.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 300, 0));
        route.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 260, 0));
        assertEquals(collapsed + 40, panel.getLayoutParams().height);
    }

    @Test
    public void chosenEndsSurviveRecreation() {
        start();
        choose("0120", true);
        choose("0125", false);
        controller.recreate();
        // Recreation makes new fragments, so attach must run again to find them and to record page
        // calls.
        attach();

        assertEquals(id("0120"), route.fromStationId);
        assertEquals(id("0125"), map.toStationId);
        assertEquals("Sé", text(R.id.buttonFrom));
        assertEquals("9 mins", text(R.id.textViewRouteTotal));
        // The restored ends reach the page again only after the page reports that it has loaded.
        bridge.jsLoad();
        idle();
        assertEquals("javascript:setMarkers('s-0120', 's-0125')", urls.get(urls.size() - 1));
    }
}
