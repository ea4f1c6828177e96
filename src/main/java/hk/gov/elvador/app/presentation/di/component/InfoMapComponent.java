/*
 * Declares one per-activity Dagger component for the info map activity and three fragments. It
 * draws on six modules, covering car parks, routing input, government notifications, the map,
 * weather and bus routes and stops, plus ApplicationComponent. @PerActivity objects live per
 * component instance, so the four targets share scoped objects only when they are injected through
 * the same component instance.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.BusRouteStopModule;
import hk.gov.elvador.app.presentation.di.module.CarParkModule;
import hk.gov.elvador.app.presentation.di.module.CurrentWeatherModule;
import hk.gov.elvador.app.presentation.di.module.GovNotificationModule;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule;
import hk.gov.elvador.app.presentation.info.view.CurrentWeatherFragment;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.info.view.InfoMapFragment;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        CarParkModule.class, RoutingInputModule.class, GovNotificationModule.class,
        InfoMapModule.class, CurrentWeatherModule.class, BusRouteStopModule.class
    })
public interface InfoMapComponent {
    // The activity and the fragments below may all be injected from one instance so that they
    // share scoped data sources and use cases.
    void inject(InfoMapActivity infoMapActivity);

    void inject(InfoMapFragment infoMapFragment);

    void inject(RoutingInputFragment routingInputFragment);

    void inject(CurrentWeatherFragment currentWeatherFragment);

}
