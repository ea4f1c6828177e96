/*
 * Drives a GovNotificationsView through two separate loads: government notifications and special
 * traffic news. setView must be called first, because both load methods call view.showLoading() at
 * once and then pass a fresh inner subscriber to the matching use case's execute. Each subscriber
 * turns the result callbacks into view state: onNext clears retry and loading and shows the
 * entity, onError shows the exception message with a retry control, and onCompleted hides loading.
 * The lifecycle methods do nothing.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import hk.gov.elvador.app.data.info.entity.GovNotificationListEntity;
import hk.gov.elvador.app.data.info.entity.SpecialTrafficNewsEntity;
import hk.gov.elvador.app.domain.info.interactor.GovNotificationUseCase;
import hk.gov.elvador.app.domain.info.interactor.SpecialTrafficNewsUseCase;
import hk.gov.elvador.app.presentation.info.view.GovNotificationsView;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * {@link GovNotificationPresenter} implementation
 */
public class GovNotificationPresenterImpl implements GovNotificationPresenter {

    private GovNotificationUseCase govNotificationUseCase;

    private SpecialTrafficNewsUseCase specialTrafficNewsUseCase;

    /**
     * Set only through setView and null until then, so a load started before setView throws
     * NullPointerException.
     */
    private GovNotificationsView view;

    @Inject
    public GovNotificationPresenterImpl(GovNotificationUseCase govNotificationUseCase, SpecialTrafficNewsUseCase specialTrafficNewsUseCase) {
        this.govNotificationUseCase = govNotificationUseCase;
        this.specialTrafficNewsUseCase = specialTrafficNewsUseCase;

    }

    @Override
    public void loadGovNotification() {
        this.view.showLoading();
        // A new subscriber is made for each call, so every load gets its own set of callbacks.
        this.govNotificationUseCase.execute(new GovNotificationSubscriber());
    }

    @Override
    public void loadSpecialTrafficNews() {
        this.view.showLoading();
        this.specialTrafficNewsUseCase.execute(new SpecialTrafficNewsSubscriber());
    }

    @Override
    public void setView(GovNotificationsView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * The view is read from the outer instance at each callback, so a view swapped in by setView
     * after a load starts receives that load's results.
     */
    private final class GovNotificationSubscriber extends Subscriber<GovNotificationListEntity> {

        @Override
        public void onCompleted() {
            GovNotificationPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // Passes the exception's own message, which is null for exceptions built without one,
            // then offers retry.
            GovNotificationPresenterImpl.this.view.showError(e.getMessage());
            GovNotificationPresenterImpl.this.view.showRetry();
            GovNotificationPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onNext(GovNotificationListEntity entity) {
            // Retry is hidden first so that a successful reload removes a retry control left by an
            // earlier error.
            GovNotificationPresenterImpl.this.view.hideRetry();
            GovNotificationPresenterImpl.this.view.hideLoading();
            GovNotificationPresenterImpl.this.view.showGovNotificationList(entity);


        }
    }

    /**
     * Same state handling as GovNotificationSubscriber, but ends in showSpecialTrafficNewsList.
     */
    private final class SpecialTrafficNewsSubscriber extends Subscriber<SpecialTrafficNewsEntity> {

        @Override
        public void onCompleted() {
            GovNotificationPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            GovNotificationPresenterImpl.this.view.showError(e.getMessage());
            GovNotificationPresenterImpl.this.view.showRetry();
            GovNotificationPresenterImpl.this.view.hideLoading();
        }

        @Override
        public void onNext(SpecialTrafficNewsEntity entity) {
            GovNotificationPresenterImpl.this.view.hideRetry();
            GovNotificationPresenterImpl.this.view.hideLoading();
            GovNotificationPresenterImpl.this.view.showSpecialTrafficNewsList(entity);
        }
    }
}
