package hk.gov.elvador.app.data.executor;

import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the use cases' work on a small pool of background threads.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);

    @Inject
    public JobExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
