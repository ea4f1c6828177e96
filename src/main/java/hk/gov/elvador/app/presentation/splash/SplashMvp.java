/*
 * Contract between the splash screen and its presenter: the presenter takes a view and loads the
 * user, and the view can go home or show the user it got.
 */
package hk.gov.elvador.app.presentation.splash;

import hk.gov.elvador.app.data.splash.EkeUserEntity;
import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

public interface SplashMvp {
    interface MvpPresenter extends BasePresenter{
        void setView(SplashMvp.MvpView mvpView);

        void loadEkeUser();
    }

    interface MvpView extends LoadDataView{

        void onSkipLoginClick();

        void showEkeUser(EkeUserEntity ekeUserEntity);
    }
}
