/*
 * Declares the RxJava Scheduler on which use case results are delivered.
 */
package hk.gov.elvador.app.domain.routing.executor;

import rx.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
