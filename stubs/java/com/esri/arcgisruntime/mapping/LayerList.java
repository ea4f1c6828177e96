/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LayerList extends CopyOnWriteArrayList<Layer> {
}
