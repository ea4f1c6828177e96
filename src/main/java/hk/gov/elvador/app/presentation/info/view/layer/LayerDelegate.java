/*
 * Contract for a map layer: attach it to a MapView, clear its graphics, and detach it.
 */
package hk.gov.elvador.app.presentation.info.view.layer;

import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.MapView;

public interface LayerDelegate {
    void detach();

    void clearLayer();

    void setMapView(MapView mapView, ArcGISMap map);
}
