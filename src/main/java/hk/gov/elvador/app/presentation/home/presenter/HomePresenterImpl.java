/*
 * Drives the home screen. setView must come first, because loadHighlightPosts and every subscriber
 * callback use the stored view. loadHighlightPosts shows loading and runs the injected use case
 * with an inner subscriber. On data, the entity is mapped to models. If the server's Android
 * version code exceeds the installed one, a force-update screen is shown; otherwise the posts are
 * shown, cut to at most one while an active special notice is displayed. destroy unsubscribes the
 * use case.
 */
package hk.gov.elvador.app.presentation.home.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import hk.gov.elvador.app.data.home.entity.HighlightPostNoticeEntity;
import hk.gov.elvador.app.domain.routing.interactor.UseCase;
import hk.gov.elvador.app.presentation.di.PerActivity;
import hk.gov.elvador.app.presentation.home.HomeMvp;
import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.home.model.HighlightPostNoticeModel;
import hk.gov.elvador.app.presentation.home.model.SpecialNoticeModel;
import hk.gov.elvador.app.presentation.home.model.mapper.HighlightPostModelDataMapper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscriber;

@PerActivity
public class HomePresenterImpl implements HomeMvp.HomePresenter {

    /**
     * Injected under the name "highlightPost"; it emits the notice entity that onNext passes to
     * showHighlightPost.
     */
    private UseCase highlightPostUseCase;
    private HomeMvp.HomeView homeView;

    @Inject
    public HomePresenterImpl(@Named("highlightPost") UseCase highlightPostUseCase) {
        this.highlightPostUseCase = highlightPostUseCase;
    }

    @Override
    public void setView(HomeMvp.HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void loadHighlightPosts() {
        this.homeView.showLoading();
        this.homeView.hideRetry();
        this.highlightPostUseCase.execute(new HighlightPostSubscriber());
    }

    private void showHighlightPost(HighlightPostNoticeEntity highlightPostEntity) {
        HighlightPostModelDataMapper mapper = new HighlightPostModelDataMapper();
        HighlightPostNoticeModel highlightPostNoticeModel = mapper.transform(highlightPostEntity);
        SpecialNoticeModel specialNoticeModel = highlightPostNoticeModel.getSpecialNoticeModel();
        // The version check wins over everything else. With a server value of 12 and an installed
        // versionCode of 10, only the force-update screen appears and no posts are shown.
        if (highlightPostEntity.getAppVersionEntity() != null && highlightPostEntity.getAppVersionEntity().getAndroid() > getAppVersion()) {
            homeView.showForceUpdateScreen();
        } else {
            List<HighlightPostModel> highlightPostModelList;
            // The notice must be both non-empty and within its time period before it is shown and
            // the post list is trimmed.
            if (!specialNoticeModel.isEmpty() && specialNoticeModel.isInTimePeriod()) {
                homeView.showSpecialNotice(highlightPostNoticeModel.getSpecialNoticeModel());
                List<HighlightPostModel> allPosts = highlightPostNoticeModel.getHighlightPostModelList();
                // Math.min keeps subList in range: an empty list stays empty, and any longer list
                // is cut to its first post. The result is a view backed by the mapped list.
                highlightPostModelList = allPosts.subList(0, Math.min(1, allPosts.size()));
            } else {
                highlightPostModelList = highlightPostNoticeModel.getHighlightPostModelList();
            }
            this.homeView.showHighlightPosts(highlightPostModelList);
        }
    }

    private int getAppVersion() {
        // Stays 0 if the package lookup fails, so any positive server version code then triggers
        // the force-update screen.
        int version = 0;
        try {
            PackageInfo pInfo = homeView.getContext().getPackageManager().getPackageInfo(homeView.getContext().getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void specialNoticeAction() {

    }

    @Override
    public void destroy() {
        // Stops delivery to the subscriber, so no view callbacks fire after the screen is gone.
        this.highlightPostUseCase.unsubscribe();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Forwards use-case results to the outer presenter's view. Loading is hidden on completion, on
     * error and on each emitted item.
     */
    private final class HighlightPostSubscriber extends Subscriber<HighlightPostNoticeEntity> {

        @Override
        public void onCompleted() {
            HomePresenterImpl.this.homeView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            HomePresenterImpl.this.homeView.showError(e.getMessage());
            HomePresenterImpl.this.homeView.showRetry();
            HomePresenterImpl.this.homeView.hideLoading();
        }

        @Override
        public void onNext(HighlightPostNoticeEntity highlightPostEntity) {
            // Hides retry and loading before rendering, so the indicators are cleared even if
            // showHighlightPost shows the force-update screen instead of posts.
            HomePresenterImpl.this.homeView.hideRetry();
            HomePresenterImpl.this.homeView.hideLoading();
            HomePresenterImpl.this.showHighlightPost(highlightPostEntity);
        }
    }
}
