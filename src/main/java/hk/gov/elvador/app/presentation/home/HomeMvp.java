/*
 * Declares the contract between the home screen's presenter and view: the presenter receives its
 * view through setView, and the view offers callbacks to show highlight posts, a special notice or
 * a forced-update screen, on top of LoadDataView.
 */
package hk.gov.elvador.app.presentation.home;

import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.home.model.SpecialNoticeModel;
import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface HomeMvp {

    interface HomePresenter extends BasePresenter {
        void loadHighlightPosts();
        void specialNoticeAction();
        void setView(HomeView loadDataView);
    }

    interface HomeView extends LoadDataView {
        void showHighlightPosts(List<HighlightPostModel> highlightPostModels);
        void showSpecialNotice(SpecialNoticeModel specialNoticeModel);
        void showForceUpdateScreen();
    }

}
