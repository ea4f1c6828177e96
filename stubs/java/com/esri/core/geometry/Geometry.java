/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.core.geometry.Geometry.
 */
package com.esri.core.geometry;

public abstract class Geometry {
}
