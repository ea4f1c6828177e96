/*
 * Drives a map layer with two kinds of data: points of interest streamed from PoiUseCase to an Rx
 * subscriber, and a journey recommendation fetched over HTTP with Retrofit and flattened into view
 * models. setView must run before loadPoi or loadJourneyPlan, because both use the view and the
 * journey mapping relies on the language flag captured there. Each request shows the loading
 * indicator first, and each callback path hides it again. pause ends the POI subscription and
 * destroy cancels a pending journey request.
 */
package hk.gov.elvador.app.presentation.info.presenter;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.PoiEntity;
import hk.gov.elvador.app.domain.info.interactor.PoiUseCase;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel;
import hk.gov.elvador.app.presentation.info.model.mapper.PoiViewModelMapper;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.myke.Model.WKE_JourneyGenerateAPI;
import hk.gov.elvador.wke.myke.Model.WKE_JourneyResponse;
import hk.gov.elvador.wke.myke.Model.WKE_Plan;
import hk.gov.elvador.wke.myke.Model.WKE_Recommendation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;

public class PoiLayerPresenter implements PoiLayerMvp.Presenter {

    private static final String TAG = "ContentValues";

    /**
     * Source of POI arrays; loadPoi subscribes to it and pause unsubscribes.
     */
    private PoiUseCase poiUseCase;
    private PoiLayerMvp.View view;
    /**
     * Captured once in setView and used when mapping journey plans; showPoi instead reads the
     * locale again on each call.
     */
    private boolean isChinese;
    /**
     * Most recent journey request, kept only so destroy can cancel it; each new request replaces
     * it.
     */
    private Call<WKE_JourneyResponse> journeyCall;
    @Inject
    public PoiLayerPresenter(PoiUseCase poiUseCase) {
        this.poiUseCase = poiUseCase;
    }

    @Override
    public void pause() {
        poiUseCase.unsubscribe();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Retrofit reports a cancelled call through onFailure, which returns early, so the view is
        // not updated after destroy.
        if (journeyCall != null) {
            journeyCall.cancel();
        }
    }

    @Override
    public void setView(PoiLayerMvp.View view) {
        this.view = view;
        isChinese = LocaleUtils.isChinese(view.getContext());
    }

    @Override
    public void loadPoi() {
        Log.d("PoiLayerPresenter", "loadPoi()");
        view.showLoading();
        // Results arrive in PoiSubscriber, which hides the loading indicator on every outcome.
        poiUseCase.execute(new PoiSubscriber());
    }

    private void showPoi(PoiEntity[] poiEntities) {
        Log.d("PoiLayerPresenter", "showPoi()");
        view.showPoi(PoiViewModelMapper.transformList(poiEntities, LocaleUtils.isChinese(view.getContext())));
    }

    @Override
    public void loadJourneyPlan() {
        Context context = view.getContext();
        // Sends the token stored in PrefsWrapper as the in-app id and the device's ANDROID_ID as
        // the session value.
        getJourneyPlan(PrefsWrapper.getInstance(context).getFacebookToken(), Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private void getJourneyPlan(final String idInApp, final String session) {
        view.showLoading();
        // A new Retrofit client is built on every request, with the base URL from string resources
        // and Gson parsing the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(view.getContext().getString(R.string.base_url_journey))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WKE_JourneyGenerateAPI apiService = retrofit.create(WKE_JourneyGenerateAPI.class);
        Log.d(TAG, "android-id: "+session);
        Call<WKE_JourneyResponse> call = apiService.getJourneyRecommendation(idInApp,session);
        // Stored before enqueue so destroy can cancel the request while it is still in flight.
        journeyCall = call;
        call.enqueue(new Callback<WKE_JourneyResponse>() {
            @Override
            public void onResponse(Call<WKE_JourneyResponse> call, Response<WKE_JourneyResponse> response) {
                Log.d(TAG, "success to make http request");
                // Retrofit gives a null body for non-2xx responses, which leads to the error
                // branch below.
                WKE_JourneyResponse journeyResponse = response.body();
                view.hideLoading();
                if(journeyResponse!=null) {
                    List<PoiViewModel> pois=new ArrayList<>();
                    // Flattens every recommendation's plans, in order, into one list; for example,
                    // two recommendations with 3 and 2 plans give 5 entries for showJourney.
                    for (WKE_Recommendation recommendation : journeyResponse.getJourney().getRecommendation()) {
                        recommendation.getCentroid();
                        for (WKE_Plan plan : recommendation.getPlan()) {
                            pois.add(PoiViewModelMapper.transform(plan, isChinese));
                        }
                    }
                    view.showJourney(pois);
                }
                else{
                    view.showError("Fail to get journey.");
                }
            }

            @Override
            public void onFailure(Call<WKE_JourneyResponse> call, Throwable t) {
                // Cancellation only comes from destroy here; returning avoids touching a view that
                // is going away.
                if (call.isCanceled()) {
                    return;
                }
                Log.d(TAG, "fail to make http request: "+t.getMessage());
                view.hideLoading();
                view.showError("Fail to make http request");
            }
        });
    }

    /**
     * Receives POI arrays from PoiUseCase; onNext, onError and onCompleted each hide loading, and
     * retry is shown only on error and hidden again by the next successful result.
     */
    private final class PoiSubscriber extends Subscriber<PoiEntity[]> {
        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            view.showError(view.getContext().getString(R.string.msg_error_poi_load_failed));
            view.showRetry();
            view.hideLoading();
        }

        @Override
        public void onNext(PoiEntity[] poiEntities) {
            view.hideRetry();
            view.hideLoading();
            showPoi(poiEntities);
        }
    }
}
