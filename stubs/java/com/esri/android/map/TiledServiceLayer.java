/*
 * Stand-in for ArcGIS Runtime SDK for Android 10.x, com.esri.android.map.TiledServiceLayer: a
 * layer drawn from tiles that a subclass fetches in getTile. Nothing is rendered here.
 */
package com.esri.android.map;

import com.esri.core.geometry.Point;

public abstract class TiledServiceLayer extends Layer {
    protected TiledServiceLayer(String url) {
        super(url);
    }

    /** The tiling scheme would tell a map which tiles to ask for; nothing asks here but the caller. */
    protected void setTileInfo(TileInfo tileInfo) {
    }

    /** The image of one tile, fetched by the subclass. */
    protected abstract byte[] getTile(int level, int col, int row) throws Exception;

    /** The tiling scheme: origin, the scale and resolution of each level, and the tile size. */
    public static class TileInfo {
        public TileInfo(Point origin, double[] scales, double[] resolutions, int levels, int dpi,
                int tileWidth, int tileHeight) {
        }
    }
}
