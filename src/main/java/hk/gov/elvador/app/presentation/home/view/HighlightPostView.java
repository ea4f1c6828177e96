/*
 * Contract for a view that renders one highlight post model.
 */
package hk.gov.elvador.app.presentation.home.view;

import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;

public interface HighlightPostView {

    void showPost(HighlightPostModel highlightPostModel);
}
