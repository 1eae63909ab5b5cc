/*
 * Route panel fragment. It keeps the departure and destination ids, draws their labels, and lists
 * the steps of the app-wide route from MyApplication.instance.route. It also resizes its parent
 * container between a collapsed height and full height, by taps on the details and close labels or
 * by dragging. Endpoint actions go out through the MainFragmentListener host, and the two ids
 * survive recreation through the instance-state bundle. The container must use
 * RelativeLayout.LayoutParams, because every resize casts to that type.
 */
package app.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.sp.metro.map.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MetroMap;
import app.model.RouteInfo;
import app.model.Station;
import app.model.StationMeta;
import app.route.RouteSourceProvider;
import org.velmevia.metro.MyApplication;

public class RouteFragment extends Fragment {
	public MainFragmentListener listener;
	public View rootView;
	public LinearLayout routeInfoLayout;

	/**
	 * Collapsed height in pixels, which is 100dp scaled by density: for example 100 × 480 / 160 =
	 * 300 px at 480 dpi.
	 */
	public int collapsedHeight;
	/**
	 * Y of the last ACTION_DOWN in the touched view's coordinates; ACTION_MOVE offsets are
	 * measured from it.
	 */
	public int dragStartY;

	public RecyclerView stationList;
	public RouteAdapter routeAdapter;
	/**
	 * NO_ID means the endpoint is unset; route info and dragging are active only while both ids
	 * are set.
	 */
	public int fromStationId = MapFragment.NO_ID;
	public int toStationId = MapFragment.NO_ID;
	/**
	 * True between expandRoute and collapseRoute.
	 */
	public boolean routeExpanded = false;

	public TextView routeTotalText;

	public TextView routeDetailsText;
	public TextView routeCloseText;

	public TextView fromText;
	public TextView toText;

	// ATTACH/DETACH

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement MainFragmentListener, because every endpoint action
		// goes through it; any other host fails here at attach time.
		if (context instanceof MainFragmentListener) {
			listener = (MainFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement MainFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Dropped on detach so the fragment no longer refers to the activity.
		this.listener = null;
	}

	// STATE

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a fresh create the ids keep their NO_ID defaults; on recreation they are read back
		// from the bundle.
		if (savedInstanceState != null) {
			fromStationId = savedInstanceState.getInt("state_key_from");
			toStationId = savedInstanceState.getInt("state_key_to");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The keys must match the ones read back in onCreate.
		outState.putInt("state_key_from", fromStationId);
		outState.putInt("state_key_to", toStationId);
	}

	// CONSTRUCTION

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// densityDpi divided by DENSITY_DEFAULT (160) is the dp-to-pixel factor.
		final float scale = requireContext().getResources()
				.getDisplayMetrics().densityDpi;
		collapsedHeight = (int) (100f * (scale / DisplayMetrics.DENSITY_DEFAULT));

		rootView = inflater.inflate(R.layout.fragment_routes, container, false);
		routeInfoLayout = rootView.findViewById(R.id.layoutRouteInfo);
		routeTotalText = rootView.findViewById(R.id.textViewRouteTotal);
		routeTotalText.setText("");
		routeDetailsText = rootView.findViewById(R.id.textViewRouteDetails);
		routeDetailsText.setPaintFlags(routeDetailsText.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		routeDetailsText.setOnClickListener(new ExpandRouteListener(this));
		routeCloseText = rootView.findViewById(R.id.textViewRouteClose);
		// This takes routeDetailsText's flags as the base, so the close label gets the same flags
		// plus underline.
		routeCloseText.setPaintFlags(routeDetailsText.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		routeCloseText.setOnClickListener(new CollapseRouteListener(this));
		// The close label stays hidden until expandRoute shows it.
		routeCloseText.setVisibility(View.GONE);
		fromText = rootView.findViewById(R.id.buttonFrom);
		fromText.setOnClickListener(new SelectFromListener(this));
		toText = rootView.findViewById(R.id.buttonTo);
		toText.setOnClickListener(new SelectToListener(this));
		ImageButton clearFromText = rootView.findViewById(R.id.imageButtonClearFrom);
		clearFromText.setOnClickListener(new ClearFromListener(this));
		ImageButton clearToText = rootView.findViewById(R.id.imageButtonClearTo);
		clearToText.setOnClickListener(new ClearToListener(this));
		ImageButton dirSwapText = rootView.findViewById(R.id.imageButtonDirection);
		dirSwapText.setOnClickListener(new SwapListener(this));

		stationList = rootView.findViewById(R.id.list);
		stationList.setLayoutManager(new LinearLayoutManager(getActivity()));
		routeAdapter = new RouteAdapter();
		stationList.setAdapter(routeAdapter);
		// Both the list and the root send touches to onDragTouch, so dragging anywhere on the
		// panel resizes it.
		stationList.setOnTouchListener(new ListTouchListener(this));
		rootView.setOnTouchListener(new RootTouchListener(this));

		// This runs last because refreshUi needs every view above to be assigned.
		this.refreshUi();
		return rootView;
	}

	// UI MANAGEMENT

	public void refreshUi() {
		// Redraws everything from current state, and can be called again after the endpoints,
		// route or language change.
		updateRouteVisibility();
		populateRoute();
		routeDetailsText.setText(RouteSourceProvider.getSource().getRoutesLabel());
		routeCloseText.setText(RouteSourceProvider.getSource().getCloseLabel());
	}


	/**
	 * Turns the app-wide route into rows by looking up each id in MetroMap. The title is the total
	 * followed by the source's time unit, so a total of 23 with unit U gives "23 U". With no
	 * route, both lists are empty and the title is blank.
	 */
	public void populateRoute() {
		RouteInfo r = MyApplication.instance.route;
		String title = "";

		List<Station> steps = new ArrayList<>();
		List<Integer> times = new ArrayList<>();
		if (r != null) {
			for (int i : r.stationIds) {
				Station s = MetroMap.getInstance().getStationById(i);
				steps.add(s);
			}
			title = String.format("%s %s", r.total, RouteSourceProvider.getSource().getTimeUnit());
			times = r.times;
		}

		// Both lists are swapped before notifyDataSetChanged, which rebinds every row.
		routeAdapter.stations = steps;
		routeAdapter.times = times;
		// notify the adapter that its data changed
		routeAdapter.notifyDataSetChanged();

		routeTotalText.setText(title);
	}

	/**
	 * Redraws both endpoint labels, then shows the route summary only when both ids are set.
	 */
	public final void updateRouteVisibility() {
		updateRouteLabels(true);
		updateRouteLabels(false);

		if (fromStationId == MapFragment.NO_ID || toStationId == MapFragment.NO_ID) {
			routeInfoLayout.setVisibility(View.GONE);
			Handler h = new Handler(Looper.getMainLooper());
			// The collapse is posted, not run inline. When this is reached from onCreateView,
			// rootView has no parent yet, and collapseRoute would dereference that missing parent.
			h.post(this::collapseRoute);
		} else {
			routeInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * fromLabel picks the button and id to draw. An unset id shows the source's placeholder text
	 * on a fixed tint with white text; a set id shows the station name in its line colors.
	 */
	public final void updateRouteLabels(boolean fromLabel) {
		TextView label = fromLabel ? fromText : toText;
		int stationId = fromLabel ? fromStationId : toStationId;
		int textColor;
		if (stationId == MapFragment.NO_ID) {
			label.setText(fromLabel ? RouteSourceProvider.getSource().getDepartureLabel() : RouteSourceProvider.getSource().getDestinationLabel());
			label.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFBB86FC")));
			textColor = Color.WHITE;
		} else {
			Station s = MetroMap.getInstance().getStationById(stationId);
			StationMeta meta = StationMeta.forStation(s);
			String name = s.name;
			// The alternate name is shown only with the filter on and English off.
			if (RouteSourceProvider.isFilterEnabled() && !MyApplication.instance.englishEnabled) {
				name = s.altName;
			}
			label.setText(name);
			label.setBackgroundTintList(ColorStateList.valueOf(meta.color));
			textColor = meta.textColor;
		}
		label.setTextColor(textColor);
	}

	// EVENT MANAGEMENT

	public final void expandRoute() {
		View parent = (View) rootView.getParent();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent
				.getLayoutParams();
		// The height becomes the container's bottom coordinate within its own parent, which is the
		// height it would have with its top at 0.
		lp.height = parent.getBottom();
		parent.setLayoutParams(lp);
		routeCloseText.setVisibility(View.VISIBLE);
		routeExpanded = true;
	}

	public final void collapseRoute() {
		View parent = (View) rootView.getParent();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent
				.getLayoutParams();
		// Recomputes the same 100dp value as collapsedHeight instead of reading the field.
		lp.height = (int) (100f * (requireContext().getResources()
				.getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		parent.setLayoutParams(lp);
		routeExpanded = false;
		routeCloseText.setVisibility(View.GONE);
		// Scrolls back to the first row, so a later drag starts from the top of the list.
		stationList.scrollToPosition(0);
	}

	public final boolean onDragTouch(MotionEvent event) {
		// With either endpoint unset, touches are not consumed and the panel stays fixed.
		if ((fromStationId == MapFragment.NO_ID) || (toStationId == MapFragment.NO_ID)) {
			return false;
		}
		int y = (int) event.getY();
		final View parent;
		final RelativeLayout.LayoutParams lp;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			dragStartY = y;
			break;
		case MotionEvent.ACTION_UP:
			parent = (View) rootView.getParent();
			// Snaps on release: it expands when the top is above half the bottom. For example, top
			// 400 and bottom 1000 give 800 < 1000, so the panel expands.
			if (parent.getTop() * 2 < parent.getBottom()) {
				expandRoute();
			} else {
				collapseRoute();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive offset means the finger moved down, which shrinks the panel.
			int offset = y - dragStartY;
			parent = (View) rootView.getParent();
			lp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
			if (offset == 0) {
				return false;
			}
			// Growing stops once the container's top reaches 0.
			if (offset < 0 && (parent.getTop() <= 0)) {
				return false;
			}
			// Shrinking stops once the height is already below the collapsed height.
			if (offset > 0 && (lp.height < collapsedHeight)) {
				return false;
			}
			// check list scroll!!
			LinearLayoutManager llm = (LinearLayoutManager) stationList.getLayoutManager();
			if (offset > 0) {
				// position of the first completely visible item
				int pos = llm.findFirstCompletelyVisibleItemPosition();
				// When shrinking, the move is left unconsumed unless the first row is fully
				// visible, so a scrolled list scrolls back before the panel shrinks.
				if (pos > 0) {
					return false;
				}
			}
			final float scale = getActivity().getResources()
					.getDisplayMetrics().densityDpi;
			// The pixel offset is divided by the density factor; for example, 30 px at factor 3
			// lowers the height by 10 px. The result is then clamped to collapsedHeight.
			lp.height -= (int) (offset / (scale / DisplayMetrics.DENSITY_DEFAULT));
			if (lp.height < collapsedHeight) {
				lp.height = collapsedHeight;
			}
			parent.setLayoutParams(lp);
			break;
		}
		return true;
	}
}
