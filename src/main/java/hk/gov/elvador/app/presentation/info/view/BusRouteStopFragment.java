/*
 * Shows the bus stops near a query point as a list, plus a map image that opens a map screen. The
 * query parameters arrive in the arguments bundle. Once the activity is created, the fragment
 * injects its presenter, registers itself as the presenter's view and asks it to load the stops.
 * When the presenter calls showBusStop, each bus inside a 500-unit buffer around the query point
 * is flagged as in range. The list is then bound to the RecyclerView. Tapping any row or the map
 * image opens InfoMapActivity with the whole list.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.BusRouteStopComponent;
import hk.gov.elvador.app.presentation.info.model.BusRouteQueryParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.info.presenter.BusRouteStopPresenterImpl;
import hk.gov.elvador.app.presentation.routing.view.BusStopAdapter;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link BusRouteStopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BusRouteStopFragment extends BaseFragment
        implements BusRouteStopView {
    /**
     * Bundle key that newInstance writes the query parameters under and that onCreate and
     * onActivityCreated read back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Null until initialize runs the component injection; every presenter call comes after that.
     */
    @Inject
    BusRouteStopPresenterImpl presenter;
    @BindView(R.id.rv_bus_route)
    RecyclerView rvView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;
    @BindView(R.id.iv_top_map)
    ImageView mapImageView;
    /**
     * Holds the query point; its X and Y become the buffer centre in updateBusInRange.
     */
    private BusRouteQueryParamsParcelable busRouteQueryParamsParcelable;

    /**
     * Passing the parameters through setArguments rather than a constructor lets Android restore
     * them when it re-creates the fragment.
     */
    public static BusRouteStopFragment newInstance(BusRouteQueryParamsParcelable busRouteQueryParamsParcelable) {
        BusRouteStopFragment fragment = new BusRouteStopFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, busRouteQueryParamsParcelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("BusRouteStopFragment", "onCreate()");
        super.onCreate(savedInstanceState);
        // Arguments are only present when the fragment was built with newInstance; otherwise the
        // field stays null.
        if (getArguments() != null) {
            busRouteQueryParamsParcelable = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bus_route_stop, container, false);
        // Fills rvView, progressBar and mapImageView from the inflated layout; touching them
        // before this point would hit null fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the parameters again so the field is set before initialize hands it to the
        // presenter.
        busRouteQueryParamsParcelable = getArguments().getParcelable(ARG_PARAM1);
        initialize();
    }

    /**
     * Initializes all necessary objects.
     */
    private void initialize() {
        // Injection must come before setView and loadBusStop, because presenter is null until the
        // component assigns it.
        getComponent(BusRouteStopComponent.class).inject(this);
        presenter.setView(this);
        // The presenter answers through this view's callbacks: showLoading, hideLoading,
        // showBusStop or showError.
        presenter.loadBusStop(busRouteQueryParamsParcelable);
    }


    @Override
    public void showBusStop(final List<Bus> list) {
        final Context context = getContext();
        Log.d("BusRouteStopFragment", "showBusStop(): list:" + list);

        // Flags are set before the adapter is built, so the adapter sees each bus's final inRange
        // value.
        updateBusInRange(list);
        BusStopAdapter busStopAdapter = new BusStopAdapter(list);
        // 1 = vertical orientation
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        rvView.setAdapter(busStopAdapter);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.addItemDecoration(dividerItemDecoration);

        ItemClickSupport.addTo(rvView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        Log.d("BusRouteStopFragment", "onItemClicked():list" + list);
                        // The clicked position is ignored; every row opens the map with the full
                        // list.
                        InfoMapActivity.startWithBusList(context, list);
                    }
                }
        );

        mapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("BusRouteStopFragment", "onClick():list" + list);
                InfoMapActivity.startWithBusList(context, list);
            }
        });
    }

    /**
     * Only ever sets inRange to true, so a bus outside the buffer keeps whatever value it already
     * had. Example: with the query at (836000, 816000), a bus at (836300, 816000) is 300 away and
     * is flagged, while one at (836600, 816000) is 600 away and is left alone.
     */
    private void updateBusInRange(List<Bus> list) {
        Log.d("BusRouteStopFragment", "updateBusInRange(): busRouteQueryParamsParcelable:" + busRouteQueryParamsParcelable.getX() +","+ busRouteQueryParamsParcelable.getY());
        // 500 m buffer around the query point in Hong Kong 1980 Grid (EPSG:2326)
        Polygon bufferGeometry = GeometryEngine
                .buffer(new Point(busRouteQueryParamsParcelable.getX(), busRouteQueryParamsParcelable.getY(),
                                SpatialReference.create(2326)), 500);
        for(Bus bus : list) {
            bus.setPoint(bus.getPoint());
            bus.setSimplePoint(bus.getPoint().getX(), bus.getPoint().getY());
            // A failure while testing one bus is logged and the loop moves on, so a single bad
            // point doesn't stop the others from being checked.
            try {
                if (GeometryEngine.contains(bufferGeometry, bus.getPoint())) {
                    Log.d("BusRouteStopFragment", "updateBusInRange():contains: " +
                            "bus.getPoint():" + bus);
                    bus.setInRange(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BusRouteStopFragment", "Error " +
                        "(): bus:" + bus);
            }
        }
    }


    @Override
    public void showError(String message) {
        // Error text is only logged; nothing is shown on screen.
        Timber.d("Error : %s", message);
    }

    @Override
    public void showError(int messageId) {

    }

    @Override
    public void showLoading() {
        // Shown while the presenter fetches the stops; hideLoading hides it again with GONE, so it
        // takes up no layout space.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {

    }
}
