package hk.gov.elvador.app.presentation;

import hk.gov.elvador.app.domain.routing.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Use cases deliver their results on the Android main thread.
 */
@Singleton
public class UIThread implements PostExecutionThread {

	@Inject
	public UIThread() {
	}

	@Override
	public Scheduler getScheduler() {
		return AndroidSchedulers.mainThread();
	}
}
