/*
 * Loads sector definitions from a server through signed HTTP GET requests and turns the JSON reply
 * into AreaGroup objects holding areas, devices, device POIs and landmarks. loadSectors drives the
 * path: getAllSectorsUrl signs the request URL through buildUrl and addParams, httpGet fetches the
 * body, then the body is filtered, compared with the previous body, parsed, and each area's
 * floorplan and tile JSON bytes are downloaded. Results go to a ServerCallback as onSuccessStart,
 * one onAreaGroup per fully downloaded group, then onSuccessEnd or onIOError. Every request runs
 * synchronously on the calling thread, so callbacks fire on that thread before loadSectors
 * returns.
 */
package org.lanvalix.siogislibrary;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class SIOGISServerHelperBase {
	private final static String TAG = SIOGISServerHelperBase.class.getSimpleName();

    // -- HttpGet
  	//
  	public interface HttpGetCallback {
  		public void onSuccess(String content);
  		public void onNoNewData();
  		public void onIOError();
  		public void onHTTPFail(int responseCode);
  	}

	public interface GetRoutingPathCallback {
		public void onSuccess(DefaultServiceBase result);
		public void onIOError();
		public void onHTTPFail(int responseCode);
	}

	public interface GetRecentPositionsCallback {
		public void onSuccess(String responseJsonString);
		public void onNoNewData();
		public void onIOError();
		public void onHTTPFail(int responseCode);
	}

	public interface GetUniqueDeviceHeatMapCallback {
		public void onSuccess(String responseBase64);
		public void onNoNewData();
		public void onIOError();
		public void onHTTPFail(int responseCode);
	}

	public interface GetSensorDeviceCallback {
		public void onSuccessStart(String content);
		public void onSuccessEnd();

		public void onNoNewData();
		public void onIOError();
		public void onHTTPFail(int responseCode);
	}

    // -- Variables
    //
    private String host;

    /**
     * Credentials used to sign each request to the server.
     */
    private String accessKey;
    private String secretKey;
    /**
     * Keyed with secretKey in the constructor; addParams uses it to sign each URL.
     */
    private MacBase signer;


	/**
	 * Http client
	 */
    private HttpClient httpClient;

	public SIOGISServerHelperBase(String host, String accessKey, String secretKey) {
		this.host = host;
        this.accessKey = accessKey;
        this.secretKey = secretKey;

		httpClient = new DefaultHttpClient();
        signer = new HmacSigner();
        signer.setKey(this.secretKey);
	}


	interface ServerCallback {
		public void onSuccessStart(String sectorString) ;
		public void onIOError();
		public void onHTTPFail(int responseCode);
		public void onNoNewData();

		public void onAreaGroup(AreaGroup group);
		public void onSuccessEnd();
	}

	/**
	 * selectedSectorID, when set, keeps only that sector; prevSectorsString, when set, turns an
	 * unchanged reply into onNoNewData. A null callback makes every report a no-op.
	 */
	void loadSectors(final String selectedSectorID, final String prevSectorsString, final ServerCallback callback) {
		String url = getAllSectorsUrl();
		httpGet(url, null, new HttpGetCallback() {
			@Override
			public void onIOError() {
				if (callback!=null) {
					callback.onIOError();
				}
			}

			@Override
			public void onHTTPFail(int responseCode) {
				if (callback!=null) {
					callback.onHTTPFail(responseCode);
				}
			}

			@Override
			public void onNoNewData() {
				if (callback!=null) {
					callback.onNoNewData();
				}
			}

			@Override
			public void onSuccess(String _sectorsString) {

				String sectorsString = _sectorsString;
				// Filtering comes before the comparison, so prevSectorsString must be the filtered
				// string this method earlier passed to onSuccessStart.
				if (selectedSectorID != null) {
					sectorsString = filterSectors(sectorsString, selectedSectorID);
				}

				if (prevSectorsString != null) {
					// An unchanged reply skips parsing and all downloads.
					if (sectorsString.equals(prevSectorsString)) {
						if (callback != null) {
							callback.onNoNewData();
						}
						return;
					}
				}

				AreaGroup[] groups = parseSectors(sectorsString);
				// Null only when the body is not a JSON array; filterSectors returns such a body
				// unchanged, so it fails here.
				if (groups == null) {
					if (callback != null) {
						callback.onIOError();
					}
					return;
				}
				if (callback!=null) {
					// Receives the filtered string, which suits reuse as the next
					// prevSectorsString.
					callback.onSuccessStart(sectorsString);
				}
				boolean hasError = false;
				if(groups != null) {
					// download floorplan and tile JSON for each area group
					areaGroupLoop:
					for (final AreaGroup group: groups) {
						// A group without an "areas" array is treated as having none and is still
						// reported.
						Area[] areas = group.getAreas() != null ? group.getAreas() : new Area[0];
						for (Area a: areas) {
							if (hasError) {
								break areaGroupLoop;
							}

							// The first failed download breaks out of both loops: groups already
							// passed to onAreaGroup stay delivered, and the rest are skipped.
							byte[] bytes = downloadBytes(a.getFloorplan());
							if (bytes!=null) {
								a.setFloorplanBytes(bytes);
							} else {
								hasError=true;
								break areaGroupLoop;
							}

							bytes = downloadBytes(a.getFloorplanTileJson());
							if (bytes!=null) {
								a.setTileJsonBytes(bytes);
							} else {
								hasError=true;
								break areaGroupLoop;
							}
						}

						// A group is reported only after all of its areas have both byte arrays.
						if (!hasError) {
							if (callback != null) {
								callback.onAreaGroup(group);
							}
						}
					}
				}

				// Exactly one final report: onSuccessEnd if every download succeeded, otherwise
				// onIOError even though some groups may already have been delivered.
				if (callback!=null) {
					if (!hasError) {
						callback.onSuccessEnd();
					} else {
						callback.onIOError();
					}
				}
			}
		});
	}



    // -- HTTP interface
    //
    private String buildUrl(String urlPath) {
        // add timestamp
        long supposedServerTime = new Date().getTime();
        // The timestamp is the device clock in milliseconds since the epoch.
        return addParams(urlPath, supposedServerTime);
    }

    /**
     * Appends timestamp and accessKey, then signs the result and appends the signature. For
     * "/rest/getAllSectors" and timestamp 1000 this signs
     * "/rest/getAllSectors?timestamp=1000&accessKey=K" and appends "&signature=" plus the signer's
     * output. The "?" or "&" choice keeps an existing query string intact.
     */
    private String addParams(String url, long timestamp) {
        String hashUrl = url;
        if (hashUrl.contains("?")) {
            hashUrl += "&timestamp=" + Long.toString(timestamp);
        } else {
            hashUrl += "?timestamp=" + Long.toString(timestamp);
        }
        hashUrl += "&accessKey=" + accessKey;

        // The signature covers the path and query built so far, not the host, so parameters added
        // after this line would not be signed.
        String signature = signer.sign(hashUrl);
        hashUrl += "&signature=" + signature;
        return hashUrl;
    }

    //
    // Server service base API interface

    private String getAllSectorsUrl() {
		// The host sits between the scheme and the signed path, outside the signed text.
		final String url = "http://" + host + buildUrl("/rest/getAllSectors");
		return url;
	}



    /**
     * Reads line by line and ends every line with '\n', so "\r\n" endings become "\n" and a
     * missing final newline is added. Uses the platform default charset. Returns null on a read
     * error and closes the stream on every path.
     */
    private String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Calls exactly one callback method per call (none when callback is null): onIOError for a
	 * malformed URL, a connection or read failure; onNoNewData for 304; onHTTPFail for any other
	 * non-200 code; onSuccess with the body for 200. The connection is disconnected on every path
	 * after it is opened. prevPublishedDate is not read.
	 */
	protected void httpGet(String url, Date prevPublishedDate, HttpGetCallback callback) {
		URL urlObj = null;
		try {
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onIOError();
			}
			return;
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)urlObj.openConnection();
		}  catch (IOException e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onIOError();
			}
			return;
		}

		InputStream in = null;
		int responseCode = 0;
		try {
			// getResponseCode sends the request; the body stream is opened only for 200.
			responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				in = new BufferedInputStream(conn.getInputStream());
			}
		} catch (IOException e) {
			e.printStackTrace();
			conn.disconnect();
			if (callback!=null) {
				callback.onIOError();
			}
			return;
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			// 304 Not Modified counts as "no new data" rather than a failure.
			if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
				if (callback!=null) {
					callback.onNoNewData();
				}
			} else {
				if (callback!=null) {
					callback.onHTTPFail(responseCode);
				}
			}
			return;
		}

		// readStream closes the stream before the connection is dropped.
		String content = readStream(in);
		conn.disconnect();

		if (content == null) {
			if (callback!=null) {
				callback.onIOError();
			}
			return;
		}

		if (callback!=null) {
			callback.onSuccess(content);
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1; the stream is left open for the
	 * caller.
	 */
	private byte[] readBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		int len = 0;
		while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		byteBuffer.flush();
		return byteBuffer.toByteArray();
	}

	/**
	 * Returns the raw body, or null for a malformed URL, any I/O failure or a non-200 status, so
	 * loadSectors treats every such case as a download error.
	 */
	private byte[] downloadBytes(String url) {
		URL urlObj = null;
		try {
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)urlObj.openConnection();
		}  catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		InputStream in = null;
		int responseCode = 0;
		try {
			in = conn.getInputStream();
			// The body stream is requested before the status code, so an error status raised by
			// getInputStream lands in the catch; the check below rejects any other non-200 code.
			responseCode = conn.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
			conn.disconnect();
			return null;
		}

		if (responseCode != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return null;
		}

		byte[] content = null;
		try {
			content = readBytes(in);
		} catch (IOException e) {
			e.printStackTrace();
			conn.disconnect();
			return null;
		}

		conn.disconnect();
		return content;
	}


	// -- json -> object
	//
	private String filterSectors(String sectorsString, String selectedSectorID) {
		// Keeps only array entries whose parsed sector ID equals selectedSectorID, re-serialised
		// by JSONArray. A full parseSector runs on each entry just to read its ID, so an entry
		// that fails isValidSector is dropped. A body that is not a JSON array comes back
		// unchanged.
		JSONArray newArr = new JSONArray();
		JSONArray arr = null;
		try {
			arr = new JSONArray(sectorsString);
		} catch (JSONException e) {
			e.printStackTrace();
			return sectorsString;
		}

		if (arr!=null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.optJSONObject(i);
				if (obj == null) continue;
				AreaGroup sector = parseSector(obj);
				String remoteId = sector != null ? sector.getSectorId() : null;
				// selectedSectorID.equals(null) is false, so entries without a valid sector never
				// match.
				if (selectedSectorID.equals(remoteId)) {
					newArr.put(obj);
				}
			}
		}

		return newArr.toString();
	}


	/**
	 * Non-object elements and invalid sectors are skipped, so "[]" or an array with no valid
	 * sector gives an empty array, not null.
	 */
	private AreaGroup[] parseSectors(String sectorsString) {
		ArrayList<AreaGroup> list = new ArrayList<>();

		JSONArray arr = null;
		try {
			arr = new JSONArray(sectorsString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (arr!=null) {
			for (int i= 0; i< arr.length(); i++) {
				JSONObject obj = arr.optJSONObject(i);
				if (obj==null) continue;
				AreaGroup group = parseSector(obj);
				if (group!=null) {
					list.add(group);
				}
			}

			return list.toArray(new AreaGroup[list.size()]);
		}
		else {
			return null;
		}
	}

	/**
	 * isNull is true for a missing key as well as for a JSON null, so both fields must be present
	 * with real values.
	 */
	private boolean isValidSector(JSONObject jobject) {
		boolean isValid = true;
		isValid = isValid && !jobject.isNull("sectorId");
		isValid = isValid && !jobject.isNull("name");
		return isValid;
	}


	private AreaGroup parseSector(JSONObject jobject){
		AreaGroup area;

		String remoteId = jobject.optString("sectorId");
		if(jobject!=null) {
			if (!isValidSector(jobject)) {
				return null;
			}

			// Null when the "areas" key is absent; loadSectors treats that as no areas.
			Area[] areas = parseAreas(remoteId, jobject.optJSONArray("areas"));
			area = new AreaGroup(remoteId,
					jobject.optString("name"),
					areas

			);

		}
		else {
			area = null;
		}

		return area;

	}

	/**
	 * Null when the array is absent, but an empty array when it is present and every entry is
	 * dropped as invalid.
	 */
	private Area[] parseAreas(String sectorId, JSONArray areasJson){
		ArrayList<Area> areas = new ArrayList<>();

        if(areasJson!=null) {
            for (int i=0; i<areasJson.length(); i++){
				Area area = parseArea(sectorId, areasJson.optJSONObject(i));
				if(area != null){
                    areas.add(area);
                }

            }
            return areas.toArray(new Area[areas.size()]);
        }else{
            return null;
		}
	}

	/**
	 * Every check runs even after one fails, so each missing field except areaId gets its own
	 * warning. "floor" is not required.
	 */
	private boolean validArea(JSONObject areaJson){
		boolean validArea = true;

		validArea = validArea && !areaJson.isNull("areaId");
		validArea = validArea && !areaJson.isNull("name");
		if(areaJson.isNull("name")) Log.w(TAG, "validChecking4Area: field[name] missing!");
		validArea = validArea && !areaJson.isNull("latitude");
		if(areaJson.isNull("latitude")) Log.w(TAG, "validChecking4Area: field[latitude] missing!");
		validArea = validArea && !areaJson.isNull("longitude");
		if(areaJson.isNull("longitude")) Log.w(TAG, "validChecking4Area: field[longitude] missing!");
		validArea = validArea && !areaJson.isNull("rotation");
		if(areaJson.isNull("rotation")) Log.w(TAG, "validChecking4Area: field[rotation] missing!");
		validArea = validArea && !areaJson.isNull("width");
		if(areaJson.isNull("width")) Log.w(TAG, "validChecking4Area: field[width] missing!");
		validArea = validArea && !areaJson.isNull("length");
		if(areaJson.isNull("length")) Log.w(TAG, "validChecking4Area: field[length] missing!");
		validArea = validArea && !areaJson.isNull("floorplan");
		if(areaJson.isNull("floorplan")) Log.w(TAG, "validChecking4Area: field[floorplan] missing!");
		validArea = validArea && !areaJson.isNull("floorplanTileJSON");
		if(areaJson.isNull("floorplanTileJSON")) Log.w(TAG, "validChecking4Area: field[floorplanTileJSON] missing!");
		validArea = validArea && !areaJson.isNull("bitmask");
		if(areaJson.isNull("bitmask")) Log.w(TAG, "validChecking4Area: field[bitmask] missing!");

		return validArea;
	}

    private Area parseArea(String sectorId, JSONObject areaJson){
        Area area;
        String remoteId = areaJson.optString("areaId");

        if(areaJson!=null) {
			if (!validArea(areaJson)) {
				Log.w(TAG, "convertJSONObjectToArea: Missing field detected in Area[" +
						areaJson.toString() + "]");
				return null;
			}

            LocationRecord[] locationRecords = parseDevices(sectorId, remoteId, areaJson.optJSONArray(
                    "devices"));
            SiteRecord[] siteRecords = parseLandmarks(sectorId, remoteId, areaJson.optJSONArray(
                    "landmarks"));
            // floor is not validated, so optDouble gives NaN when it is absent. devices and
            // landmarks are null when their arrays are absent.
            area = new Area(sectorId,
                    remoteId,
                    areaJson.optString("name"),
                    areaJson.optDouble("floor"),
                    areaJson.optDouble("latitude"),
                    areaJson.optDouble("longitude"),
                    areaJson.optDouble("rotation"),
                    areaJson.optDouble("width"),
                    areaJson.optDouble("length"),
                    areaJson.optString("floorplan"),
                    areaJson.optString("floorplanTileJSON"),
					areaJson.optString("bitmask"),
                    locationRecords,
                    siteRecords
            );
            return area;
        }else{
            return null;
        }
    }

	private LocationRecord[] parseDevices(String sectorId, String areaId,
										  JSONArray devicesJson){
		ArrayList<LocationRecord> devices = new ArrayList<>();

		if(devicesJson!=null) {
			for(int i=0; i<devicesJson.length(); i++){
				LocationRecord device = parseDevice(sectorId, areaId, devicesJson.optJSONObject(i));
				if(device != null){
					devices.add(device);
				}
			}
			return devices.toArray(new LocationRecord[devices.size()]);
		}else{
			return null;
		}
	}

	/**
	 * poi is not required here; parseDevicePoi handles its absence.
	 */
	private boolean validDevice(JSONObject deviceJson){
		boolean validDevice = true;

		validDevice = validDevice && !deviceJson.isNull("deviceId");
		if(deviceJson.isNull("deviceId")) Log.w(TAG, "validChecking4Device: field[deviceId] missing!");
		validDevice = validDevice && !deviceJson.isNull("proximityUUID");
		if(deviceJson.isNull("proximityUUID")) Log.w(TAG, "validChecking4Device: field[proximityUUID] missing!");
		validDevice = validDevice && !deviceJson.isNull("major");
		if(deviceJson.isNull("major")) Log.w(TAG, "validChecking4Device: field[major] missing!");
		validDevice = validDevice && !deviceJson.isNull("minor");
		if(deviceJson.isNull("minor")) Log.w(TAG, "validChecking4Device: field[minor] missing!");
		validDevice = validDevice && !deviceJson.isNull("x");
		if(deviceJson.isNull("x")) Log.w(TAG, "validChecking4Device: field[x] missing!");
		validDevice = validDevice && !deviceJson.isNull("y");
		if(deviceJson.isNull("y")) Log.w(TAG, "validChecking4Device: field[y] missing!");
		validDevice = validDevice && !deviceJson.isNull("isPositioning");
		if(deviceJson.isNull("isPositioning")) Log.w(TAG, "validChecking4Device: field[isPositioning] missing!");
		validDevice = validDevice && !deviceJson.isNull("nearDistance");
		if(deviceJson.isNull("nearDistance")) Log.w(TAG, "validChecking4Device: field[nearDistance] missing!");
		validDevice = validDevice && !deviceJson.isNull("maxDistance");
		if(deviceJson.isNull("maxDistance")) Log.w(TAG, "validChecking4Device: field[maxDistance] missing!");

		return validDevice;

	}

    private LocationRecord parseDevice(String sectorId, String areaId,
											   JSONObject deviceJson){
        String remoteId = deviceJson.optString("deviceId");
        LocationRecord device;
        if(deviceJson!=null) {
			if (!validDevice(deviceJson)) {
				Log.w(TAG, "convertJSONObjectToDevice: Missing field detected in Device[" +
						deviceJson.toString() + "]");
				return null;
			}

            // Null when "poi" is absent, fails validDevicePoi, or its metadata object cannot be
            // built.
            JsonLocationRecord poi = parseDevicePoi(sectorId, areaId, remoteId, deviceJson
                    .optJSONObject("poi"));

			// proximityUUID may carry an extra factor after ';'
			String uuid = deviceJson.optString("proximityUUID");
			String factor = "0.0";
			// "U;1.5" gives uuid "U" and factor "1.5". Without ';' the factor stays "0.0", and
			// segments after the second are ignored. A factor that is not a number makes
			// Double.parseDouble throw NumberFormatException, which is not caught in this class.
			String[] tmpArray = uuid.split(";");
			uuid = tmpArray[0];
			if(tmpArray.length > 1){
				factor = tmpArray[1];
			}

            device = new LocationRecord(sectorId,
					areaId,
                    remoteId,
                    uuid,
                    deviceJson.optInt("major"),
                    deviceJson.optInt("minor"),
                    deviceJson.optDouble("x"),
                    deviceJson.optDouble("y"),
                    deviceJson.optBoolean("isPositioning"),
                    deviceJson.optDouble("nearDistance"),
                    deviceJson.optDouble("maxDistance"),
                    poi,
                    Double.parseDouble(factor)
            );
            return device;
        }else{
            return null;
        }
    }

	/**
	 * Only nearRequired is mandatory; poiId and metadatas fall back to defaults in parseDevicePoi.
	 */
	private boolean validDevicePoi(JSONObject devicePoiJson){
		boolean validDevicePoi = true;

		validDevicePoi = validDevicePoi && !devicePoiJson.isNull("nearRequired");
		if(devicePoiJson.isNull("nearRequired")) Log.w(TAG, "validChecking4DevicePOI: field[nearRequired] missing!");

		return validDevicePoi;
	}

    private JsonLocationRecord parseDevicePoi(String sectorId, String areaId, String deviceId,
													 JSONObject devicePOIJson){
        JsonLocationRecord poi = null;

        if(devicePOIJson!=null) {
			if (!validDevicePoi(devicePOIJson)) {
				Log.w(TAG, "convertJSONObjectToDevicePOI: Missing field detected in DevicePOI[" +
						devicePOIJson.toString() + "]");
				return null;
			}

            // Building the empty JSONObject is declared to throw JSONException; if it ever did,
            // poi stays null. Missing or null "metadatas" becomes an empty object.
            try {
                poi = new JsonLocationRecord(sectorId,
						areaId,
                        deviceId,
                        devicePOIJson.optString("poiId"),
                        devicePOIJson.optBoolean("nearRequired"),
                        devicePOIJson.isNull("metadatas") ? new JSONObject("{}") : devicePOIJson.optJSONObject("metadatas")
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return poi;
        }else{
            return null;
        }
    }

	/**
	 * Null when the array is absent; invalid or null entries are dropped.
	 */
	private SiteRecord[] parseLandmarks(String sectorId, String areaId,
										  JSONArray landmarksJSON){
		ArrayList<SiteRecord> landmarks = new ArrayList<>();

		if(landmarksJSON != null) {
			for (int i=0; i<landmarksJSON.length(); i++){
				SiteRecord landmark = parseLandmark(sectorId, areaId, landmarksJSON.optJSONObject(i));
				if(landmark!=null) {
					landmarks.add(landmark);
				}
			}
			return landmarks.toArray(new SiteRecord[landmarks.size()]);
		}else {
			return null;
		}
	}

	private boolean validLandmark(JSONObject landmarkJson){
		boolean validLandmark = true;

		validLandmark = validLandmark && !landmarkJson.isNull("vertexId");
		if(landmarkJson.isNull("vertexId")) Log.w(TAG, "validChecking4Landmark: field[vertexId] missing!");
		validLandmark = validLandmark && !landmarkJson.isNull("name");
		if(landmarkJson.isNull("name")) Log.w(TAG, "validChecking4Landmark: field[name] missing!");
		validLandmark = validLandmark && !landmarkJson.isNull("x");
		if(landmarkJson.isNull("x")) Log.w(TAG, "validChecking4Landmark: field[x] missing!");
		validLandmark = validLandmark && !landmarkJson.isNull("y");
		if(landmarkJson.isNull("y")) Log.w(TAG, "validChecking4Landmark: field[y] missing!");

		return validLandmark;
	}

	private SiteRecord parseLandmark(String sectorId, String areaId,
												 JSONObject landmarkJSON){

		SiteRecord landmark = null;
		if(landmarkJSON != null) {
			if (!validLandmark(landmarkJSON)) {
				Log.w(TAG, "convertJSONObjectToLandmark: Missing field detected in Landmark[" +
						landmarkJSON.toString() + "]");
				return null;
			}

			// regions, otherData and photoUrl default to empty strings; metadatas and
			// renditionUrls are null when absent or not objects.
			landmark = new SiteRecord(sectorId, areaId,
                    landmarkJSON.optString("vertexId"),
                    landmarkJSON.optString("name"),
                    landmarkJSON.optDouble("x"),
                    landmarkJSON.optDouble("y"),
                    landmarkJSON.optString("regions",""),
                    landmarkJSON.optString("otherData",""),
                    landmarkJSON.optJSONObject("metadatas"),
					landmarkJSON.optJSONObject("renditionUrls"),
					landmarkJSON.optString("photoUrl", "")
            );
		}

		return landmark;
	}

}
