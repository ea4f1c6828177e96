/*
 * Declares the injection entry points of an activity-scoped component that takes app-wide bindings
 * from ApplicationComponent and adds the bus route and info map modules.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.info.view.BusRouteListFragment;
import hk.gov.elvador.app.presentation.info.view.BusRouteStopFragment;

/**
 * Injects the fragments of the bus route list and bus route stop screens.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {BusRouteStopModule.class, InfoMapModule.class})
public interface BusRouteStopComponent {
    // Fills an existing fragment's injected members; scoped bindings are shared between both
    // methods.
    void inject(BusRouteListFragment busRouteListFragment);

    void inject(BusRouteStopFragment busRouteStopFragment);
}
