/*
 * Fetches the facility data-source records through an injected use case and adds one text line per
 * record to a plain vertical layout, or one error line if the fetch fails. The use case is
 * injected from the activity's component and started once the activity exists. It is unsubscribed
 * when the fragment is destroyed.
 */
package hk.gov.elvador.app.presentation.setting.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.FacilityDataSourceEntity;
import hk.gov.elvador.app.domain.info.interactor.FacilityDataSourceUseCase;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.FacilityDataSourceComponent;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Lists where the facility layers' data comes from and when it was last updated, one line per
 * facility kind, in the language of the app.
 */
public class FacilityDataSourceFragment extends BaseFragment {

    /**
     * The data-source type asked for: the facility layers.
     */
    private static final String FACILITY_TYPE = "facility";

    @Inject
    FacilityDataSourceUseCase facilityDataSourceUseCase;

    private LinearLayout listLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts empty; lines are added to it as results arrive.
        listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        return listLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must come before the use case is touched, since the field is null until it is
        // injected.
        getComponent(FacilityDataSourceComponent.class).inject(this);

        // The parameters are set before execute, which is the call that starts the fetch.
        facilityDataSourceUseCase.setParams(FACILITY_TYPE);
        facilityDataSourceUseCase.execute(new FacilityDataSourceSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onActivityCreated.
        facilityDataSourceUseCase.unsubscribe();
    }

    private void addLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        listLayout.addView(textView);
    }

    private final class FacilityDataSourceSubscriber extends Subscriber<List<FacilityDataSourceEntity>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            addLine(getString(R.string.msg_error_generic));
        }

        @Override
        public void onNext(List<FacilityDataSourceEntity> entities) {
            // Read once per batch: Chinese picks getSourceTc, and any other language picks
            // getSourceEn.
            boolean isChinese = LocaleUtils.isChinese(getContext());
            for (FacilityDataSourceEntity entity : entities) {
                // Each line is the format string filled with the subtype, the source name and the
                // update date, in that order.
                addLine(getString(R.string.settings_data_source_line, entity.getSubtype(),
                        isChinese ? entity.getSourceTc() : entity.getSourceEn(), entity.getUpdateDate()));
            }
        }
    }
}
