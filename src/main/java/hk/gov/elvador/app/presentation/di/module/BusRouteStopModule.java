/*
 * Dagger module that builds one query-task data source and two use cases reading from it. The data
 * source takes its two endpoints from LanguageDependConstants. Both use cases take that
 * QueryTaskDataSource plus the thread executor and post-execution thread. Every binding is
 * @PerActivity, so within one component both use cases share a single data source.
 */
package hk.gov.elvador.app.presentation.di.module;

import dagger.Provides;

import hk.gov.elvador.app.data.info.datasource.QueryTaskDataSourceImpl;
import hk.gov.elvador.app.domain.info.datasource.QueryTaskDataSource;
import hk.gov.elvador.app.domain.info.interactor.BusStopQueryUseCase;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskUseCase;
import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.LanguageDependConstants;
import hk.gov.elvador.app.presentation.di.PerActivity;

@dagger.Module
public class BusRouteStopModule {
    @Provides
    @PerActivity
    QueryTaskDataSource provideBusRouteDataSource(LanguageDependConstants languageDependConstants) {
        // Argument order follows QueryTaskDataSourceImpl's constructor: the Eke query-task URL
        // first, then the MyMap query-task URL.
        return new QueryTaskDataSourceImpl(languageDependConstants.getEkeQueryTaskUrl(),
                languageDependConstants.getMyMapQueryTaskUrl());
    }

    @Provides
    @PerActivity
    QueryTaskUseCase provideBusRouteQueryUseCase(QueryTaskDataSource queryTaskDataSource,
                                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Receives the same scoped data source as provideBusStopQueryUseCase within a component,
        // so both use cases hit the same instance.
        return new QueryTaskUseCase(queryTaskDataSource, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    BusStopQueryUseCase provideBusStopQueryUseCase(QueryTaskDataSource queryTaskDataSource,
                                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new BusStopQueryUseCase(queryTaskDataSource, threadExecutor, postExecutionThread);
    }
}
