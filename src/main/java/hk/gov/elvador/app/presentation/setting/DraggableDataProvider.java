package hk.gov.elvador.app.presentation.setting;

import java.util.List;

/**
 * Keeps the rows in the list it is given; changes made through it are made to that list.
 */
public class DraggableDataProvider<T extends AbstractDataProvider.Data> extends AbstractDataProvider {
    private List<T> data;

    public DraggableDataProvider(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Data getItem(int index) {
        return data.get(index);
    }

    @Override
    public void removeItem(int position) {
        data.remove(position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        data.add(toPosition, data.remove(fromPosition));
    }
}
