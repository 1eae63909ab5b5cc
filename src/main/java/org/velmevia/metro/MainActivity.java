/*
 * Hosts the map, route and settings fragments and connects them. Station pickers and the direction
 * screen are launched for a result, and each answer sets the origin or destination id on both the
 * map fragment and the route fragment. Request codes 100, 101 and 102 tell origin pick,
 * destination pick and direction pick apart in onActivityResult. On a fresh start it also counts
 * launches in the rating preferences and shows the rating dialog once every threshold is met.
 */
package org.velmevia.metro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import br.sp.metro.map.R;

import app.map.MainFragmentListener;
import app.map.MapFragment;
import app.map.RouteFragment;
import app.map.SettingsFragment;
import app.map.ShowSettingsListener;
import app.model.MetroMap;
import app.model.Station;
import app.route.RouteSourceProvider;
import app.rate.DeclineListener;
import app.rate.RateListener;
import app.rate.RateManager;
import app.rate.RateNowListener;
import app.rate.RateState;
import app.rate.RemindLaterListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements MainFragmentListener {

    /**
     * Scans the attached fragments and returns the first MapFragment, or null before one is
     * attached.
     */
    public final MapFragment findMapFragment() {
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag instanceof MapFragment)
                return (MapFragment) frag;
        }
        return null;
    }

    public final RouteFragment findStationFragment() {
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag instanceof RouteFragment)
                return (RouteFragment) frag;
        }
        return null;
    }

    /**
     * Either fragment may be absent, so each is checked for null before it is refreshed.
     */
    @Override
    public void refreshViews() {
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null)
            mapFragment.loadMap();
        RouteFragment stationFragment = findStationFragment();
        if (stationFragment != null) {
            stationFragment.refreshUi();
        }
    }

    @Override
    public void refreshRouteList() {
        RouteFragment stationFragment = findStationFragment();
        if (stationFragment != null) {
            stationFragment.populateRoute();
        }
    }

    @Override
    public void openDirections(int stationId) {
        Intent intent = new Intent(this, DirectionActivity.class);
        intent.putExtra("station", stationId);
        startActivityForResult(intent, 102);
    }

    @Override
    public void openStations(boolean origin) {
        Intent intent = new Intent(this, StationsActivity.class);
        // The request code carries which end is being picked: 100 for origin, 101 for destination.
        startActivityForResult(intent, origin ? 100 : 101);
    }

    @Override
    public void setRoute(int fromStationId, int toStationId) {
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null) {
            mapFragment.fromStationId = fromStationId;
            mapFragment.toStationId = toStationId;
            // Centres on the origin, or on the destination when no origin is set.
            mapFragment.showRoute(fromStationId == MapFragment.NO_ID ? toStationId : fromStationId);
        }

    }

    /**
     * Clears one route end and runs the page's reset() script. It then shows the route again from
     * whichever end is still set, preferring the origin.
     */
    @Override
    public void resetRoute(boolean origin) {
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null) {
            if (origin) {
                mapFragment.fromStationId = MapFragment.NO_ID;
            } else {
                mapFragment.toStationId = MapFragment.NO_ID;
            }
            mapFragment.webView.loadUrl("javascript:reset()");
            int fromStationId = mapFragment.fromStationId;
            mapFragment.showRoute(fromStationId == MapFragment.NO_ID ? mapFragment.toStationId : fromStationId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled pick leaves the route unchanged.
        // Picker results carry the id under "result", and the request code gives the end.
        if ( (requestCode == 100 || requestCode == 101) && resultCode == RESULT_OK) {
            Bundle bundle =data.getExtras();
            setStation(bundle.getInt("result"), requestCode == 100);
        }
        if ( (requestCode == 102) && resultCode == RESULT_OK) {
            Bundle bundle =data.getExtras();
            // Direction results carry "station" and "direction", where 1 means origin.
            setStation(bundle.getInt("station"), bundle.getInt("direction") == 1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * stationId must belong to a station in MetroMap. Both fragments get the same end set. The map
     * then shows the route around the picked station, and the route fragment updates its
     * visibility.
     */
    public final void setStation(int stationId, boolean origin) {
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null) {
            Station station = MetroMap.getInstance().stationsById.get(stationId);
            if(origin){
                mapFragment.fromStationId = station.stationId;
            }
            else {
                mapFragment.toStationId = station.stationId;
            }
            mapFragment.showRoute(stationId);
        }
        RouteFragment stationFragment = findStationFragment();
        if (stationFragment != null) {
            Station station = MetroMap.getInstance().stationsById.get(stationId);
            if(origin){
                stationFragment.fromStationId = station.stationId;
            }
            else {
                stationFragment.toStationId = station.stationId;
            }
            stationFragment.updateRouteVisibility();
        }
    }

    /**
     * Back first hides an open settings panel, then collapses an expanded route list. Only when
     * neither applies does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        final View settingsFragment = findViewById(R.id.fragment_settings);
        if (settingsFragment.getVisibility() == View.VISIBLE) {
            settingsFragment.setVisibility(View.GONE);
            return;
        }
        RouteFragment stationFragment = findStationFragment();
        if (stationFragment != null) {
            boolean collapsed = false;
            if (stationFragment.routeExpanded) {
                stationFragment.collapseRoute();
                collapsed = true;
            }
            if (collapsed) {
                return;
            }
        }
        super.onBackPressed();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageButton buttonSettings = findViewById(R.id.imageButtonSettings);
        // The settings button appears only when the route source has filtering enabled.
        if (RouteSourceProvider.isFilterEnabled()) {

            buttonSettings.setOnClickListener(new ShowSettingsListener(this));
        } else {

            buttonSettings.setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the fragments, so adding them again would
        // duplicate them. Returning here also skips the rating logic, so only fresh creations
        // count as launches.
        if (savedInstanceState != null) {
            return;
        }
        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(new Bundle());
        FragmentTransaction mapFragmentTrans = getSupportFragmentManager().beginTransaction();
        mapFragmentTrans.add(R.id.fragment_container, mapFragment);
        mapFragmentTrans.commit();

        RouteFragment stationFragment = new RouteFragment();
        FragmentTransaction stationFragmentTrans = getSupportFragmentManager().beginTransaction();
        stationFragmentTrans.add(R.id.fragment_station, stationFragment);
        stationFragmentTrans.commit();

        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentTransaction settingsFragmentTrans = getSupportFragmentManager().beginTransaction();
        settingsFragmentTrans.add(R.id.fragment_settings, settingsFragment);
        settingsFragmentTrans.commit();

        // One RateManager is created and then reused by later creations of this activity.
        if (RateManager.instance == null) {
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        RateManager rateManager = RateManager.instance;
        // These values replace the defaults of 10 launches, 10 days and a one-day remind interval.
        rateManager.daysUntilPrompt = 7;
        rateManager.launchesUntilPrompt = 7;
        rateManager.remindIntervalDays = 2;
        RateState rateState = rateManager.state;
        rateState.showRemindButton = true;
        rateManager.debug = false;
        RateListener rateListener = new RateListener() {
            @Override
            public void onRateAction(int which) {
                Log.d(MainActivity.class.getName(), Integer.toString(which));
            }
        };
        // Only a weak reference is kept. The dialog reads it through get(), and every button
        // listener accepts a null listener.
        rateState.listener = new WeakReference<>(rateListener);

        // Remember the date of the first launch
        if (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor editor = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        // Count this launch
        // apply() updates the in-memory preferences at once, so the check below already sees this
        // launch.
        int launchTimes = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        // A stored count of 6 is written back as 7, which meets launchesUntilPrompt of 7 on this
        // launch.
        SharedPreferences.Editor editor = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        editor.putInt("android_rate_launch_times", launchTimes);
        editor.apply();

        // Debug shows the dialog at once. Otherwise all four conditions must hold: the agree-show
        // flag is still true, launches reach the threshold, daysUntilPrompt days have passed since
        // install, and remindIntervalDays days have passed since the last later click. With no
        // remind stamp, the stored 0 counts from the epoch, so that last test passes.
        if (rateManager.debug || (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getBoolean("android_rate_is_agree_show_dialog", true)
                && rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0) >= rateManager.launchesUntilPrompt
                && RateManager.isIntervalPassed(rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getLong("android_rate_install_date", 0L), rateManager.daysUntilPrompt)
                && RateManager.isIntervalPassed(rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getLong("android_rate_remind_interval", 0L), rateManager.remindIntervalDays))) {
            // A finishing activity cannot show a dialog, so the prompt is skipped in that case.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it and
                // the user must choose a button.
                builder.setCancelable(false);
                Reference<RateListener> listenerReference = rateState.listener;
                RateListener dialogListener;
                if (listenerReference != null) {
                    dialogListener = listenerReference.get();
                } else {
                    dialogListener = null;
                }
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), new RateNowListener(this, dialogListener));
                if (rateState.showRemindButton) {
                    // The neutral later button is offered only when showRemindButton is true,
                    // which is set above.
                    builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RemindLaterListener(this, dialogListener));
                }
                builder.setNegativeButton(getString(R.string.rate_dialog_no), new DeclineListener(this, dialogListener));
                builder.create().show();
            }
        }
    }
}
