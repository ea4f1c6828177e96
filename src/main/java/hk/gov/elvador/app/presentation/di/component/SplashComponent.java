/*
 * Declares the per-activity component that DaggerSplashComponent implements. It fills
 * SplashActivity from SplashModule and ApplicationComponent.
 */
package hk.gov.elvador.app.presentation.di.component;

import dagger.Component;

import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.di.module.SplashModule;
import hk.gov.elvador.app.presentation.splash.SplashActivity;

@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {SplashModule.class})
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
