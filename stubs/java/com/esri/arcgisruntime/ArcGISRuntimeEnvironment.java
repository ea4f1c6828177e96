/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {

    private ArcGISRuntimeEnvironment() {
    }

    /** The licence only takes the watermark off the drawn map, and nothing is drawn here. */
    public static void setLicense(String licenseKey) {
    }
}
