/*
 * Builds the About screen: it inflates the layout, sets up the toolbar as the action bar, then
 * fills in the app name and a version line read from the package manager.
 */
package hk.gov.elvador.app.presentation.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initActionBar(findViewById(R.id.toolbar));

        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should be found; if it is not, the version line still shows,
            // formatted with an empty version.
            versionName = "";
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, versionName));
    }
}
