package hk.gov.elvador.app.domain.info.datasource;

import hk.gov.elvador.app.domain.info.interactor.QueryTaskParams;

import rx.Observable;

public interface QueryTaskDataSource {
    /**
     * Emits the facilities that match the where clause and lie within bufferDistance of the
     * point of params (no spatial filter when bufferDistance is 0).
     */
    Observable query(String where, String[] outfield, QueryTaskParams params, int bufferDistance);
}
