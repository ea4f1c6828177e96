package hk.gov.elvador.app.presentation.info.view.poi;

import hk.gov.elvador.app.presentation.setting.AbstractDataProvider;

/**
 * Wraps one Destination as a list row. Rows are never section headers or pinned, and setPinned
 * does nothing.
 */
public class DestinationOrderData implements AbstractDataProvider.Data {

    private Destination destination;

    public DestinationOrderData(Destination destination) {
        this.destination = destination;
    }

    @Override
    public long getId() {
        // The stable id is the hash of the name, so two rows with equal names get equal ids.
        return destination.getName().hashCode();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String getText() {
        return destination.getName();
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public void setPinned(boolean pinned) {
    }

    public Destination getDestination() {
        return destination;
    }

}
