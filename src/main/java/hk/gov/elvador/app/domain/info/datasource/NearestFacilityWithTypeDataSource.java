package hk.gov.elvador.app.domain.info.datasource;

import java.math.BigDecimal;

import rx.Observable;

public interface NearestFacilityWithTypeDataSource {
    /**
     * Emits the facilities of the given type nearest to x, y.
     */
    Observable list(BigDecimal x, BigDecimal y, String facilityType);
}
