/*
 * Shows the stops of one route chosen from the route list. getIntent combines the list query and
 * the chosen route into a route query, and passes the route name separately. onCreate builds the
 * injection component, then adds the stop fragment with that query unless a fragment was restored.
 * onResume puts the route name into the title, and the home button closes the screen.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.HasComponent;
import hk.gov.elvador.app.presentation.di.component.BusRouteStopComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerBusRouteStopComponent;
import hk.gov.elvador.app.presentation.info.model.BusRouteQueryParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;

import timber.log.Timber;

public class BusRouteStopActivity extends BaseActivity implements HasComponent<BusRouteStopComponent> {

    private static final String ARGS_QUERY_PARAMS = "args_params";
    private static final String ARGS_NAME = "args_name";
    private static final String FRAG = "fragment_bus_route_stop";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BusRouteStopComponent busRouteStopComponent;

    private String routeName;

    /**
     * Copies position, spatial reference, facility type and layer fields from the list query, then
     * adds routeId and routeSeq. parcelable must be non-null.
     */
    public static Intent getIntent(Context context, int routeId, int routeSeq, String routeName, QueryTaskParamsParcelable parcelable) {
        BusRouteQueryParamsParcelable busRouteQueryParamsParcelable = new BusRouteQueryParamsParcelable();
        busRouteQueryParamsParcelable.setX(parcelable.getX());
        busRouteQueryParamsParcelable.setY(parcelable.getY());
        busRouteQueryParamsParcelable.setSpatialReferenceId(parcelable.getSpatialReferenceId());
        busRouteQueryParamsParcelable.setFacilityType(parcelable.getFacilityType());
        busRouteQueryParamsParcelable.setLayerId(parcelable.getLayerId());
        busRouteQueryParamsParcelable.setLayerName(parcelable.getLayerName());

        busRouteQueryParamsParcelable.setRouteId(routeId);
        busRouteQueryParamsParcelable.setRouteSeq(routeSeq);

        Intent intent = new Intent(context, BusRouteStopActivity.class);
        intent.putExtra(ARGS_QUERY_PARAMS, busRouteQueryParamsParcelable);
        intent.putExtra(ARGS_NAME, routeName);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_stop);
        ButterKnife.bind(this);

        initActionBar(toolbar);
        // The component is built before the fragment is added, because the fragment injects from
        // it.
        initializeComponent();

        // Read before the fragment check so that onResume can title the bar even when the fragment
        // was restored.
        routeName = getIntent().getStringExtra(ARGS_NAME);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG);
        // A fragment restored under FRAG is kept as it is, so the else branch also runs after
        // recreation, not only when the query is missing.
        if (getIntent().getParcelableExtra(ARGS_QUERY_PARAMS) != null && fragment == null) {
            BusRouteQueryParamsParcelable busRouteQueryParamsParcelable;
            busRouteQueryParamsParcelable = getIntent().getParcelableExtra(ARGS_QUERY_PARAMS);
            Log.d("BusRouteStopActivity", "onCreate():busRouteQueryParamsParcelable:" + busRouteQueryParamsParcelable);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cl_main, BusRouteStopFragment.newInstance(busRouteQueryParamsParcelable), FRAG)
                    .commit();
        } else {
            Timber.d("No bus route query params!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, formatting routeName into the title string resource.
        getSupportActionBar().setTitle(getString(R.string.title_activity_bus_route_stop, routeName));
    }

    private void initializeComponent() {
        busRouteStopComponent = DaggerBusRouteStopComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }

    @Override
    public BusRouteStopComponent getComponent() {
        return busRouteStopComponent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes this activity; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
