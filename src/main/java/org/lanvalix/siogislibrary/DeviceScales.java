/*
 * Looks up a per-device scale factor, kept as text, in a fixed table keyed by the device and model
 * names the platform reports.
 */
package org.lanvalix.siogislibrary;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

class DeviceScales {
    private static final Map<String, String> scaleByModel = new HashMap<>();

    static {
        scaleByModel.put("g2LG-D802", "0.5");
        scaleByModel.put("p1LG-H815", "0.6");
        scaleByModel.put("b1wLG-D838", "0.7");
        scaleByModel.put("g3LG-F400K", "0.7");
        scaleByModel.put("g3LG-D858HK", "0.7");
        scaleByModel.put("hlteSM-N9005", "1.0");
        scaleByModel.put("zerofltechnSM-G9250", "1.0");
        scaleByModel.put("t0lteGT-N7105", "1.0");
        scaleByModel.put("D6503D6503", "1.0");
        scaleByModel.put("klteSM-G900F", "1.0");
        scaleByModel.put("diorHM NOTE 1LTE", "1.0");
        scaleByModel.put("zerofltechnSM-G9200", "1.0");
        scaleByModel.put("g3LG-D855", "1.5");
        scaleByModel.put("D6633D6633", "1.0");
        scaleByModel.put("E6533E6533", "1.0");
        scaleByModel.put("F8332F8332", "0.7");
        scaleByModel.put("herolteSM-G930F", "0.7");
        scaleByModel.put("HWVKYVKY-L29", "2.0");
    }

    public static String getDeviceKey() {
        // The two names are joined without a separator, so the table keys are the exact
        // concatenations.
        return Build.DEVICE + Build.MODEL;
    }

    public static String getDeviceScale() {
        String key = getDeviceKey();
        String scale = scaleByModel.get(key);
        if (scale == null) {
            // Unlisted devices get "1", written without the ".0" that the listed entries use.
            scale = "1";
        }
        return scale;
    }
}
