/*
 * Declares a per-activity Dagger component that fills a FacilityDataSourceFragment's injectable
 * members from FacilityDataSourceModule and the bindings ApplicationComponent exposes.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.FacilityDataSourceModule;
import hk.gov.elvador.app.presentation.setting.view.FacilityDataSourceFragment;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {FacilityDataSourceModule.class})
public interface FacilityDataSourceComponent {
    void inject(FacilityDataSourceFragment facilityDataSourceFragment);
}
