package hk.gov.elvador.app.domain.home.datasource;

import rx.Observable;

public interface HighlightPostDataSource {
    /**
     * Emits the highlight posts together with the app version and the special notice.
     */
    Observable hightlightPosts();
}
