/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;

public class QueryParameters {

    Geometry geometry;
    String whereClause;

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }
}
