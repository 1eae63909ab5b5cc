/*
 * Shows a metro map in a WebView and draws the shortest route between two chosen stations on it.
 * loadMap builds the page from bundled assets, putting a decoded SVG into an HTML template.
 * showRoute runs Dijkstra over MetroMap's stations using the static PathSearch.nodes table and
 * trims the ends of the path. It then stores a RouteInfo on MyApplication.instance and drives the
 * page through javascript: URLs (showPath, scrollToElement, setMarkers). The endpoints live in
 * fromStationId and toStationId, which survive recreation through the saved-state bundle, and the
 * attached host is told to refresh its route list.
 */
package app.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.PriorityQueue;

import app.model.MetroMap;
import app.model.PathSearch;
import app.model.PathSearch.Node;
import app.model.RouteInfo;
import app.model.Station;
import app.model.StationLink;
import app.model.StationMeta;
import app.route.RouteSourceProvider;
import br.sp.metro.map.R;
import org.velmevia.metro.MyApplication;

public class MapFragment extends Fragment implements JsBridge.JsBridgeHost {

    /**
     * Sentinel for an unset endpoint, compared against both station id fields before any route or
     * marker work.
     */
    public static final int NO_ID = 0;

    /**
     * Assigned in onAttach and cleared in onDetach, so it is null while detached; showRoute checks
     * it before each use.
     */
    public MainFragmentListener listener;
    /**
     * Assigned in onCreateView; loadMap and showRoute both assume it is already set.
     */
    public WebView webView;

    /**
     * Route endpoints as station ids; showRoute computes a path only when both differ from NO_ID.
     */
    public int fromStationId = NO_ID;
    public int toStationId = NO_ID;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void loadMap() {
        Activity activity = getActivity();
        // Suffix put after every "layer" in the template: "lo" when English is enabled, "en"
        // otherwise.
        String otherLang = MyApplication.instance.englishEnabled ? "lo" : "en";
        String mapHtml = null;
        // readLine drops line endings, so each line gets a "\n" back to keep the template's
        // layout.
        try (InputStream is = activity.getAssets().open("map.html")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            mapHtml = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String mapSvg = null;
        try (InputStream is = activity.getAssets().open("map.svg")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            // The asset text is URL-safe Base64; decoding yields a 1024-byte leading block
            // followed by the payload.
            byte[] obfuscated = Base64.decode(sb.toString(), Base64.URL_SAFE);
            // the first 1024 bytes are the XOR key for the rest
            byte[] key = Arrays.copyOfRange(obfuscated, 0, 1024);
            byte[] data = Arrays.copyOfRange(obfuscated, 1024, obfuscated.length);
            // The key repeats every 1024 bytes, so payload byte 1030 is combined with key byte 6
            // (1030 % 1024).
            for (int i = 0; i < data.length; ++i) {
                data[i] ^= key[i % key.length];
            }
            // new String uses the platform default charset for the decoded bytes.
            mapSvg = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // String.replace is literal and global, so every occurrence changes, for example "layer"
        // becomes "layer_en".
        mapHtml = mapHtml.replace("layer", "layer_" + otherLang);
        // The template holds a "<svg/>" placeholder that is swapped for the full decoded SVG
        // markup.
        mapHtml = mapHtml.replace("<svg/>", mapSvg);
        // The asset base URL lets relative references in the page resolve against the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/map.html",
                mapHtml, "text/html", "utf-8", null);
    }

    public void showRoute(final int stationId) {
        // Without both endpoints any earlier route is cleared, but the scroll and marker calls
        // below still run.
        if (fromStationId == NO_ID || toStationId == NO_ID) {
            MyApplication.instance.route = null;
            if (null != listener) listener.refreshRouteList();
        } else {
            // Dijkstra
            PathSearch.nodes.clear();
            // The shared node table is rebuilt for every search, dropping distances and
            // predecessors from the previous run.
            for (Station vertex : MetroMap.getInstance().stations) {
                PathSearch.nodes.put(vertex.stationId, new Node(vertex.stationId));
            }
            {
                final Node source = PathSearch.nodes.get(fromStationId);
                // Only the source starts at distance 0; a node is updated only when a strictly
                // shorter distance through u is found.
                source.distance = 0;
                PriorityQueue<Node> vertexQueue = new PriorityQueue<>();
                vertexQueue.add(source);

                while (!vertexQueue.isEmpty()) {
                    Node u = vertexQueue.poll();
                    MetroMap metroMap = MetroMap.getInstance();
                    for (StationLink edge : metroMap.stationsById.get(u.id).links) {
                        final Node v = PathSearch.nodes.get(edge.to.stationId);
                        final double weight = edge.weight;
                        final double distanceThroughU = u.distance + weight;
                        if (distanceThroughU < v.distance) {
                            // PriorityQueue does not reorder an element whose key changes, so v is
                            // removed and re-added after its distance drops.
                            vertexQueue.remove(v);
                            v.distance = distanceThroughU;
                            v.previous = u;
                            vertexQueue.add(v);
                        }
                    }
                }
            }
            // End of Dijkstra
            Node target = PathSearch.nodes.get(toStationId);

            ArrayList<Node> nodePath = new ArrayList<>();
            // Follows predecessors back from the target; an unreachable target has none, so the
            // path then holds that one node alone.
            while (target != null) {
                nodePath.add(target);
                target = target.previous;
            }
            // Reversal puts the source first, giving station order from start to destination.
            Collections.reverse(nodePath);

            ArrayList<Integer> stationIds = new ArrayList<>();
            for (Node node : nodePath) {
                stationIds.add(node.id);
            }

            ArrayList<StationLink> edgePath = new ArrayList<>();
            Integer[] stationIdArray = stationIds.toArray(new Integer[0]);
            // For each consecutive pair, takes the first link from the earlier station to the
            // later one; stationIds has one more entry than edgePath.
            for (int i = 1; i < stationIdArray.length; ++i) {
                MetroMap metroMap = MetroMap.getInstance();
                final int currentId = stationIdArray[i];
                final int prevId = stationIdArray[i - 1];
                StationLink currentEdge = null;
                for (StationLink edge : metroMap.stationsById.get(prevId).links) {
                    if (edge.to.stationId == currentId) {
                        currentEdge = edge;
                        break;
                    }
                }
                edgePath.add(currentEdge);
            }
            // An enabled first link whose two ends share one StationMeta is dropped with the
            // starting station; the next check does the same for the last link, so both lists stay
            // in step.
            if (edgePath.size() > 0 && edgePath.get(0).enabled &&
                    StationMeta.forStation(edgePath.get(0).from) == StationMeta.forStation(edgePath.get(0).to)) {
                edgePath.remove(0);
                stationIds.remove(0);
            }
            if (edgePath.size() > 0 && edgePath.get(edgePath.size() - 1).enabled &&
                    StationMeta.forStation(edgePath.get(edgePath.size() - 1).from) == StationMeta.forStation(edgePath.get(edgePath.size() - 1).to)) {
                edgePath.remove(edgePath.size() - 1);
                stationIds.remove(stationIds.size() - 1);
            }

            ArrayList<String> pathRouteList = new ArrayList<>();
            ArrayList<String> scaleTextList = new ArrayList<>();
            ArrayList<String> changeDestList = new ArrayList<>();
            for (int currStationId : stationIds) {
                Station currStation = MetroMap.getInstance().getStationById(currStationId);
                pathRouteList.add(String.format("'%s'", currStation.getLabel()));
                // Picks the lowest id among the station and its neighbours over enabled links;
                // station 12 with enabled links to 9 and 15 yields "t500-" plus station 9's name.
                Station minStation = currStation;
                int minStationId = minStation.stationId;
                for (StationLink edge : currStation.links) {
                    if (edge.enabled) {
                        int currentId = edge.to.stationId;
                        if (currentId < minStationId) {
                            minStationId = currentId;
                            minStation = edge.to;
                        }
                    }
                }
                scaleTextList.add(String.format("'%s'", "t500-" + minStation.name));
            }

            // sums holds cumulative weight, one entry per station: links weighing 2 and 3 give [0,
            // 2, 5] and a total of 5.
            int weightSum = 0;
            ArrayList<Integer> sums = new ArrayList<>();
            sums.add(weightSum);
            for (StationLink edge : edgePath) {
                weightSum += edge.weight;
                sums.add(weightSum);
                // Each link that is not enabled adds its line name to the third showPath argument.
                if (!edge.enabled) {
                    changeDestList.add(String.format("'%s'", edge.lineName));
                }
            }
            // Published on the application singleton before the listener is asked to refresh its
            // list.
            MyApplication.instance.route =
                    new RouteInfo(weightSum, stationIds, sums);

            // Each label is wrapped in single quotes and joined with commas, forming three
            // JavaScript array literals.
            webView.loadUrl(
                    String.format("javascript:showPath([%s], [%s], [%s])",
                            TextUtils.join(",", pathRouteList),
                            TextUtils.join(",", scaleTextList),
                            TextUtils.join(",", changeDestList)));

            if (null != listener) listener.refreshRouteList();

        }

        // The stationId argument only chooses where the map scrolls; when it is NO_ID, the route
        // source's default station code is looked up by name.
        Station highlightStation = stationId != NO_ID
                ? MetroMap.getInstance().stationsById.get(stationId)
                : MetroMap.getInstance()
                .getStationByName(RouteSourceProvider.getSource()
                        .getDefaultStationCode());

        webView.loadUrl(String.format(
                "javascript:scrollToElement('%s')", highlightStation.getLabel()));

        Station stationFrom = fromStationId != NO_ID
                ? MetroMap.getInstance().getStationById(fromStationId)
                : null;
        Station stationTo = toStationId != NO_ID
                ? MetroMap.getInstance().getStationById(toStationId)
                : null;
        // An unset endpoint is passed as the JavaScript literal null rather than a quoted label.
        webView.loadUrl(String.format(
                "javascript:setMarkers(%s, %s)",
                stationFrom == null ? "null" : String.format("'%s'", stationFrom.getLabel()),
                stationTo == null ? "null" : String.format("'%s'", stationTo.getLabel())));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive refreshRouteList calls.
        if (!(context instanceof MainFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement MainFragmentListener");
        }
        listener = (MainFragmentListener) context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_main, container, false);

        webView = rootView.findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        // Needed for the javascript: URLs in showRoute and for the bridge registered below.
        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        // Exposes a JsBridge with this fragment as host to page scripts under the name
        // "interface".
        webView.addJavascriptInterface(new JsBridge(this), "interface");

        // Together with overview mode and the wide viewport, scale 1 opens the page as far zoomed
        // out as the WebView allows.
        webView.setInitialScale(1);
        // Long presses go to LongClickConsumer and long-click is switched off on the view.
        webView.setOnLongClickListener(LongClickConsumer.INSTANCE);
        webView.setLongClickable(false);

        // Runs last, once webView is assigned, because loadMap loads the page into it.
        loadMap();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores endpoints written by onSaveInstanceState so a recreated fragment keeps its
            // route.
            fromStationId = savedInstanceState.getInt("state_key_from");
            toStationId = savedInstanceState.getInt("state_key_to");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both ids are saved even when unset, so NO_ID round-trips unchanged.
        outState.putInt("state_key_from", fromStationId);
        outState.putInt("state_key_to", toStationId);
    }

}
