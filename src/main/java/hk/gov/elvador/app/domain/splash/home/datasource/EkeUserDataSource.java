/*
 * Declares a source with no parameters whose get call returns an Observable.
 */
package hk.gov.elvador.app.domain.splash.home.datasource;

import rx.Observable;

public interface EkeUserDataSource {
    Observable get();
}
