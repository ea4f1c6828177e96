package hk.gov.elvador.app.domain.info.datasource;

import java.math.BigDecimal;

import rx.Observable;

public interface WsIdentifyDataSource {
    /**
     * Emits what the web service identifies at x, y for the map version, layers and scale.
     */
    Observable list(BigDecimal x, BigDecimal y, int mapVersionId, String mapLayers, double mapScale);
}
