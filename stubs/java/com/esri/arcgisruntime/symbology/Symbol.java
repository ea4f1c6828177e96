/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

/** How a graphic would be drawn. Nothing is drawn here, so symbols keep only what the project reads back. */
public abstract class Symbol {
}
