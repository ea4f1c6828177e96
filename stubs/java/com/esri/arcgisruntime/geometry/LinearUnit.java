/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.geometry;

/** Metres are the only linear unit the project asks for. */
public class LinearUnit {

    public LinearUnit(LinearUnitId id) {
    }
}
