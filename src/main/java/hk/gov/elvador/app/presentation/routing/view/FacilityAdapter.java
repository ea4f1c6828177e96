/*
 * Shows GeneralFacility items in a RecyclerView, each row with the facility's display text and an
 * icon picked from its facility type through getIconRes.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.facility.GeneralFacility;

import java.util.List;

public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount reads its current size, so changes show only after the
     * adapter is notified.
     */
    private List<GeneralFacility> list;

    public FacilityAdapter(List<GeneralFacility> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_general_facility, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GeneralFacility generalFacility = list.get(position);
        holder.nameTextView.setText(generalFacility.getDisplayText());
        // The icon is set on every bind, so a recycled row never keeps another item's image.
        holder.icon.setImageResource(getIconRes(generalFacility.getFacilityType()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameTextView;

        @BindView(R.id.iv_facility_type)
        ImageView icon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Static and without side effects, so it can run on every bind; a null or unknown type gets
     * the same result as any other.
     */
    private static int getIconRes(String facilityType) {
        // every facility type uses the same icon
        return R.drawable.ic_info_faci;
    }
}
