/*
 * Base for the app's activities. onCreate injects the ApplicationComponent taken from
 * AndroidApplication, then forces the locale from LocaleUtils onto Locale.getDefault and onto the
 * resources' configuration. onResume resets the action bar title from the activity's manifest
 * label, and the home button is handled as a back press. Subclasses override injectComponent to
 * receive their dependencies and call initActionBar with their toolbar.
 */
package hk.gov.elvador.app.presentation;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import hk.gov.elvador.app.presentation.di.component.ApplicationComponent;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.util.Locale;

/**
 * Base Activity class for every Activity in this application.
 */
public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs straight after super.onCreate, so subclasses can use injected fields in
		// their own onCreate once they have called super.
		this.injectComponent(((AndroidApplication) getApplication()).getApplicationComponent());


		Locale defaultLocale = LocaleUtils.getLocale(this);
		Locale.setDefault(defaultLocale);

		// A new Configuration carrying this locale is applied to this activity's resources, so
		// resource lookups use that language.
		Configuration configuration = new Configuration();
		configuration.locale = defaultLocale;
		getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the title goes back to the manifest label even if the activity
		// changed it meanwhile.
		resetTitle();
	}


	/**
	 * Get the Main Application component for dependency injection.
	 *
	 * @return {@link ApplicationComponent}
	 */
	protected ApplicationComponent getApplicationComponent() {
		return ((AndroidApplication) getApplication()).getApplicationComponent();
	}

	/**
	 * Do component injection
	 *
	 * @param applicationComponent
	 */
	protected void injectComponent(ApplicationComponent applicationComponent) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow, enabled by initActionBar, acts as back rather than navigating to
		// a parent.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void initActionBar(Toolbar toolbar) {
		// A null toolbar leaves the action bar untouched; otherwise the up arrow is shown and the
		// toolbar gets elevation 8.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			ViewCompat.setElevation(toolbar, 8);
		}
	}

	private void resetTitle() {
		try {
			// Reads this activity's label resource from the package manager, and nothing changes
			// if there is no support action bar.
			ActivityInfo info = getPackageManager()
					.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setTitle(info.labelRes);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The error is only logged, and the title stays as it was.
			Log.e(getClass().getSimpleName(), "Error while getting activity info. " + e.getMessage(), e);
		}
	}
}
