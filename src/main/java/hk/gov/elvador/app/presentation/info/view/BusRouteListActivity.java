/*
 * Hosts the route list fragment for one facility query and builds the dependency component the
 * fragment injects from. onCreate builds the component before attaching the fragment and reuses a
 * fragment restored under its tag. It then sets the title from the query's facility type, and
 * onResume applies that title again.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.HasComponent;
import hk.gov.elvador.app.presentation.di.component.BusRouteStopComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerBusRouteStopComponent;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;

import timber.log.Timber;

public class BusRouteListActivity extends BaseActivity implements HasComponent<BusRouteStopComponent> {

    private static final String ARGS = "ARGS";
    private static final String FRAG = "Fragment_bus_route_list";

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    private BusRouteStopComponent busRouteStopComponent;

    private QueryTaskParamsParcelable parcelable;

    /**
     * Stores the query parameters under ARGS, where onCreate reads them back.
     */
    public static Intent getIntent(Context context, QueryTaskParamsParcelable param) {
        Intent intent = new Intent(context, BusRouteListActivity.class);
        intent.putExtra(ARGS, param);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_list);
        ButterKnife.bind(this);

        // The component must exist before the fragment is attached, because the fragment asks this
        // activity for it when it injects itself.
        initActionBar(toolBar);
        initializeComponent();

        // After recreation the fragment manager restores the fragment under FRAG, so a new one is
        // made only when none is found. This keeps the screen to a single list fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG);
        if (getIntent().getParcelableExtra(ARGS) != null) {
            parcelable = getIntent().getParcelableExtra(ARGS);
            if (fragment == null) {
                fragment = BusRouteListFragment.newInstance(parcelable);
            }
            updateTitle(parcelable.getFacilityType());
        } else {
            // Without arguments no new fragment is created and parcelable stays null, so onResume
            // leaves the title unchanged.
            Timber.d("Null arguments");
        }

        // A restored fragment is already added, so only a newly created one is committed here.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_main, fragment, FRAG).commit();
        }
    }

    private void initializeComponent() {
        busRouteStopComponent = DaggerBusRouteStopComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }

    private @StringRes
    int getTitleStringResource(QueryTaskTypeEnum facilityType) {
        // MINI_BUS and FERRY_PIER get their own titles, while every other type, such as BUS, keeps
        // the bus route title. A null facilityType throws NullPointerException at the switch.
        int get = R.string.title_activity_bus_route_list_activity;
        switch (facilityType) {
            case MINI_BUS:
                get = R.string.title_activity_mini_bus_route_list_activity;
                break;
            case FERRY_PIER:
                get = R.string.title_activity_ferry_route_list_activity;
                break;
            default:
                break;
        }

        return get;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the title on every resume when parameters are present.
        if (parcelable != null) {
            updateTitle(parcelable.getFacilityType());
        }
    }

    private void updateTitle(QueryTaskTypeEnum facilityType) {
        setTitle(getTitleStringResource(facilityType));
    }

    @Override
    public BusRouteStopComponent getComponent() {
        return busRouteStopComponent;
    }
}
