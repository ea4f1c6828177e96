/*
 * Builds HighlightPostUseCase for Dagger. Each get asks the three providers for the data source,
 * thread executor and post-execution thread, calls the constructor, and then runs the UseCase
 * member injection on the new object. Whether these dependencies are shared between use cases
 * depends only on the providers passed in.
 */
package hk.gov.elvador.app.domain.home.interactor;

import dagger.MembersInjector;
import dagger.internal.Factory;

import hk.gov.elvador.app.domain.home.datasource.HighlightPostDataSource;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;

import javax.inject.Provider;

/**
 * Dagger factory. It calls the injecting constructor and then runs member injection.
 */
public final class HighlightPostUseCase_Factory implements Factory<HighlightPostUseCase> {
  /**
   * Typed to UseCase, so it injects the members the base class declares.
   */
  private final MembersInjector<UseCase> membersInjector;

  private final Provider<HighlightPostDataSource> dataSourceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HighlightPostUseCase_Factory(
      MembersInjector<UseCase> membersInjector,
      Provider<HighlightPostDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public HighlightPostUseCase get() {
    // A new use case on every get; the factory keeps no instance.
    HighlightPostUseCase instance =
        new HighlightPostUseCase(
            dataSourceProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after the constructor, so anything injected here is not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only forwards to the constructor.
   */
  public static Factory<HighlightPostUseCase> create(
      MembersInjector<UseCase> membersInjector,
      Provider<HighlightPostDataSource> dataSourceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HighlightPostUseCase_Factory(
        membersInjector, dataSourceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
