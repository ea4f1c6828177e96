/*
 * Loads a CSV of per-device values and answers lookups for the current device, keyed by
 * DeviceScales.getDeviceKey(). fetchProfileFromServer reads the CSV at profileUrl and falls back
 * to the bundled deviceprofile.csv asset on a non-200 status or any exception. Both loaders add to
 * the same two maps without clearing them, so a later load overwrites keys it shares with an
 * earlier one. Until a load has run, both getters return 0.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

class DeviceProfileManager extends SIOGISDataManagerBase {

    private Context context;
    // device key -> second CSV column, from the server or the bundled asset
    private Map<String, String> cloudProfileMap = new HashMap<>();
    // device key -> third CSV column
    private Map<String, String> floatValueMap = new HashMap<>();
    // the CSV on the server the caller names
    private String profileUrl;

    public DeviceProfileManager(Context context, ServerHelper serverHelper, String profileUrl){
        super(context, serverHelper, null);
        this.context = context;
        this.profileUrl = profileUrl;
    }

    /**
     * Returns the third column for the current device, or 0.0f when the key is absent or the text
     * fails to parse.
     */
    public float getFloatValue(){
        String deviceName = DeviceScales.getDeviceKey();
        if(floatValueMap != null && floatValueMap.containsKey(deviceName)){
            try {
                // Only the value is trimmed; keys are compared as read, so a row starting "key
                // ,1.5" does not match "key".
                return Float.valueOf(floatValueMap.get(deviceName).trim());
            } catch (NumberFormatException e) {
                Log.e("DeviceProfile", e.toString());
            }
        }
        return 0.0f;
    }

    public double getDoubleValue(){
        String deviceName = DeviceScales.getDeviceKey();
        if(cloudProfileMap != null && cloudProfileMap.containsKey(deviceName)){
            try {
                return Double.valueOf(cloudProfileMap.get(deviceName).trim());
            } catch (NumberFormatException e) {
                Log.e("DeviceProfile", e.toString());
                return 0.0;
            }
        }
        else return 0.0;
    }

    /**
     * Blocking network I/O: Android throws when this runs on the main thread, and the catch below
     * turns that into the asset fallback.
     */
    public void fetchProfileFromServer() {
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            try {
                URL url = new URL(profileUrl);
                conn = (HttpURLConnection) url.openConnection();

                is = conn.getInputStream();
                // getInputStream runs before the status check, and HttpURLConnection throws there
                // for error statuses, so those responses reach the catch rather than the else.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line = null;
                    String[] values = null;
                    while ((line = reader.readLine()) != null) {
                        // split drops trailing empty fields: "a,," has length 1 and is skipped,
                        // "a,1.5" fills only cloudProfileMap, "a,1.5,0.8" fills both, and "a,,0.8"
                        // stores an empty second column that getDoubleValue turns into 0.0.
                        values = line.split(",");
                        if(values.length==1) continue;
                        if (values.length >= 2) cloudProfileMap.put(values[0], values[1]);
                        if (values.length >= 3) floatValueMap.put(values[0], values[2]);
                    }

                } else {
                    loadProfileFromAssets();
                }
            } catch (Exception e) {
                Log.e("DeviceProfile", e.toString());
                // Rows read before the failure stay in the maps, and asset rows then overwrite any
                // shared keys.
                loadProfileFromAssets();
            }

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }



    public void loadProfileFromAssets(){

        try {
            // Rows are parsed as in fetchProfileFromServer; an IOException, such as a missing
            // asset, is only logged and keeps rows already read.
            InputStreamReader is = new InputStreamReader(context.getAssets().open("deviceprofile.csv"));
            BufferedReader reader = new BufferedReader(is);
            String line = null;
            String[] values = null;
            while ((line = reader.readLine()) != null) {
                values = line.split(",");
                if(values.length==1) continue;
                if (values.length >= 2) cloudProfileMap.put(values[0], values[1]);
                if (values.length >= 3) floatValueMap.put(values[0], values[2]);
            }
            is.close();

        } catch (IOException e) {
            Log.d("DeviceProfile", "IO Exception Happens");
        }
    }
}
