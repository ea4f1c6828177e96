/*
 * Declares a per-activity Dagger component that fills HomeFragment's injectable members from
 * HighlightPostModule and the bindings ApplicationComponent exposes.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.HighlightPostModule;
import hk.gov.elvador.app.presentation.home.view.HomeFragment;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {HighlightPostModule.class})
public interface HighlightPostComponent {
    void inject(HomeFragment homeFragment);
}
