/*
 * Checks how the application starts, under Robolectric. The application's dependency component
 * must hand out the application itself, one shared HTTP client and working executors. The splash
 * screen's skip-login link must start Home and finish, and Home built from that intent must show
 * its home fragment.
 */
package hk.gov.elvador.app.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.di.component.ApplicationComponent;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void applicationBuildsItsComponent() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        assertSame(app, component.context());
        // Two calls return the same instance, so the client is shared rather than created per
        // call.
        assertSame(component.okHttpClient(), component.okHttpClient());
        assertNotNull(component.threadExecutor());
        assertNotNull(component.postExecutionThread().getScheduler());
    }

    @Test
    public void skipLoginOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip_login).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the exact intent the splash started; the looper then idles so posted
        // work runs before the views are checked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_smart).getVisibility());
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.fragment_home));
    }
}
