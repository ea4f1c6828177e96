/*
 * Builds the objects a FacilityInfoFragment needs, ending in a FacilityInfoPresenter. The builder
 * collects a FacilityInfoModule and an ApplicationComponent, and the constructor wires a chain of
 * providers once. The HTTP client, context and both executors are read from the
 * ApplicationComponent. A FacilityInfoDataSource is built from the client and language constants,
 * the use case from that data source plus the executors, and the presenter from the use case.
 * inject() runs the fragment's members injector, which pulls a presenter through that chain. The
 * data source and use case are cached per component instance, while the presenter is not.
 */
package hk.gov.elvador.app.presentation.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import hk.gov.elvador.app.domain.info.datasource.FacilityInfoDataSource;
import hk.gov.elvador.app.domain.info.interactor.FacilityInfoUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.LanguageDependConstants_Factory;
import hk.gov.elvador.app.presentation.di.module.FacilityInfoModule;
import hk.gov.elvador.app.presentation.di.module.FacilityInfoModule_ProvideFacilityInfoDataSourceFactory;
import hk.gov.elvador.app.presentation.di.module.FacilityInfoModule_ProvideFacilityInfoUseCaseFactory;
import hk.gov.elvador.app.presentation.info.presenter.FacilityInfoPresenter;
import hk.gov.elvador.app.presentation.info.presenter.FacilityInfoPresenter_Factory;
import hk.gov.elvador.app.presentation.info.view.FacilityInfoFragment;
import hk.gov.elvador.app.presentation.info.view.FacilityInfoFragment_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerFacilityInfoComponent implements FacilityInfoComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Context> contextProvider;

  private Provider<LanguageDependConstants> languageDependConstantsProvider;

  private Provider<FacilityInfoDataSource> provideFacilityInfoDataSourceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<FacilityInfoUseCase> provideFacilityInfoUseCaseProvider;

  private Provider<FacilityInfoPresenter> facilityInfoPresenterProvider;

  private MembersInjector<FacilityInfoFragment> facilityInfoFragmentMembersInjector;

  /**
   * All wiring happens in the constructor, so a component is fully usable as soon as
   * Builder.build() returns it.
   */
  private DaggerFacilityInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks the ApplicationComponent again instead of keeping a copy, so any caching is
    // up to that component. A null answer becomes a NullPointerException at lookup time rather
    // than failing later inside a consumer.
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          // The ApplicationComponent is copied from the builder when initialize() runs, so setting
          // another one on the builder afterwards does not change this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            OkHttpClient result = applicationComponent.okHttpClient();
            if (result == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };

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

    // Not wrapped in ScopedProvider, so this component does not cache the constants and each
    // dependent gets whatever the factory produces on that call.
    this.languageDependConstantsProvider =
        LanguageDependConstants_Factory.create(contextProvider);

    // ScopedProvider keeps the first instance it creates, so every later request on this component
    // returns the same data source. The client and constants providers must already be assigned
    // here, because their current field values are passed in.
    this.provideFacilityInfoDataSourceProvider =
        ScopedProvider.create(
            FacilityInfoModule_ProvideFacilityInfoDataSourceFactory.create(
                builder.facilityInfoModule, okHttpClientProvider, languageDependConstantsProvider));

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

    // Also cached per component. All three inputs are assigned above; if a provider were passed
    // before its assignment, the factory would receive null.
    this.provideFacilityInfoUseCaseProvider =
        ScopedProvider.create(
            FacilityInfoModule_ProvideFacilityInfoUseCaseFactory.create(
                builder.facilityInfoModule,
                provideFacilityInfoDataSourceProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unscoped, so each injection gets a new presenter, while the use case beneath it stays
    // shared.
    this.facilityInfoPresenterProvider =
        FacilityInfoPresenter_Factory.create(provideFacilityInfoUseCaseProvider);

    // The no-op injector passed first stands for the fragment's superclass, so only members
    // declared on FacilityInfoFragment itself are filled, here from the presenter provider.
    this.facilityInfoFragmentMembersInjector =
        FacilityInfoFragment_MembersInjector.create(
            MembersInjectors.noOp(), facilityInfoPresenterProvider);
  }

  @Override
  public void inject(FacilityInfoFragment fragment) {
    // Can be called for many fragments: each one gets its own presenter but the same cached use
    // case and data source.
    facilityInfoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FacilityInfoModule facilityInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default instance, but the ApplicationComponent has no
     * default. Calling build() again creates a separate component with its own caches, sharing
     * only the module and ApplicationComponent held by this builder.
     */
    public FacilityInfoComponent build() {
      if (facilityInfoModule == null) {
        this.facilityInfoModule = new FacilityInfoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFacilityInfoComponent(this);
    }

    /**
     * Null is rejected at once rather than at build time, so a module can be replaced but not
     * cleared.
     */
    public Builder facilityInfoModule(FacilityInfoModule facilityInfoModule) {
      if (facilityInfoModule == null) {
        throw new NullPointerException("facilityInfoModule");
      }
      this.facilityInfoModule = facilityInfoModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
