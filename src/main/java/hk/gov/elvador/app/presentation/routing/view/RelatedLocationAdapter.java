/*
 * Binds a list of related-location models to RecyclerView rows, each a single text line with the
 * place name; the location and vacancy are not shown.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.gov.elvador.app.presentation.routing.model.RelatedLocationModel;

import java.util.List;

/**
 * Lists the places found for a typed keyword, one row per place name.
 */
public class RelatedLocationAdapter extends RecyclerView.Adapter<RelatedLocationAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read its current contents on each call.
     */
    private List<RelatedLocationModel> list;

    public RelatedLocationAdapter(List<RelatedLocationModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A platform single-line layout; false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position runs from 0 to getItemCount() - 1, so it always indexes the list as it
        // stands now.
        holder.nameTextView.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;

        ViewHolder(View view) {
            super(view);
            nameTextView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
