/*
 * Lifecycle hooks that a screen forwards to its presenter: destroy, pause and resume.
 */
package hk.gov.elvador.app.presentation.home.presenter;

public interface BasePresenter {

    void destroy();

    void pause();

    void resume();
}
