/*
 * Shows details of one facility: a name, an address and an HTML-formatted info block, with a
 * progress bar while loading. The fragment receives an mslink from its arguments or from the host
 * activity. Once the activity exists, it injects its presenter from the host's
 * FacilityInfoComponent and asks the presenter to load that mslink. Results arrive either as a
 * GeneralFacility through the presenter callback or as a Facility passed in directly, which is
 * rendered according to its concrete type. Stop listings are reduced to one entry per route before
 * they are formatted.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.FacilityInfoComponent;
import hk.gov.elvador.app.presentation.info.model.facility.CrossHarbourTaxi;
import hk.gov.elvador.app.presentation.info.model.facility.Facility;
import hk.gov.elvador.app.presentation.info.model.facility.FacilityStop;
import hk.gov.elvador.app.presentation.info.model.facility.Ferry;
import hk.gov.elvador.app.presentation.info.model.facility.FireHydrant;
import hk.gov.elvador.app.presentation.info.model.facility.GeneralFacility;
import hk.gov.elvador.app.presentation.info.model.facility.GreenMiniBus;
import hk.gov.elvador.app.presentation.info.model.facility.LampPost;
import hk.gov.elvador.app.presentation.info.model.facility.Tree;
import hk.gov.elvador.app.presentation.info.presenter.FacilityInfoMvp;
import hk.gov.elvador.app.presentation.info.presenter.FacilityInfoPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FacilityInfoFragment extends BaseFragment implements FacilityInfoMvp.View {

    private static final String ARG_MS_LINK = "mslink";

    /**
     * Null unless supplied through the arguments or setMslink, and passed to the presenter's load
     * as is.
     */
    private String mslink;

    /**
     * Holds the last facility rendered by either showFacilityInfo overload.
     */
    private Facility facility;

    @Inject
    FacilityInfoPresenter presenter;

    @BindView(R.id.ll_main)
    LinearLayout mainLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_name)
    TextView nameTextView;
    @BindView(R.id.tv_address)
    TextView addressTextView;
    @BindView(R.id.tv_info)
    TextView infoTextView;

    /**
     * The mslink is kept in the arguments bundle so onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static FacilityInfoFragment newInstance(String mslink) {
        FacilityInfoFragment fragment = new FacilityInfoFragment();

        Bundle args = new Bundle();
        args.putString(ARG_MS_LINK, mslink);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mslink = getArguments().getString(ARG_MS_LINK);
        }
    }

    /**
     * Must run before onActivityCreated for the presenter to load this value, which holds when the
     * host calls it from its own onCreate.
     */
    public void setMslink(String mslink) {
        this.mslink = mslink;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facility_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialize();

        // The load must come after injection and setView, because it uses the injected presenter
        // and reports back to this view.
        presenter.loadFacilityInfo(mslink);
    }

    private void initialize() {
        getComponent(FacilityInfoComponent.class).inject(this);

        presenter.setView(this);
    }

    @Override
    public void showError(int stringResId) {
        // Do nothing
    }

    @Override
    public void showRetry() {
        // Do nothing
    }

    @Override
    public void hideRetry() {
        // Do nothing
    }

    @Override
    public void showError(String message) {
        // Errors are only logged at debug level, and nothing appears on screen.
        Timber.d("Error message: %s", message);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFacilityInfo(GeneralFacility generalFacility) {
        facility = generalFacility;

        // Show name
        nameTextView.setText(generalFacility.getName());

        // Show address
        addressTextView.setText(generalFacility.getAddress());

        // Show extra info
        StringBuilder infoBuilder = new StringBuilder();
        // Each extra-info entry becomes its key in bold, a line break, its value and two more line
        // breaks. For example, key Hours with value 24h yields bold Hours, a break, 24h, then a
        // blank line. Entries follow the map's key-set order, and the whole string is parsed as
        // HTML.
        for (String key : generalFacility.getExtraInfo().keySet()) {
            infoBuilder.append("<b>");
            infoBuilder.append(key);
            infoBuilder.append("</b>");
            infoBuilder.append("<br>");
            infoBuilder.append(generalFacility.getExtraInfo().get(key));
            infoBuilder.append("<br><br>");
        }
        infoTextView.setText(Html.fromHtml(infoBuilder.toString()));
    }

    /**
     * Types are checked in order and the first match decides the rendering. A facility of any
     * other type only hides the progress bar.
     */
    public void showFacilityInfo(Facility result) {
        facility = result;
        hideLoading();

        if (result instanceof Tree) {
            // Show tree name
            nameTextView.setText(result.getDisplayText());

            // Hide address and extra info
            addressTextView.setVisibility(View.GONE);
            infoTextView.setVisibility(View.GONE);

            // With attachToRoot true, the returned view is mainLayout itself, so the updater
            // searches the whole main layout for the tree views.
            View facilityView =
                    LayoutInflater.from(getContext()).inflate(R.layout.content_facility_tree,
                                                              mainLayout,
                                                              true);

            OldValueTreeViewUpdater treeViewUpdater = new OldValueTreeViewUpdater(getContext(), (Tree) result);
            treeViewUpdater.updateView(facilityView);
        } else if (result instanceof FacilityStop) {
            // Show stop name
            nameTextView.setText(result.getDisplayText());

            // Set route and destination info
            FacilityStop facilityStop = (FacilityStop) result;
            // The first facility's type decides how the whole stop is formatted, so the list must
            // contain at least one entry, and all entries are treated as that kind.
            if (facilityStop.getFacilityList().get(0) instanceof GreenMiniBus) {
                String gmbInfoList = getGmbList(facilityStop);
                infoTextView.setText(Html.fromHtml(gmbInfoList));
            } else if (facilityStop.getFacilityList().get(0) instanceof Ferry) {
                String ferryInfoList = getFerryList(facilityStop);
                infoTextView.setText(Html.fromHtml(ferryInfoList));
            }

        } else if (result instanceof CrossHarbourTaxi) {
            // The display text is inserted into a format resource that surrounds it with the
            // taxi-stop wording.
            String nameStr = getString(R.string.facility_info_cross_harbour_taxi_stop_format, result.getDisplayText());
            nameTextView.setText(nameStr);
        } else if (result instanceof Ferry) {
            nameTextView.setText(result.getDisplayText());
        } else if (result instanceof LampPost) {
            // The result is the label, a colon and a space, then the number, or a placeholder when
            // the display text is blank.
            String lampStr = getString(R.string.faci_lp) + ": " + handleNoNumber(result.getDisplayText());
            nameTextView.setText(lampStr);
        } else if (result instanceof FireHydrant) {
            String fireStr = getString(R.string.faci_fh) + ": " + handleNoNumber(result.getDisplayText());
            nameTextView.setText(fireStr);
        }
    }

    private String handleNoNumber(String originStr) {
        // Null, empty and whitespace-only text all count as missing, since trimming three spaces,
        // for instance, leaves length 0; in that case the placeholder string resource is returned.
        if (originStr == null || originStr.trim().length() == 0) {
            return getString(R.string.facility_info_lamp_no_number);
        }
        return originStr;
    }

    private String getFerryList(FacilityStop<Ferry> facilityStop) {
        StringBuilder infoBuilder = new StringBuilder();

        // Keyed by route id, keeping only the first ferry seen for each route. For example, route
        // ids 5, 5 and 7 leave two entries: the first ferry with id 5 and the one with id 7.
        Map<Integer, Ferry> ferryInfoList = new HashMap<>();
        List<Ferry> facilityList = facilityStop.getFacilityList();
        for (Ferry ferry : facilityList) {
            Timber.d("Ferry: %s", ferry);
            if (!ferryInfoList.containsKey(ferry.getRouteId())) {
                ferryInfoList.put(ferry.getRouteId(), ferry);
            }
        }

        // HashMap value order is unspecified, so routes need not appear in list order. Each
        // route's start, end and service description fill the format resource, followed by a blank
        // line.
        for (Ferry ferry : ferryInfoList.values()) {
            infoBuilder.append(getString(R.string.facility_info_ferry_format,
                                         ferry.getLocStartName(),
                                         ferry.getLocEndName(),
                                         ferry.getServiceDesc()));
            infoBuilder.append("<br><br>");
        }

        return infoBuilder.toString();
    }

    private String getGmbList(FacilityStop<GreenMiniBus> facilityStop) {
        StringBuilder infoBuilder = new StringBuilder();

        // Uses the same first-per-route reduction as the ferry list, keyed by route id.
        Map<Integer, GreenMiniBus> gmbInfoList = new HashMap<>();
        List<GreenMiniBus> facilityList = facilityStop.getFacilityList();
        for (GreenMiniBus greenMiniBus : facilityList) {
            Timber.d("GMB: %s", greenMiniBus);
            if (!gmbInfoList.containsKey(greenMiniBus.getRouteId())) {
                gmbInfoList.put(greenMiniBus.getRouteId(), greenMiniBus);
            }
        }

        for (GreenMiniBus greenMiniBus : gmbInfoList.values()) {
            // Route name, start, end and hyperlink fill the format resource, and the caller parses
            // the joined string as HTML.
            infoBuilder.append(getString(R.string.green_mini_bus_route_location_format,
                                         greenMiniBus.getRouteName(),
                                         greenMiniBus.getLocStartName(),
                                         greenMiniBus.getLocEndName(),
                                         greenMiniBus.getHyperlink()));
            infoBuilder.append("<br><br>");
        }

        return infoBuilder.toString();
    }
}
