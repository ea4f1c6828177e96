/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

/** A layer whose tiles a subclass supplies; nothing is drawn here, so getTile is only called by whoever wants a tile. */
public abstract class ImageTiledLayer extends Layer {

    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    protected abstract byte[] getTile(TileKey tileKey);
}
