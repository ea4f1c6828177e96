/*
 * Turns taps on a RecyclerView's rows into calls that carry the row's adapter position. The
 * instance registers itself as the RecyclerView's tag and as a child-attach listener. Each row
 * view gets the one shared click listener as it is attached, and that listener looks up the row's
 * position and hands it to the current item listener.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hk.gov.elvador.app.R;

/**
 * Row clicks for a RecyclerView. One instance is kept per RecyclerView, so calling addTo again
 * returns it and a new listener replaces the old one.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at click time rather than stored per view, because
            // recycled views are rebound to other rows.
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION means the view has no adapter row right now, so the tap is dropped; taps
            // are also dropped while no listener is set.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The listener is set on every attach, so rows that are created or recycled later are
            // covered too.
            view.setOnClickListener(onClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Stored under this key so that addTo finds this instance instead of building a second one
        // for the same RecyclerView.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
