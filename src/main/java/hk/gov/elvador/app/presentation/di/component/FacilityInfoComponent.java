/*
 * Declares a per-activity Dagger component that injects FacilityInfoFragment using
 * FacilityInfoModule plus the bindings exposed by ApplicationComponent.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.FacilityInfoModule;
import hk.gov.elvador.app.presentation.info.view.FacilityInfoFragment;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {FacilityInfoModule.class})
public interface FacilityInfoComponent {
    void inject(FacilityInfoFragment fragment);
}
