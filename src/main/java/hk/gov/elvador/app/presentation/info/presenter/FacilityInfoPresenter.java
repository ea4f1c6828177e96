/*
 * Loads facility details for one Lanvalix id. loadFacilityInfo shows loading and runs the use case
 * with a subscriber. On a reply, the subscriber hides loading and retry, maps the first entity and
 * shows it; on an error, it shows the error text and a retry control. setView must be called
 * before loading.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.data.info.entity.WsFacilityInfoEntity;
import hk.gov.elvador.app.domain.info.interactor.FacilityInfoUseCase;
import hk.gov.elvador.app.presentation.info.model.mapper.facility.GeneralFacilityMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class FacilityInfoPresenter  implements FacilityInfoMvp.Presenter {
	
	private FacilityInfoMvp.View view;
	private FacilityInfoUseCase facilityInfoUseCase;
	
	@Inject
	public FacilityInfoPresenter(final FacilityInfoUseCase facilityInfoUseCase){
		this.facilityInfoUseCase = facilityInfoUseCase;
	}
	
	@Override
	public void loadFacilityInfo(String lanvalixId){
		// A null id does nothing, not even showing loading.
		if (lanvalixId != null){
		    view.showLoading();
			facilityInfoUseCase.setParams(lanvalixId);
			facilityInfoUseCase.execute(new FacilityInfoSubscriber());
		}
	}

	/**
	 * Shows Facility info
	 * @param entity
	 */
	private void showFacilityInfo(List<WsFacilityInfoEntity> entity){
		// Only the first entity is mapped. The list must hold at least one, as get(0) throws
		// IndexOutOfBoundsException on an empty list.
		view.showFacilityInfo(GeneralFacilityMapper.transform(entity.get(0)));
	}
	
	@Override
	public void setView(FacilityInfoMvp.View facilityInfoView) {
		this.view = facilityInfoView;
	}
	
	private final class FacilityInfoSubscriber extends Subscriber<List<WsFacilityInfoEntity>> {
		
		FacilityInfoSubscriber(){
		}
		
		@Override 
		public void onCompleted() {
            view.hideLoading();
		}

		@Override 
		public void onError(Throwable throwable) {
		    throwable.printStackTrace();
			// The throwable's own message is shown, and Throwable.getMessage may return null.
			view.showError(throwable.getMessage());
			view.showRetry();
            view.hideLoading();
		}

		@Override
		public void onNext(List<WsFacilityInfoEntity> infoEntity) {
			view.hideRetry();
			view.hideLoading();
			showFacilityInfo(infoEntity);
		}
	}

	/**
	 * No subscription is kept, so destroy has nothing to cancel.
	 */
	@Override
	public void destroy() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

}
