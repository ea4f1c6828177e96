/*
 * Lists car parks in a RecyclerView, each row with the vacancy count for one vehicle type and the
 * car park's name. The vehicle type is fixed when the adapter is built and passed to
 * CarParkDisplayHelper on every bind to pick the vacancy figure. The first row uses a different
 * icon from all the others.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.util.CarParkDisplayHelper;

import java.util.List;

public class NearbyCarParkAdapter extends RecyclerView.Adapter<NearbyCarParkAdapter.ViewHolder> {

    private List<SearchCarParkViewModel> routingInstructionModelList;
    /**
     * No method in this class changes it after construction, so showing another vehicle type means
     * building a new adapter.
     */
    private VehicleType vehicleType;

    public NearbyCarParkAdapter(List<SearchCarParkViewModel> routingInstructionModelList, VehicleType vehicleType) {
        this.routingInstructionModelList = routingInstructionModelList;
        this.vehicleType = vehicleType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nearby_carpark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchCarParkViewModel searchCarParkViewModel = routingInstructionModelList.get(position);

        // Shows "-" when there is no vacancy result or the helper finds no entry for the vehicle
        // type; otherwise it shows the number, so an entry with vacancy 12 shows "12". The helper
        // is called once for the null check and again to read the value.
        String vacancyText = searchCarParkViewModel.getVacancyResult() != null && CarParkDisplayHelper.getVacancy(searchCarParkViewModel.getVacancyResult(), vehicleType) != null ?
                String.valueOf(CarParkDisplayHelper.getVacancy(searchCarParkViewModel.getVacancyResult(), vehicleType).getVacancy()) : "-";
        holder.vacancyTextView.setText(vacancyText);
        holder.locationTextView.setText(searchCarParkViewModel.getName());
        // Position 0 gets ic_facility_faci and every other row gets ic_facility_parking; setting
        // the icon in both branches keeps recycled rows from showing a stale one.
        if (position == 0) {
            holder.iconImageView.setImageResource(R.drawable.ic_facility_faci);
        } else {
            holder.iconImageView.setImageResource(R.drawable.ic_facility_parking);
        }

    }

    @Override
    public int getItemCount() {
        return routingInstructionModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_vacancy)
        TextView vacancyTextView;

        @BindView(R.id.tv_location)
        TextView locationTextView;

        @BindView(R.id.iv_type)
        ImageView iconImageView;

        @BindView(R.id.rl_container)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
