/*
 * Declares the source that returns autocomplete results for a keyword as an RxJava Observable.
 */
package hk.gov.elvador.app.domain.routing.datasource;

import rx.Observable;

public interface AutoCompleteDataSource {
    Observable result(String keyword);
}
