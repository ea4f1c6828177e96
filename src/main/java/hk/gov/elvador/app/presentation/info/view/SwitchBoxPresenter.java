/*
 * Presenter that loads switch box entities through SwitchBoxUseCase and passes the outcome to its
 * view. A result array hides retry and loading and is then shown. An error shows its message and
 * the retry option, and completion hides loading. setView must be called before load, because the
 * subscriber calls the view without a null check. destroy unsubscribes the use case.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.data.info.entity.SwitchBoxEntity;
import hk.gov.elvador.app.domain.info.interactor.SwitchBoxUseCase;
import hk.gov.elvador.app.presentation.info.presenter.SwitchBoxMvp;

import javax.inject.Inject;

import rx.Subscriber;

public class SwitchBoxPresenter implements SwitchBoxMvp.Presenter{


    private SwitchBoxUseCase useCase;
    private SwitchBoxMvp.View view;

    @Inject
    public SwitchBoxPresenter(SwitchBoxUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void load() {
        useCase.execute(new UseCaseSubscriber());
    }

    private void showCurrentWeather(SwitchBoxEntity[] switchBoxes) {
        view.showSwitchBoxes(switchBoxes);
    }

    /**
     * An inner class, so each callback reads the presenter's view field as it is when the callback
     * runs.
     */
    private final class UseCaseSubscriber extends Subscriber<SwitchBoxEntity[]> {

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(e.getMessage());
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(SwitchBoxEntity[] switchBoxes) {
            view.hideRetry();
            view.hideLoading();
            showCurrentWeather(switchBoxes);
        }
    }


    @Override
    public void setView(SwitchBoxMvp.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        useCase.unsubscribe();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
