/*
 * Declares the source of related locations for a keyword, paged from a start index and returned as
 * an Observable.
 */
package hk.gov.elvador.app.domain.routing.datasource;

import rx.Observable;

public interface RelatedLocationDataSource {
    Observable locations(String keyword, int startIndex);
}
