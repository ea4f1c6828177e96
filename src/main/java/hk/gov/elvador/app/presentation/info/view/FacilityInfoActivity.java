/*
 * Hosts the facility information screen, which opens with either an mslink string or a parcelable
 * Facility as an extra. onCreate inflates the layout, binds the toolbar, builds the
 * FacilityInfoComponent and sets up the action bar. It then passes whichever extra is present to
 * the fragment declared in the layout. Fragments reach the component through getComponent.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.HasComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerFacilityInfoComponent;
import hk.gov.elvador.app.presentation.di.component.FacilityInfoComponent;
import hk.gov.elvador.app.presentation.info.model.facility.Facility;

public class FacilityInfoActivity extends BaseActivity implements HasComponent<FacilityInfoComponent> {

    /**
     * Extra keys written by the two starting intents and read back in onCreate; each intent
     * carries only one of them.
     */
    private static final String ARG_MS_LINK = "mslink";

    private static final String ARG_FACILITY = "facility";

    private static final String TAG_FRAGMENT = "fragment_facility_info";

    FacilityInfoComponent facilityInfoComponent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    public static Intent getStartingIntent(Context context, String mslink) {
        Intent intent = new Intent(context, FacilityInfoActivity.class);
        intent.putExtra(ARG_MS_LINK, mslink);

        return intent;
    }

    public static Intent getStartingIntent(Context context, Facility facility) {
        Intent intent = new Intent(context, FacilityInfoActivity.class);
        intent.putExtra(ARG_FACILITY, facility);

        return intent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_facility_view);
        ButterKnife.bind(this);

        // The component is built here, so getComponent returns null only before this line.
        initializeComponent();

        initActionBar(toolbar);

        String mslink = getIntent().getStringExtra(ARG_MS_LINK);
        Facility facility = getIntent().getParcelableExtra(ARG_FACILITY);

        // When neither extra is present, the fragment is left as it is.
        if (mslink != null || facility != null) {

            FacilityInfoFragment facilityInfoFragment =
                    (FacilityInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_facility_info);

            // mslink takes precedence when both extras are set. It is handed over for the fragment
            // to load later, whereas a lone Facility is rendered immediately.
            if (mslink != null) {
                facilityInfoFragment.setMslink(mslink);
            } else if (facility != null) {
                facilityInfoFragment.showFacilityInfo(facility);
            }
        }

    }

    @Override
    public FacilityInfoComponent getComponent() {
        return facilityInfoComponent;
    }

    private void initializeComponent() {
        // The facility component is built on top of the application-wide component.
        facilityInfoComponent = DaggerFacilityInfoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }
}
