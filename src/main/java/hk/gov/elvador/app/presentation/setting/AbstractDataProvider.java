package hk.gov.elvador.app.presentation.setting;

/**
 * Ordered rows behind a draggable list. Positions are list indices.
 */
public abstract class AbstractDataProvider {

    /**
     * One row of the list.
     */
    public interface Data {
        long getId();

        int getViewType();

        String getText();

        boolean isSectionHeader();

        boolean isPinned();

        void setPinned(boolean pinned);
    }

    public abstract int getCount();

    public abstract Data getItem(int index);

    public abstract void removeItem(int position);

    /**
     * Takes the row at fromPosition out and puts it back at toPosition; the rows between shift by
     * one.
     */
    public abstract void moveItem(int fromPosition, int toPosition);
}
