/*
 * Loads the current user through the use case and passes the outcome to the view. setView must run
 * before loadEkeUser, which calls view.showLoading at once. The subscriber hands a user to
 * showEkeUser, reports errors and then sends the view home anyway, and hides loading on
 * completion. destroy unsubscribes the use case.
 */
package hk.gov.elvador.app.presentation.splash;

import hk.gov.elvador.app.data.splash.EkeUserEntity;
import hk.gov.elvador.app.domain.splash.home.interactor.EkeUserUseCase;
import hk.gov.elvador.app.presentation.di.PerActivity;

import javax.inject.Inject;

import rx.Subscriber;

import timber.log.Timber;

@PerActivity
public class SplashPresenter implements SplashMvp.MvpPresenter {

    private SplashMvp.MvpView view;
    private EkeUserUseCase ekeUserUseCase;

    @Inject
    public SplashPresenter(EkeUserUseCase ekeUserUseCase) {
        this.ekeUserUseCase = ekeUserUseCase;
    }

    @Override
    public void loadEkeUser() {
        view.showLoading();
        // A new subscriber is made for each load; results arrive through its callbacks, not as a
        // return value.
        this.ekeUserUseCase.execute(new CheckLoginSubscriber());
    }

    private final class CheckLoginSubscriber extends Subscriber<EkeUserEntity>{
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
            // Even after a failure the view goes on to home, so the splash screen isn't left
            // waiting.
            view.onSkipLoginClick();
        }

        @Override
        public void onNext(EkeUserEntity ekeUserEntity) {
            view.hideRetry();
            view.hideLoading();
            show(ekeUserEntity);
        }
    }

    private void show(EkeUserEntity ekeUserEntity) {
        // Logs the entity's text before the view decides between home and expired login.
        Timber.d(ekeUserEntity.toString());
        view.showEkeUser(ekeUserEntity);
    }

    @Override
    public void setView(SplashMvp.MvpView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        this.ekeUserUseCase.unsubscribe();
    }

    @Override
    public void pause() {

    }
}
