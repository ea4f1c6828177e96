package hk.gov.elvador.app.domain.info.datasource;

import rx.Observable;

public interface PedestrianRouteDataSource {
    /**
     * Emits the pedestrian route through the given points, each as x, y, z.
     */
    Observable execute(double[][] coordinates);

    /**
     * The covered option stays until set again.
     */
    void setOptionCovered(boolean isOptionCovered);

    /**
     * The barrier-free option stays until set again.
     */
    void setOptionBarrierFree(boolean isOptionBarrierFree);
}
