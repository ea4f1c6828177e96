/*
 * Hosts the tour screen: on creation it binds its views, shows the settings icon and checks for a
 * stored Facebook token, then either adds a LoginFragment or posts the token, user ID and device
 * ID to the persona endpoint through Retrofit. LoginFragment reports back through
 * onSkipLoginClick, which posts again and relaunches this screen once a token exists. Clicks on
 * the three bound views open InfoMapActivity routing flows or the POI tutorial fragment, which
 * closes itself through onPoiTutorialClose. The dialogFragment field links facebookCheck to
 * closeFBLoginFragment, which both Back and a successful refresh use to remove the login fragment.
 */
package hk.gov.elvador.app.presentation.tour;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.info.view.poi.PoiTutorialFragment;
import hk.gov.elvador.app.presentation.splash.LoginFragment;
import hk.gov.elvador.app.presentation.util.EkeUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.myke.Model.PersonaFacebookFlowAPI;
import hk.gov.elvador.wke.myke.Model.PersonaFacebookFlowAPIResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class TourActivity extends BaseActivity implements PoiTutorialFragment.OnAttachListener, LoginFragment.OnLoginCompleteListener{

  /**
   * Tag under which the POI tutorial fragment is added, so onPoiTutorialClick and
   * onPoiTutorialClose find the same instance through the fragment manager.
   */
  private final static String TAG_FRAGMENT = "fragment_tour";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_poi_tour) View poiTutorialView;
  @BindView(R.id.iv_setting) View settingView;
  @BindView(R.id.tv_persona) View personalView;

  /**
   * Last tutorial fragment looked up or created; both users read it again from the fragment
   * manager before acting on it.
   */
  Fragment fragment;
  Context context;
  /**
   * Set only by the first branch of facebookCheck, and null until then; the login fragment added
   * in the inner else branch is held in a local, so this field does not point to it.
   */
  LoginFragment dialogFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tour);
    // Fills the @BindView fields and click handlers, so it must follow setContentView and come
    // before initActionBar and setUpUI, which read toolbar and settingView.
    ButterKnife.bind(this);

    initActionBar(toolbar);
    setUpUI();
  }

  private void setUpUI() {
    settingView.setVisibility(View.VISIBLE);

    facebookCheck();
  }

  private boolean isFacebookLoggedIn() {
    String facebookToken = getFacebookToken();
    // Logged in means the token is neither null nor empty; the user ID is not looked at here.
    return !(facebookToken == null || facebookToken.isEmpty());
  }

  private String getFacebookToken() {
    return PrefsWrapper.getInstance(this).getFacebookToken();
  }

  public void closeFBLoginFragment(){
    Log.d("DEBUG","TourActivity->closeFBLoginFragment->isFacebookLoggedIn->No");
    // instanceof is false while dialogFragment is null, so nothing is removed when no login
    // fragment was stored.
    if(dialogFragment instanceof LoginFragment) {
      Log.d("DEBUG","TourActivity->closeFBLoginFragment->remove");
      getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
    }
  }

  /**
   * Posts the stored user ID, token and this device's Settings.Secure.ANDROID_ID asynchronously;
   * refresh true marks a call that follows a fresh login, so its response closes the login
   * fragment and relaunches this screen, while false only logs.
   */
  public void submitFacebookToken(final boolean refresh) {
    Log.d("DEBUG","TourActivity->submitFacebookToken");

    // A new Retrofit client is built on every call from the base_url_api string, with Gson turning
    // the response body into PersonaFacebookFlowAPIResponse.
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(getString(R.string.base_url_api))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    PersonaFacebookFlowAPI flow = retrofit.create(PersonaFacebookFlowAPI.class);

    PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(this);

    String token = prefsWrapper.getFacebookToken();
    String user_id = prefsWrapper.getFacebookUserID();
    String deviceID = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);


    Call<PersonaFacebookFlowAPIResponse> call = flow.submitPersonaFacebook(user_id, token, deviceID);

    // enqueue runs the request off the main thread and on Android delivers onResponse or onFailure
    // back on the main thread, so the callbacks may change fragments and start activities.
    call.enqueue(new Callback<PersonaFacebookFlowAPIResponse>() {

      @Override
      public void onResponse(final Call<PersonaFacebookFlowAPIResponse> call,
                             final Response<PersonaFacebookFlowAPIResponse> response) {
        Log.d("ContentValues", "TourActivity->PersonaFacebookFlowAPIResponse");
        // onResponse fires for any HTTP reply, error statuses included, so the refresh path runs
        // whenever the server answered at all.
        if(refresh){ // facebook is logged in now successfully
          closeFBLoginFragment();
          // getIntent() is the intent that launched this activity, so this opens another
          // TourActivity on top; the current one is not finished here.
          startActivity(getIntent());
        }
      }

      @Override
      public void onFailure(final Call<PersonaFacebookFlowAPIResponse> call,
                            final Throwable t) {
        // Network and conversion failures are only logged, and with refresh true the login
        // fragment stays open.
        Log.d("ContentValues", "fail to make http request: " + t.getMessage());

      }
    });
  }

  /**
   * Chooses between the login fragment and posting stored credentials: a token of "" adds the
   * login fragment; a token set with a null user ID logs out and adds one; both set posts with
   * refresh false.
   */
  public void facebookCheck(){

    if (!isFacebookLoggedIn()) {

      Log.d("DEBUG","TourActivity->facebookCheck->isFacebookLoggedIn->No");

      // user is not logged in, show the facebook login

      dialogFragment = new LoginFragment();
      // Added with tag "TAG" and no container view, and stored in dialogFragment so
      // closeFBLoginFragment can remove it later.
      getSupportFragmentManager().beginTransaction().add(dialogFragment, "TAG").commit();


    } else {
      Log.d("DEBUG","TourActivity->facebookCheck->isFacebookLoggedIn->Yes");

      // user is logged in

      Log.d("TourActivity", "BuildConfig.WKE_API_URL:" + getString(R.string.base_url_api));

      Retrofit retrofit = new Retrofit.Builder()
              .baseUrl(getString(R.string.base_url_api))
              .addConverterFactory(GsonConverterFactory.create())
              .build();

      PersonaFacebookFlowAPI flow = retrofit.create(PersonaFacebookFlowAPI.class);

      PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(this);

      String token = prefsWrapper.getFacebookToken();
      String user_id = prefsWrapper.getFacebookUserID();
      Log.d("DEBUG","TourActivity->facebookCheck," + user_id);

      // user didn't log into facebook before
      if (token == null || token.isEmpty() || user_id == null || user_id.isEmpty()) {

        // redirect user to login facebook
        EkeUtils.logoutFacebook(this);

        // Follows EkeUtils.logoutFacebook, so the session is cleared before the new login fragment
        // is added; this instance lives in a local, so the dialogFragment field keeps its earlier
        // value.
        LoginFragment dialogFragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "TAG").commit();

      }else { // existing user who log into facebook before

        // Existing user: credentials are posted with refresh false, so the response only logs and
        // the screen is not relaunched.
        submitFacebookToken(false);
      }
    }
  }

  // LoginFragment.OnLoginCompleteListener
  @Override
  public void onSkipLoginClick(){
    // Callback from LoginFragment; a token present by now counts as a successful login and is
    // posted with refresh true, otherwise the session is cleared and a long toast is shown.
    if (isFacebookLoggedIn()) {
      submitFacebookToken(true); // reload after login successfully
    } else {
      // fail to login for facebook is unknown error
      EkeUtils.logoutFacebook(this);
      Toast.makeText(this, "Fail to log in facebook",Toast.LENGTH_LONG).show();
    }

  }


  @OnClick(R.id.tv_persona)
  public void onPersonalTourClick() {
    // The first-use flag picks the flow: the first tap opens routing with all questions and clears
    // the flag, later taps open plain pedestrian routing.
    if (hk.gov.elvador.app.presentation.util.PrefsWrapper.getInstance(this).isPersonalizedTourFirstTimeUse()) {
      InfoMapActivity.startWithPoiPedestrianRoutingAllQuestion(this);
      PrefsWrapper.getInstance(this).setPersonalizedTourFirstTimeUse(false);
    } else {
      InfoMapActivity.startWithPoiPedestrianRouting(this);
    }
  }

  @OnClick(R.id.iv_poi_tour)
  public void onPoiTutorialClick() {

    fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);

    // Adds the tutorial only when none is tagged TAG_FRAGMENT, so repeated taps do not stack
    // copies; it replaces whatever fl_web holds and is put on the back stack, so Back removes it
    // too.
    if (fragment == null) {
      fragment = new PoiTutorialFragment();
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.fl_web, fragment, TAG_FRAGMENT)
              .addToBackStack(null)
              .commit();
    }

  }

  /**
   * Always opens the forced all-questions flow, whatever the first-use flag holds.
   */
  @OnClick(R.id.iv_setting)
  public void onSettingClick() {
    // review of all questions
    InfoMapActivity.startWithPoiPedestrianRoutingForceAllQuestion(this);
  }

  @Override
  public void onPoiTutorialClose() {
    Log.d("DEBUG","TourActivity->onPoiTutorialClose");
    // Removes the tutorial fragment, looked up by its tag so it is found after recreation too.
    fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
    // Removes whatever findFragmentByTag returned; the back-stack entry pushed by
    // onPoiTutorialClick is not popped here.
    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
  }

  @Override
  public void onBackPressed() {
    handleBackPressed();
  }
  /**
   * Removes the stored login fragment first, then runs the default Back, which pops the tutorial
   * entry if one is on the stack or else finishes the activity.
   */
  private void handleBackPressed(){
    Timber.d("Back pressed");
    closeFBLoginFragment();
    super.onBackPressed();
  }
  /**
   * Runs the default Back without removing the login fragment; TourActivityFragment's page-close
   * bridge calls it.
   */
  protected void superOnBackPressed() {
      super.onBackPressed();
  }
}
