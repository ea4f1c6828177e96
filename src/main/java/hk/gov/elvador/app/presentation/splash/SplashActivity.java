/*
 * Start screen that offers social login or skipping to home. onCreate binds the views, builds the
 * Dagger component, injects the presenter and registers itself as the presenter's view. If
 * preferences already say logged in, it hides the login image and asks the presenter to load the
 * user. showEkeUser then goes home or brings the login option back. Lifecycle calls are passed on
 * to the presenter.
 */
package hk.gov.elvador.app.presentation.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.splash.EkeUserEntity;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.component.DaggerSplashComponent;
import hk.gov.elvador.app.presentation.di.component.SplashComponent;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements LoginFragment.OnLoginCompleteListener, SplashMvp.MvpView{

    @BindView(R.id.tv_skip_login)    TextView skipLoginTextView;
    @BindView(R.id.iv_fb_login)    ImageView fbLoginImageView;
    @BindView(R.id.pb_loading)    ProgressBar progressBar;
    @Inject
    SplashPresenter splashPresenter;

    private SplashComponent splashComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Order matters: the component must exist before inject, and inject must come before
        // setView, because splashPresenter is null until injection.
        initializeComponent();
        splashComponent.inject(this);
        splashPresenter.setView(this);

        // An earlier login is checked, not trusted. The skip label changes, and the outcome
        // arrives in showEkeUser or, on failure, in onSkipLoginClick.
        if (PrefsWrapper.getInstance(this).isSocialLogin()){
            fbLoginImageView.setVisibility(View.INVISIBLE);
            skipLoginTextView.setText(R.string.splash_skip_login_check);
            splashPresenter.loadEkeUser();
        }
    }

    private void initializeComponent(){
        splashComponent = DaggerSplashComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }
    /**
     * Adds a LoginFragment with no target fragment, so its onAttach takes this activity as
     * listener. On a successful login that leads to onSkipLoginClick.
     */
    @OnClick(R.id.iv_fb_login)
    public void onLoginClick() {

        LoginFragment loginFragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction().add(loginFragment,"TAG").commit();
    }

    /**
     * Serves as the skip-text click handler, the login listener and the presenter's fallback after
     * an error. finish removes the splash screen, so back from home doesn't return here.
     */
    @Override
    @OnClick(R.id.tv_skip_login)
    public void onSkipLoginClick() {
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showEkeUser(EkeUserEntity ekeUserEntity) {
        // A user with a null id means the stored login expired: the login image shows again and
        // the flag is cleared. Any non-null id goes straight home.
        if (ekeUserEntity.getId() == null){
            fbLoginImageView.setVisibility(View.VISIBLE);
            PrefsWrapper.getInstance(this).setSocialIsLogin(false);
            Toast.makeText(this,R.string.splash_login_expired,Toast.LENGTH_LONG).show();
        }else {
            onSkipLoginClick();
        }

    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, R.string.msg_error_generic, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int resId) {
        showError(getString(resId));
    }

    /**
     * Retry hooks that the presenter calls; here they do nothing.
     */
    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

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
    protected void onResume() {
        super.onResume();
        splashPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        // The presenter unsubscribes the use case here, so results no longer reach this view.
        super.onDestroy();
        splashPresenter.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashPresenter.pause();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
