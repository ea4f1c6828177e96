/*
 * RecyclerView adapter that shows route steps as rows, each with a distance in metres, a text and
 * an icon. The icon comes from a RoutingInstructionImage chosen once by routing mode. One row is
 * painted red as the highlighted step, and the other rows alternate between two light blue shades.
 * setHighlightPosition only stores the index, so the caller has to ask the RecyclerView to rebind
 * before the colour changes appear.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.graphics.Color;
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
import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;

import java.util.List;

public class RoutingInstructionAdaptor extends RecyclerView.Adapter<RoutingInstructionAdaptor.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_instruction)
        TextView instructionText;
        @BindView(R.id.iv_instruction)
        ImageView instructionImage;
        @BindView(R.id.tv_distance)
        TextView distanceText;
        @BindView(R.id.rl_container)
        RelativeLayout relativeLayout;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private List<RoutingInstructionModel> routingInstructionModelList;
    /**
     * Starts at 0, so the first row is red until another position is set.
     */
    private int highlightPosition;
    private RoutingInstructionImage routingInstructionImage;

    /**
     * The list is kept, not copied, and in vehicle mode its first element is changed in place. An
     * empty list in vehicle mode makes get(0) throw.
     */
    public RoutingInstructionAdaptor(List<RoutingInstructionModel> routingInstructionModelList, RoutingMode routingMode) {
        this.routingInstructionModelList = routingInstructionModelList;
        // For vehicle routes a leading "continue" (0) step is shown as the origin (8)
        if (routingMode.equals(RoutingMode.VEHICLE) && this.routingInstructionModelList.get(0).getSign() == 0) {
            this.routingInstructionModelList.get(0).setSign(8);
        }
        // The icon mapper is chosen here once, so later bindings reuse it without checking the
        // mode again.
        routingInstructionImage = RoutingInstructionImage.newInstance(routingMode);
    }

    @Override
    public RoutingInstructionAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_routing_instruction, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RoutingInstructionAdaptor.ViewHolder holder, int position) {
        RoutingInstructionModel current = routingInstructionModelList.get(position);

        // The distance is joined with a unit suffix, so 120 is shown as "120 m".
        holder.distanceText.setText(current.getDistance() + " m");
        holder.instructionText.setText(current.getText());
        holder.instructionImage.setImageResource(routingInstructionImage.decodeImage(current.getSign()));


        // The highlight takes priority over striping, so position 4 is red when highlighted and
        // otherwise gets the even shade #e0f3fb.
        if (highlightPosition == position) {
            holder.relativeLayout.setBackgroundColor(Color.RED);
        } else if (position %2 ==0){
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#e0f3fb"));
        } else {
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#e9f7fc"));
        }
    }

    @Override
    public int getItemCount() {
        return routingInstructionModelList.size();
    }

    /**
     * Rows are not rebound here, so notifyItemChanged or notifyDataSetChanged must follow for the
     * colour to update.
     */
    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }
}
