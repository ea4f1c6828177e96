/*
 * Loads bus route stops. loadBusStop shows loading, hands the query parameters to the use case and
 * subscribes a new subscriber. The subscriber's callbacks toggle loading and retry on the view,
 * and pass the stop list through the mapper, sorted, to the view. setView must be called first,
 * because every step calls the view, and destroy unsubscribes the latest subscriber.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.BusEntity;
import hk.gov.elvador.app.domain.info.interactor.BusStopQueryUseCase;
import hk.gov.elvador.app.presentation.info.model.BusRouteQueryParamsParcelable;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.BusMapper;
import hk.gov.elvador.app.presentation.info.view.BusRouteStopView;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class BusRouteStopPresenterImpl  implements BusRouteStopPresenter {
	
	private BusRouteStopView view;
	
	private BusStopQueryUseCase busRouteQueryUseCase;
	
	/**
	 * Holds the subscriber from the latest loadBusStop call, which is the one destroy
	 * unsubscribes.
	 */
	private Subscriber<List<BusEntity>> busStopSubscriber;
	
	
	@Inject
	public BusRouteStopPresenterImpl(final BusStopQueryUseCase busRouteQueryUseCase){
		this.busRouteQueryUseCase = busRouteQueryUseCase;
	}
	
	@Override
	public void loadBusStop(BusRouteQueryParamsParcelable queryParams){
		view.showLoading();
		// Parameters are set before execute so that this run uses them.
		busRouteQueryUseCase.setParams(queryParams);
		busStopSubscriber = new IdentifySubscriber();
		busRouteQueryUseCase.execute(busStopSubscriber);
	}
	
	/**
	 * Shows A List of Bus Route Stop info
	 * @param entityList
	 */
	private void showBusStopList(List<BusEntity> entityList){
		Log.d("BusRouteStopPresenterImpl", "showBusStopList(): entityList:" + entityList);
		// The locale flag chooses Chinese or other text in the mapped models. The result is a raw
		// List, so Collections.sort relies on the elements' natural ordering, and that sorted
		// order is the one the view receives.
		List list  = BusMapper.transformCollection(entityList, LocaleUtils.isChinese(view.getContext()));
		Log.d("BusRouteStopPresenterImpl", "showBusStopList(): list:" + list);
		Collections.sort(list);
		
		this.view.showBusStop(list);
	}
	
	@Override
	public void setView(BusRouteStopView view) {
		this.view = view;
	}
	
	private final class IdentifySubscriber extends Subscriber<List<BusEntity>> {
		
		@Override 
		public void onCompleted() {
            view.hideLoading();
		}

		@Override 
		public void onError(Throwable throwable) {
		    throwable.printStackTrace();
			// The throwable's own message is shown here, and Throwable.getMessage may return null.
			view.showError(throwable.getMessage());
			view.showRetry();
            view.hideLoading();
		}

		@Override
		public void onNext(List<BusEntity> busRouteStopInfoList) {
			// Retry and loading are hidden before the list is mapped and shown.
			view.hideRetry();
			view.hideLoading();
			showBusStopList(busRouteStopInfoList);
		}
	}
	
	
	
	@Override
	public void destroy() {
		if (busStopSubscriber != null) {
			busStopSubscriber.unsubscribe();
			busStopSubscriber = null;
		}
	}
	

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

}
