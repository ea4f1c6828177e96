/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.symbology;

import java.util.List;

public class CompositeSymbol extends Symbol {

    public CompositeSymbol() {
    }

    public CompositeSymbol(List<Symbol> symbols) {
    }
}
