/*
 * Sets the ArcGIS runtime license, then wraps the map view, its two map buttons and loading image
 * in an EkeMap, configures it and returns it.
 */
package hk.gov.elvador.app.presentation.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.presentation.map.EkeMap;

public class MapViewUtils {

    public static EkeMap configureMapView(MapView mapView, ImageView mapButton, TextView bkMapButton, ImageView loadingImage){

        ArcGISRuntimeEnvironment.setLicense("ARCGIS_RUNTIME_LICENSE_PLACEHOLDER");

        EkeMap ekeMap = new EkeMap(mapView,mapButton,bkMapButton,loadingImage);

        ekeMap.configure();

        return ekeMap;
    }

}
