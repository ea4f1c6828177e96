/*
 * Home screen that shows a paged carousel of highlight posts and a grid of image shortcuts to
 * other screens. It also shows loading, retry, error, special-notice and force-update feedback,
 * all driven by a presenter. Views are bound in onCreateView, the presenter is injected and given
 * this view in onActivityCreated, and onResume asks it to load posts, which come back through
 * showHighlightPosts. Once posts are shown, a Timer advances the carousel every few seconds on the
 * UI thread; it restarts on start and on each new post list, and is cancelled on stop. Each
 * shortcut click logs an analytics event stamped with the current time before opening its screen.
 */
package hk.gov.elvador.app.presentation.home.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.HighlightPostComponent;
import hk.gov.elvador.app.presentation.event.EKEWebActivity;
import hk.gov.elvador.app.presentation.event.EventActivity;
import hk.gov.elvador.app.presentation.event.TCityDataActivity;
import hk.gov.elvador.app.presentation.home.HomeMvp;
import hk.gov.elvador.app.presentation.home.SpecialNoticeFragment;
import hk.gov.elvador.app.presentation.home.adapter.HighlightStatePagerAdapter;
import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.home.model.SpecialNoticeModel;
import hk.gov.elvador.app.presentation.home.presenter.HomePresenterImpl;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.setting.SettingsActivity;
import hk.gov.elvador.app.presentation.tour.TPOIKEActivcity;
import hk.gov.elvador.app.presentation.tour.ThemeTourActivity;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements HomeMvp.HomeView {
    /**
     * Auto-page interval in seconds; startAutoPager multiplies it by 1000, so the first advance
     * and each later one are 5000 ms apart.
     */
    private static final int DELAY_SECOND = 5;

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.iv_home_tour) ImageView tourImageView;
    @BindView(R.id.iv_home_smart) ImageView smartImageView;
    @BindView(R.id.iv_home_event) ImageView eventImageView;
    @BindView(R.id.iv_home_walkable) ImageView walkableImageView;
    @BindView(R.id.iv_home_routing) ImageView routingImageView;
    @BindView(R.id.iv_home_setting) View configImageView;
    @BindView(R.id.pb_loading) ProgressBar loadingProgressBar;
    @BindView(R.id.btn_retry) Button retryButton;
    @BindView(R.id.iv_city_data) ImageView citydataImageView;
    @BindView(R.id.iv_home_smartke_website) ImageView ekeWebImageView;
    @BindView(R.id.iv_home_tv_tour) ImageView tvTourImageView;

    /**
     * Set by initialize(), so it is null until onActivityCreated; the listeners built in setupUI
     * only dereference it when clicked.
     */
    @Inject HomePresenterImpl homePresenter;

    private Unbinder unbinder;
    /**
     * Current auto-pager timer, or null before the first one is scheduled; a new Timer is made on
     * each start because a cancelled Timer cannot take new tasks.
     */
    private Timer timer;

    /**
     * Assigned in onCreateView after setupUI has run; click listeners read this field at click
     * time, so the late assignment still reaches them.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called from onActivityCreated; injection must come first, because setView is called on the
     * presenter that the injection supplies.
     */
    private void initialize() {
        this.getComponent(HighlightPostComponent.class).inject(this);
        this.homePresenter.setView(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views; binding must come
        // before setupUI, which attaches listeners to those views.
        unbinder = ButterKnife.bind(this, fragmentView);
        setupUI();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        return fragmentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.initialize();
    }

    /**
     * Called by the presenter with the loaded posts; a new adapter replaces any earlier one, then
     * the auto-pager is restarted, since onStart may have run while there was no adapter and
     * scheduled nothing.
     */
    @Override public void showHighlightPosts(List<HighlightPostModel> highlightPostModelList) {
        HighlightStatePagerAdapter adapter = new HighlightStatePagerAdapter(getChildFragmentManager(), highlightPostModelList);
        viewPager.setAdapter(adapter);
        startAutoPager();
    }

    /**
     * Shows the notice as a dialog-style fragment added without a container through the fragment
     * manager.
     */
    @Override public void showSpecialNotice(SpecialNoticeModel specialNotice) {
        SpecialNoticeFragment dialog = SpecialNoticeFragment.newInstance(specialNotice);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "TAG")
                .commit();
    }

    /**
     * Non-cancelable, so back presses and outside taps cannot dismiss it; both buttons finish the
     * host activity, and the update button opens the store listing first.
     */
    @Override public void showForceUpdateScreen() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.force_update_title)
                .setMessage(R.string.force_update_content)
                .setPositiveButton(R.string.force_update_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore();
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.force_update_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override public void showRetry() {
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideRetry() {
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Messages get an "Error: " prefix and show in a long Snackbar anchored to the pager.
     */
    @Override public void showError(String message) {
        Snackbar.make(viewPager, "Error: "+message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Resolves the string resource and reuses the text overload.
     */
    @Override public void showError(int messageRid) {
        this.showError(getString(messageRid));
    }

    private void setupUI() {
        // Each shortcut listener below follows one pattern: log a named analytics event whose only
        // parameter is the current time as text, write a debug log line, then open the target
        // screen.
        smartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("mymap", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for MyMap !");
                Intent intent = new Intent(getActivity(), InfoMapActivity.class);
                // The map screen is opened with this extra set to "N"; the walkable and routing
                // shortcuts go through InfoMapActivity's own static starters instead.
                intent.putExtra("RoadworksDisclaimerButton", "N");
                HomeFragment.this.startActivity(intent);
            }
        });

        tourImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("poi", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for POI!");
                Intent intent = new Intent(getActivity(), TPOIKEActivcity.class);
                HomeFragment.this.startActivity(intent);
            }
        });

        eventImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("flyover", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for Flyover !");
                HomeFragment.this.startActivity(new Intent(getActivity(), EventActivity.class));
            }
        });

        walkableImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("easywalking", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for EasyWalking !");

                InfoMapActivity.startWithWalkability(getActivity());
            }
        });

        routingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("easyparking", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for Easy Parking !");

                InfoMapActivity.startWithRouting(getActivity());
            }
        });

        configImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("config", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for Easy Setting !");
                HomeFragment.this.startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });

        citydataImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("citydata", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for CityData");
                startActivity(new Intent(getActivity(), TCityDataActivity.class));
            }
        });
        ekeWebImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("smartkeweb", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for EKEO Web !");

                startActivity(new Intent(getActivity(), EKEWebActivity.class));
            }
        });

        tvTourImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //To log the event to Firebase
                Bundle params = new Bundle();
                params.putString("currentTime", getCurrentDateTime());
                mFirebaseAnalytics.logEvent("thematictour", params);
                Log.d("HomeFragment", "Log Message To Firebase Analysis Success for Thematic Tour !");

                startActivity(new Intent(getActivity(), ThemeTourActivity.class));
            }
        });

        // Retry only asks the presenter to reload; this button's visibility changes only through
        // showRetry and hideRetry.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                homePresenter.loadHighlightPosts();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
            }

            // On each page change, asks the adapter for the fragment it has registered at that
            // position and starts its animation; a null result is skipped.
            @Override public void onPageSelected(int i) {
                HighlightStatePagerAdapter adapter = (HighlightStatePagerAdapter) viewPager.getAdapter();
                HighlightPostFragment fragment = adapter.getRegisteredFragment(i);
                if (fragment != null) {
                    fragment.startAnimation(i);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Opens the app's store page with a generic ACTION_VIEW intent, so the system picks the app
     * that handles it.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=hk.gov.elvador.app"));
        startActivity(intent);
    }

    @Override public void onStart() {
        super.onStart();
        // On the very first start the pager has no adapter yet, so this schedules nothing; on
        // later starts it resumes paging over the posts already shown.
        this.startAutoPager();
    }

    @Override public void onStop() {
        super.onStop();
        // Stops paging while the fragment is not visible, so the timer thread stops posting page
        // changes.
        this.cancelAutoPager();
    }

    @Override public void onResume() {
        super.onResume();
        this.homePresenter.resume();
        // Reloads posts on every resume; each load that reaches showHighlightPosts resets the
        // adapter and the timer.
        this.homePresenter.loadHighlightPosts();
    }

    @Override public void onPause() {
        super.onPause();
        this.homePresenter.pause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        this.homePresenter.destroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; onStop, which cancels the timer, has already run by this
        // point.
        this.unbinder.unbind();
    }

    /**
     * Cancels any running timer first, so repeated calls from onStart and from each new post list
     * never leave two timers moving the pager. Scheduling needs more than one page: with one page
     * there is nothing to cycle, and with zero the modulo in RemindTask would divide by zero.
     */
    private void startAutoPager() {
        this.cancelAutoPager();
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount()>1) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RemindTask(), DELAY_SECOND * 1000, DELAY_SECOND * 1000);
        }
    }

    /**
     * Timer.cancel discards pending runs; the field keeps the cancelled Timer, which
     * startAutoPager replaces rather than reuses.
     */
    private void cancelAutoPager() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts the page change to the UI thread, where
     * the ViewPager must be touched; it does nothing once the fragment has no activity.
     */
    class RemindTask extends TimerTask {
        @Override public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Advances one page and wraps: with 3 pages, current item 2 gives (2 + 1)
                        // % 3 = 0, back to the first page.
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                    }
                });
            }
        }
    }


    /**
     * Date.toString formats the current instant in the default time zone as day of week, month,
     * day, time, zone and year; this text becomes the currentTime analytics parameter.
     */
    private String getCurrentDateTime() {
        Date date = new Date();
        return date.toString();
    }
}
