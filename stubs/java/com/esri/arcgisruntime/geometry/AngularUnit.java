/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

/** The unit of the azimuths, which the project never reads. */
public class AngularUnit {

    public AngularUnit(AngularUnitId id) {
    }
}
