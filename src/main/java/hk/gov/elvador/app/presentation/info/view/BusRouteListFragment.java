/*
 * Shows the result list of a facility query and sends taps on its rows to the next screen. The
 * fragment reads its query parameters from its arguments and injects its presenter from the host's
 * component. It then registers itself with the presenter as the view and starts loading, and
 * results arrive through the BusRouteListView callbacks. showBusRouteList chooses an adapter and
 * click behaviour from the runtime type of the first element. The presenter is released in
 * onDestroy.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.BusRouteStopComponent;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.info.model.facility.CrossHarbourTaxi;
import hk.gov.elvador.app.presentation.info.model.facility.FacilityStop;
import hk.gov.elvador.app.presentation.info.presenter.IdentifyFacilityLayerPresenterImpl;
import hk.gov.elvador.app.presentation.routing.view.BusAdapter;
import hk.gov.elvador.app.presentation.routing.view.FacilityAdapter;
import hk.gov.elvador.app.presentation.routing.view.GreenMiniBusAdapter;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BusRouteListFragment extends BaseFragment implements BusRouteListView {

    private static final String ARGS = "args";

    @Inject
    IdentifyFacilityLayerPresenterImpl presenter;

    @BindView(R.id.rv_bus_route)
    RecyclerView rvView;

    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    private QueryTaskParamsParcelable queryTaskParamsParcelable;

    /**
     * Keeps the parameters in the fragment arguments so they survive recreation; onActivityCreated
     * reads them back.
     */
    public static BusRouteListFragment newInstance(QueryTaskParamsParcelable parcelable) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS, parcelable);
        BusRouteListFragment fragment = new BusRouteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_route_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must have been set by newInstance; otherwise getArguments returns null and
        // this line throws.
        queryTaskParamsParcelable = getArguments().getParcelable(ARGS);
        initialize();
    }

    private void initialize() {
        // Both host activities shown build BusRouteStopComponent in onCreate before adding this
        // fragment, so the component exists here. Injection must come before setView and
        // loadFacilities, because presenter is null until then.
        getComponent(BusRouteStopComponent.class).inject(this);
        presenter.setView(this);
        presenter.loadFacilities(queryTaskParamsParcelable);
    }

    @Override
    public void showBusRouteList(final List list) {
        final Context context = getContext();

        // An empty list changes nothing on screen. The type of the first item decides the adapter,
        // so the list is expected to hold one type only; the click handlers cast by position and
        // throw ClassCastException on a mixed list.
        if (list.size() > 0) {
            Timber.d("List instance is " + list.get(0).getClass());

            // Tapping a bus row opens the stop list for that route. It passes on the route id,
            // sequence and name along with the original query parameters, which
            // BusRouteStopActivity copies into its own query.
            if (list.get(0) instanceof Bus) {
                // General bus list
                BusAdapter busAdapter = new BusAdapter(list, context);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                rvView.setAdapter(busAdapter);
                rvView.setLayoutManager(new LinearLayoutManager(context));
                rvView.addItemDecoration(dividerItemDecoration);
                // The listener reads from the captured list, so a tapped position indexes the same
                // list the adapter shows.
                ItemClickSupport.addTo(rvView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        Bus bus = (Bus) list.get(position);
                        Timber.d("Click Bus " + bus.toString());
                        startActivity(BusRouteStopActivity.getIntent(context, bus.getRouteId(), bus.getRouteSeq(), bus.getRouteName(), queryTaskParamsParcelable));
                    }
                });
            } else if (list.get(0) instanceof FacilityStop) {
                // Green mini-bus list
                GreenMiniBusAdapter miniBusAdapter = new GreenMiniBusAdapter(list);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                rvView.setAdapter(miniBusAdapter);
                rvView.setLayoutManager(new LinearLayoutManager(context));
                rvView.addItemDecoration(dividerItemDecoration);

                ItemClickSupport.addTo(rvView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        FacilityStop busStop = (FacilityStop) list.get(position);
                        Timber.d("Click Stop " + busStop.toString());
                        startActivity(FacilityInfoActivity.getStartingIntent(context, busStop));
                    }
                });
            } else if (list.get(0) instanceof CrossHarbourTaxi) {
                // Cross Harbour Taxi list
                GreenMiniBusAdapter miniBusAdapter = new GreenMiniBusAdapter(list);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                rvView.setAdapter(miniBusAdapter);
                rvView.setLayoutManager(new LinearLayoutManager(context));
                rvView.addItemDecoration(dividerItemDecoration);
            } else {
                FacilityAdapter facilityAdapter = new FacilityAdapter(list);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                rvView.setAdapter(facilityAdapter);
                rvView.setLayoutManager(new LinearLayoutManager(context));
                rvView.addItemDecoration(dividerItemDecoration);
            }
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(int messageId) {
    }

    @Override
    public void showError(String message) {
        // Errors are only logged; nothing is shown to the user.
        Timber.d("error: %s", message);
    }

    @Override
    public void showNoResult() {
        // An empty result is only logged, and the list stays as it was.
        Timber.d("No records found");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released together with the fragment.
        presenter.destroy();
    }
}
