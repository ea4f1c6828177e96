package hk.gov.elvador.app.presentation.di.module;

import dagger.internal.Factory;

import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.presentation.LanguageDependConstants;

import javax.inject.Provider;

/**
 * Factory for the QueryTaskDataSource binding. It passes LanguageDependConstants from
 * constantProvider to BusRouteStopModule.provideBusRouteDataSource on each get, and holds no state
 * beyond the module and the provider.
 */
public final class BusRouteStopModule_ProvideBusRouteDataSourceFactory
    implements Factory<QueryTaskDataSource> {
  private final BusRouteStopModule module;
  private final Provider<LanguageDependConstants> constantProvider;

  public BusRouteStopModule_ProvideBusRouteDataSourceFactory(
      BusRouteStopModule module, Provider<LanguageDependConstants> constantProvider) {
    this.module = module;
    this.constantProvider = constantProvider;
  }

  @Override
  public QueryTaskDataSource get() {
    // Not cached here; any one-instance-per-activity behaviour has to come from a scoping wrapper
    // around this factory. A null result becomes a NullPointerException.
    QueryTaskDataSource provided =
        module.provideBusRouteDataSource(constantProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QueryTaskDataSource> create(
      BusRouteStopModule module, Provider<LanguageDependConstants> constantProvider) {
    return new BusRouteStopModule_ProvideBusRouteDataSourceFactory(
        module, constantProvider);
  }
}
