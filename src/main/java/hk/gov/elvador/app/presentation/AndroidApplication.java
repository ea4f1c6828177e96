/*
 * Sets up process-wide services. onCreate starts Crashlytics through Fabric, builds the Dagger
 * ApplicationComponent around an ApplicationModule holding this application, configures the shared
 * Universal Image Loader and, below KitKat, creates the CookieSyncManager. attachBaseContext runs
 * earlier and wraps the base context with the locale from LocaleUtils. Activities reach the
 * component through getApplicationComponent, and static accessors expose the image loader
 * singleton and an EventBus fetched on first use.
 */
package hk.gov.elvador.app.presentation;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import de.greenrobot.event.EventBus;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.di.component.ApplicationComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerApplicationComponent;
import hk.gov.elvador.app.presentation.di.module.ApplicationModule;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import io.fabric.sdk.android.Fabric;

public class AndroidApplication extends MultiDexApplication {
	private ApplicationComponent applicationComponent;

	/**
	 * Filled on the first getEventBus call and shared by every caller afterwards.
	 */
	private static EventBus eventBus;

	/**
	 * Static, so it holds one value for the whole process and starts as false in each new process.
	 */
	public static boolean isQuestionnaireShown = false;

	@Override
	public void onCreate() {
		super.onCreate();

		Fabric.with(this, new Crashlytics());

		// Built once per onCreate, and getApplicationComponent returns null before this line runs.
		applicationComponent = DaggerApplicationComponent.builder()
				.applicationModule(new ApplicationModule(this)).build();

		// The loader is configured here so it is ready before any screen uses the instance
		// returned by getImageLoader.
		initImageLoader();
		fixCookieSyncBelowKitKat();
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, so the locale chosen by LocaleUtils is in the base context from
		// the start.
		super.attachBaseContext(ContextWrapper.wrap(base, LocaleUtils.getLocale(base)));
	}

	private void fixCookieSyncBelowKitKat() {
		// CookieSyncManager must be created explicitly before KitKat
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			CookieSyncManager.createInstance(this);
		}
	}

	private void initImageLoader() {
		// The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes, and the disk cache is 50 * 1024 *
		// 1024 bytes and 50 files. Disk entries expire after 60 * 60 * 24 * 3 = 259,200 seconds.
		// Cache file names come from hash codes of the image URIs, and images show a grey
		// placeholder while loading.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(50) // 50 files cached
				.diskCache(new LimitedAgeDiskCache(StorageUtils.getCacheDirectory(getApplicationContext()), 60 * 60 * 24 * 3)) // timeToLiveSeconds in 3 days
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.ic_image_grey600)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.build())
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static EventBus getEventBus() {
		// Caches EventBus.getDefault on the first call, so every caller shares the default bus.
		if (eventBus == null) {
			eventBus = EventBus.getDefault();
		}
		return eventBus;
	}

	public ApplicationComponent getApplicationComponent() {
		return this.applicationComponent;
	}
}
