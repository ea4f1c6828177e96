/*
 * Fetches current weather through a use case and hands display-ready data to a view. setView must
 * be called before loadCurrentWeather, because the subscriber created there calls the stored view
 * for every event. Each emitted entity is mapped with a Chinese-or-not flag taken from the view's
 * context before display. destroy unsubscribes the use case, and resume and pause have no effect.
 */
package hk.gov.elvador.app.presentation.info.view;

import hk.gov.elvador.app.data.info.entity.CurrentWeatherEntity;
import hk.gov.elvador.app.domain.info.interactor.CurrentWeatherUseCase;
import hk.gov.elvador.app.presentation.info.model.CurrentWeather;
import hk.gov.elvador.app.presentation.info.model.mapper.CurrentWeatherMapper;
import hk.gov.elvador.app.presentation.info.presenter.CurrentWeatherPresenter;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import javax.inject.Inject;

import rx.Subscriber;

public class CurrentWeatherPresenterImpl implements CurrentWeatherPresenter {

    private CurrentWeatherUseCase currentWeatherUseCase;

    /**
     * Set only through setView and null otherwise, yet every subscriber callback dereferences it.
     */
    private CurrentWeatherView view;

    @Inject
    public CurrentWeatherPresenterImpl(CurrentWeatherUseCase currentWeatherUseCase) {
        this.currentWeatherUseCase = currentWeatherUseCase;
    }

    @Override
    public void loadCurrentWeather() {
        this.currentWeatherUseCase.execute(new CurrentWeatherSubscriber());
    }

    @Override
    public void setView(CurrentWeatherView view) {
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
        this.currentWeatherUseCase.unsubscribe();
    }

    private void showCurrentWeather(CurrentWeatherEntity currentWeatherEntity) {
        // The locale check reads the view's context each time a result arrives, so the mapper gets
        // the language in effect at that moment.
        CurrentWeather currentWeather = CurrentWeatherMapper.transform(currentWeatherEntity, LocaleUtils.isChinese(view.getContext()));

        view.showCurrentWeather(currentWeather);
    }

    private final class CurrentWeatherSubscriber extends Subscriber<CurrentWeatherEntity> {

        /**
         * Loading is hidden on completion, on error and on each result, so it ends whichever way
         * the stream stops.
         */
        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();

            // The error is reported by its message before retry is offered.
            view.showError(e.getMessage());
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(CurrentWeatherEntity currentWeatherEntity) {
            // Clearing retry and loading before mapping means a successful result replaces any
            // earlier error state.
            view.hideRetry();
            view.hideLoading();

            showCurrentWeather(currentWeatherEntity);
        }
    }
}
