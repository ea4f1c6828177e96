/*
 * Concrete BitmapMap that hands its scale extents to the base unchanged.
 */
package org.lanvalix.siogislibrary;

class ScaledBitmapMap extends BitmapMap {

    public ScaledBitmapMap(float scaleX, float scaleY) {
        super(scaleX, scaleY);
    }
}
