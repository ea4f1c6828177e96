/*
 * Builds the object graph for the facility data source settings screen. The Builder takes an
 * optional FacilityDataSourceModule, defaulted when unset, and a required ApplicationComponent;
 * initialize then links the providers once, each after the providers it is handed. Four bridges
 * fetch app-wide objects from ApplicationComponent on every get, the data source and use case are
 * cached per component, and inject runs an injector that sets the fragment's members from the
 * cached use case.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.info.datasource.FacilityDataSourceDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityDataSourceUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.FacilityDataSourceModule;
import hk.gov.elvador.app.presentation.di.module.FacilityDataSourceModule_ProvideFacilityInfoDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.FacilityDataSourceModule_ProvideFacilityInfoUseCaseFactory;
import hk.gov.elvador.app.presentation.setting.view.FacilityDataSourceFragment;
import hk.gov.elvador.app.presentation.setting.view.FacilityDataSourceFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerFacilityDataSourceComponent implements FacilityDataSourceComponent {
  /**
   * Bridge to ApplicationComponent.okHttpClient(); only the data source uses it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  /**
   * Not wrapped in ScopedProvider, so this component keeps no instance; it is built from
   * contextProvider.
   */
  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  /**
   * Cached per component by ScopedProvider.
   */
  private Provider<FacilityDataSourceDataSource> provideFacilityInfoDataSourceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached per component; this is what the fragment receives.
   */
  private Provider<FacilityDataSourceUseCase> provideFacilityInfoUseCaseProvider;

  private MembersInjector<FacilityDataSourceFragment> facilityDataSourceFragmentMembersInjector;

  private DaggerFacilityDataSourceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows need: the data source is assigned once its client and constants providers exist,
   * and the executor bridges only have to precede the use case.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // Read from the builder when initialize runs; build has already made sure it is
          // non-null.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            // Called on every get; this bridge keeps no copy, so sharing depends on the
            // application component.
            OkHttpClient result = applicationComponent.okHttpClient();
            if (result == null) {
              // A null here fails at once with NullPointerException instead of reaching the data
              // source.
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    // Same bridge pattern, for the context that LanguageDependConstants is created from.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            Context result = applicationComponent.context();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // ScopedProvider keeps the first data source, so the client and constants are fetched only on
    // that first get.
    this.provideFacilityInfoDataSourceProvider =
        ScopedProvider.create(
            FacilityDataSourceModule_ProvideFacilityInfoDataSourceFactory.create(
                builder.facilityDataSourceModule, okHttpClientProvider, languageDependConstantsProvider));

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            ThreadExecutor result = applicationComponent.threadExecutor();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            PostExecutionThread result = applicationComponent.postExecutionThread();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

    // Combines the cached data source with the two executor bridges; it is cached too, so every
    // injected fragment shares one use case.
    this.provideFacilityInfoUseCaseProvider =
        ScopedProvider.create(
            FacilityDataSourceModule_ProvideFacilityInfoUseCaseFactory.create(
                builder.facilityDataSourceModule,
                provideFacilityInfoDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // noOp covers the fragment's supertypes, so nothing is injected for them.
    this.facilityDataSourceFragmentMembersInjector =
        FacilityDataSourceFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideFacilityInfoUseCaseProvider);
  }

  @Override
  public void inject(FacilityDataSourceFragment facilityDataSourceFragment) {
    // The fragment must already exist; this only sets its members.
    facilityDataSourceFragmentMembersInjector.injectMembers(facilityDataSourceFragment);
  }

  public static final class Builder {
    private FacilityDataSourceModule facilityDataSourceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FacilityDataSourceComponent build() {
      // An unset module becomes a new FacilityDataSourceModule, so callers can skip
      // facilityDataSourceModule.
      if (facilityDataSourceModule == null) {
        this.facilityDataSourceModule = new FacilityDataSourceModule();
      }
      if (applicationComponent == null) {
        // Otherwise the bridges would capture null and fail on first use instead.
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFacilityDataSourceComponent(this);
    }

    public Builder facilityDataSourceModule(FacilityDataSourceModule facilityDataSourceModule) {
      // Null is refused here, so build's default applies only when the setter is never called.
      if (facilityDataSourceModule == null) {
        throw new NullPointerException("facilityDataSourceModule");
      }
      this.facilityDataSourceModule = facilityDataSourceModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required: only this supplies the four app-wide objects.
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
