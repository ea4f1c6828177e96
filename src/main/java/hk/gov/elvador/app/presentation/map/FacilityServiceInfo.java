/*
 * Loads an ArcGIS map service's JSON description once and answers lookups of its layers by name.
 * getInstance keeps the first instance created, so later calls reuse the first URL whatever they
 * pass. The constructor reads the service synchronously through readUrl and init. getLayerInfo,
 * getLayerId and getLayerUrl each build on the one before, returning null or -1 when the read
 * failed or the name is absent.
 */
package hk.gov.elvador.app.presentation.map;

import android.os.StrictMode;
import android.util.Log;

import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceInfo;
import com.esri.arcgisruntime.arcgisservices.MapServiceLayerIdInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class FacilityServiceInfo {

	private static FacilityServiceInfo serviceInfoObj;

	public static FacilityServiceInfo getInstance(String url) {
		if (serviceInfoObj == null) {
			serviceInfoObj = new FacilityServiceInfo(url);
		}
		return serviceInfoObj;
	}

	private String serviceUrl;

	private ArcGISMapServiceInfo serviceInfo;

	public FacilityServiceInfo(String url) {
		// permitAll lifts the thread policy, so the blocking network read in init is not rejected
		// when the constructor runs on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Log.e(FacilityServiceInfo.class.getSimpleName(), "serviceUrl:" + url);
		this.serviceUrl = url;
		init();
	}

	/**
	 * On IOException, returns an empty string and discards anything read so far.
	 */
	private static String readUrl(String urlString) {
		StringBuffer buf = new StringBuffer();
		try {
			URL url = new URL(urlString);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				char[] buffer = new char[1024];
				int read = 0;
				while ((read = reader.read(buffer)) != -1) {
					buf.append(buffer, 0, read);
				}
			}
		} catch (IOException e) {
			Log.e(FacilityServiceInfo.class.getSimpleName(), "readUrl: error:" + e.getMessage());
			return "";
		}

		return buf.toString();
	}

	private void init() {

		String json = readUrl(this.serviceUrl + "?f=json");
		// An empty string from readUrl marks a failed read, leaving serviceInfo null for the
		// lookups below.
		this.serviceInfo = json.isEmpty() ? null : ArcGISMapServiceInfo.fromJson(json);

	}

	public ArcGISMapServiceInfo getAllLayerInfo() {
		return this.serviceInfo;
	}

	public MapServiceLayerIdInfo getLayerInfo(String layerName) {
		if (this.serviceInfo == null) {
			return null;
		}
		for (MapServiceLayerIdInfo info : this.serviceInfo.getLayerInfos()) {
			if (info.getName().equals(layerName)) {
				return info;
			}
		}
		return null;
	}

	public long getLayerId(String layerName) {
		MapServiceLayerIdInfo info = this.getLayerInfo(layerName);
		if (info != null) {
			return info.getId();
		}
		return -1;
	}

	public String getLayerUrl(String layerName) {
		long layerId = this.getLayerId(layerName);
		// For example, a layer with id 3 yields serviceUrl followed by /3.
		return layerId != -1 ? this.serviceUrl + "/" + layerId : null;
	}

}
