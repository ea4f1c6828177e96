/*
 * Serves as the tour start screen. On first creation it immediately opens pedestrian routing with
 * all questions, and a recreated instance skips this. Its buttons are bound through ButterKnife:
 * personal routing asks every question only on first use, tracked in preferences, and the setting
 * button always forces all questions. The tutorial button places a tag-tracked fragment in fl_web,
 * and the fragment's close callback removes it again. The setting button is hidden on every
 * resume.
 */
package hk.gov.elvador.app.presentation.tour;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.info.view.poi.PoiTutorialFragment;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import timber.log.Timber;

public class StartPersonalTourActivity extends BaseActivity implements
        PoiTutorialFragment.OnAttachListener {
    /**
     * The same tag is used to open the tutorial and to find it again when it closes, so both paths
     * agree on which fragment is meant.
     */
    private static final String TAG_FRAGMENT = "fragment_tour";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fl_main)
    FrameLayout frameLayout;

    @BindView(R.id.tv_tour)
    View tourView;

    @BindView(R.id.tv_persona)
    View personalView;

    @BindView(R.id.iv_poi_tour)
    View poiTutorialView;

    @BindView(R.id.iv_setting)
    View settingView;

    /**
     * This is reassigned from the fragment manager before each use, so the manager, not this
     * field, decides whether a tutorial is showing.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        ButterKnife.bind(this);
        initActionBar(toolbar);

        // When the screen is first opened, routing opens with all questions before any button is
        // pressed. A recreated screen (after a rotation) does not open it again.
        if (savedInstanceState == null) {
            InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(this);
        }
    }

    private void setUpUI() {
        // Because this runs on every resume, the setting button is hidden whenever the screen is
        // shown.
        settingView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpUI();
    }

    @OnClick(R.id.tv_tour)
    public void onTourClick() {
        // setUpUI does not restore these views, so they stay hidden for the life of this instance.
        tourView.setVisibility(View.GONE);
        personalView.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_persona)
    public void onPersonalTourClick() {
        // The first press asks all questions and clears the flag, so every later press goes
        // straight to routing.
        if (PrefsWrapper.getInstance(this).isPersonalizedTourFirstTimeUse()) {
            InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(this);
            PrefsWrapper.getInstance(this).setPersonalizedTourFirstTimeUse(false);
        } else {
            InfoMapActivity.startWithPoiPedestrianRouting(this);
        }

    }

    @OnClick(R.id.iv_poi_tour)
    public void onPoiTutorialClick() {
        fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // A tutorial is added only when none is found by its tag, so repeated taps do not stack
        // copies; the back stack entry lets Back remove it.
        if (fragment == null) {
            fragment = new PoiTutorialFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_web, fragment, TAG_FRAGMENT)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @OnClick(R.id.iv_setting)
    public void onSettingClick() {
        // This always asks all questions, whatever the first-use flag says.
        InfoMapActivity.startWithPoiPedestrianRoutingForceAllQuestion(this);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Runs the default Back handling without the log line that handleBackPressed writes.
     */
    protected void superOnBackPressed() {
        super.onBackPressed();
    }

    private void handleBackPressed() {
        Timber.d("Back pressed");
        super.onBackPressed();
    }

    @Override
    public void onPoiTutorialClose() {
        Log.d("DEBUG", "TourActivity->onPoiTutorialClose");
        // Removes the tutorial fragment, looked up by its tag so it is found after recreation too.
        fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // Expects the tutorial fragment to be present under its tag when its close callback fires.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

}
