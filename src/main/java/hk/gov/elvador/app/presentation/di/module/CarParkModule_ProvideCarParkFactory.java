package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.CarParkDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for the CarParkDataSource binding. On each get it reads an OkHttpClient and
 * LanguageDependConstants from its two providers and passes them to CarParkModule.provideCarPark.
 * The constructor and create only store the module and the providers, so nothing is built until
 * get is called.
 */
public final class CarParkModule_ProvideCarParkFactory
    implements Factory<CarParkDataSource> {
  private final CarParkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LanguageDependConstants> constantsProvider;

  public CarParkModule_ProvideCarParkFactory(
      CarParkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public CarParkDataSource get() {
    // Both providers are read on every get in the module method's parameter order: client first,
    // then constants. No caching happens here, so repeated calls build new data sources unless a
    // scoping wrapper sits outside.
    CarParkDataSource provided =
        module.provideCarPark(okHttpClientProvider.get(), constantsProvider.get());
    // Enforces the non-null contract of the @Provides method; a null from provideCarPark surfaces
    // as NullPointerException at this point.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CarParkDataSource> create(
      CarParkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LanguageDependConstants> constantsProvider) {
    return new CarParkModule_ProvideCarParkFactory(
        module, okHttpClientProvider, constantsProvider);
  }
}
