/*
 * Declares a per-activity Dagger component that injects RoutingInputFragment from
 * RoutingInputModule, InfoMapModule and ApplicationComponent. InfoMapComponent also injects this
 * fragment, each with its own scoped instances.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.InfoMapModule;
import hk.gov.elvador.app.presentation.di.module.RoutingInputModule;
import hk.gov.elvador.app.presentation.routing.view.fragment.RoutingInputFragment;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {RoutingInputModule.class, InfoMapModule.class})
public interface RoutingInputComponent {
    void inject(RoutingInputFragment routingInputFragment);
}
