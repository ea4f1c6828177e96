/*
 * Gives a context whose resources follow one locale. wrap copies the current configuration, sets
 * the locale in the way the device's API level needs, and wraps a configuration context made from
 * that copy.
 */
package hk.gov.elvador.app.presentation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps a context so that its resources follow the given locale.
 */
public class ContextWrapper extends android.content.ContextWrapper {

	public ContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrap(Context context, Locale locale) {
		// A copy, so setting the locale does not change the configuration of the context passed
		// in.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		// From API 24 a configuration holds a LocaleList; older levels only take the single locale
		// field.
		if (isAtLeast24Api()) {
			configuration.setLocales(new LocaleList(locale));
		} else {
			configuration.locale = locale;
		}
		// createConfigurationContext returns a new context and leaves the one passed in as it was.
		return new ContextWrapper(context.createConfigurationContext(configuration));
	}

	public static boolean isAtLeast24Api() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}
}
