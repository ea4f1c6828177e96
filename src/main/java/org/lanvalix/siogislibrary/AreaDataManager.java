package org.lanvalix.siogislibrary;

import android.content.Context;

/**
 * SmartLocationManager's data manager: the device profile and the sector cache, for the server
 * and project of a DataConfig.
 */
class AreaDataManager extends DeviceProfileManager {

    AreaDataManager(Context context, DataConfig config) {
        // ServerHelper puts "http://" in front of the host it is given.
        super(context, new ServerHelper(config.serverUrl.replaceFirst("^http://", ""), config.projectId, config.authKey),
                config.serverUrl + "/device-profiles/deviceprofile.csv");
    }

    /** Fetches this device's profile; blocking, so off the main thread. */
    void prepareRefresh() {
        fetchProfileFromServer();
    }

    void refreshAllSectorsFromServer(RefreshAllSectorsFromServerCallback callback) {
        refreshAllSectors(callback);
    }

    Area[] loadBackupAreas() {
        return getAllAreas();
    }

    /** The profile's number for this device (its beacon distance scale), 0 when it has none. */
    double getNotifyDuration() {
        return getDoubleValue();
    }

    /** The profile's second number for this device (its step threshold), 0 when it has none. */
    float getOrientationThreshold() {
        return getFloatValue();
    }
}
