/*
 * Binds a list of facilities to RecyclerView rows, each row a single text line that shows the
 * facility's display text.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.gov.elvador.app.presentation.info.model.facility.Facility;

import java.util.List;

/**
 * Lists minibus or ferry stops, or cross-harbour taxi stands, one row per stop with its name.
 */
public class GreenMiniBusAdapter extends RecyclerView.Adapter<GreenMiniBusAdapter.ViewHolder> {

    /**
     * Kept by reference, so rows show the list's contents at the time they are bound, and the item
     * count is read from it on each call.
     */
    private List<? extends Facility> list;

    public GreenMiniBusAdapter(List<? extends Facility> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A platform layout whose text view has the id text1. The parent is passed for layout
        // params, and false leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameTextView.setText(list.get(position).getDisplayText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;

        ViewHolder(View view) {
            super(view);
            // The row's root view is the text view itself, found here once per holder and reused
            // on every bind.
            nameTextView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
