/*
 * Wraps one Destination as a row of the reorderable route list. It gives the list provider a
 * per-instance id, view type 0 and the destination's name as text. Rows are never section headers
 * or pinned, and setPinned has no effect.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import hk.gov.elvador.app.presentation.setting.AbstractDataProvider;

import java.util.concurrent.atomic.AtomicLong;

public class DestinationOrderData implements AbstractDataProvider.Data {

    /**
     * Counter shared by every instance; getAndIncrement is atomic, so rows created on different
     * threads still get distinct ids, starting from 0.
     */
    private static final AtomicLong sNextId = new AtomicLong();

    private final long id = sNextId.getAndIncrement();

    private Destination destination;

    public DestinationOrderData(Destination destination) {
        this.destination = destination;
    }

    @Override
    public long getId() {
        // The stable id is assigned per row, so two rows with equal names still get distinct ids.
        return id;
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
