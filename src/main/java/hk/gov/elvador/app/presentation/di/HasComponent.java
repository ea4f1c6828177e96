package hk.gov.elvador.app.presentation.di;

/**
 * Implemented by the activities whose fragments inject themselves from the activity's component.
 */
public interface HasComponent<C> {
    C getComponent();
}
