/*
 * Lists the stops of a bus route in a RecyclerView, each row showing the stop name parsed as HTML,
 * its sequence number and a line-and-stop icon. The icon's background draws the connecting line,
 * with an end variant for the last row, and its image marks whether the stop is in range.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;

import java.util.List;

public class BusStopAdapter extends RecyclerView.Adapter<BusStopAdapter.ViewHolder> {

    private List<Bus> list;

    public BusStopAdapter(List<Bus> list) {
        this.list = list;
        // Logs the whole list through its toString at debug level each time an adapter is built.
        Log.d("BusStopAdapter","BusStopAdapter(): list:"+list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bus_stop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bus bus = list.get(position);
        holder.stopNameTextView.setText(Html.fromHtml(bus.getStopName()));
        // Concatenating with an empty string makes the argument a String, so a numeric sequence is
        // shown as text and not taken by setText as a resource id.
        holder.stopSeqTextView.setText(bus.getStopSeq() + "");
        setImage(holder.busStopImageView, position, bus);
    }

    private void setImage(ImageView imageView, int position, Bus bus) {
        // Only the last position gets the end-line background; with 5 stops that is position 4.
        if ( getItemCount() - 1 == position) {
            imageView.setBackgroundResource(R.drawable.bus_route_end_line);
        } else {
            imageView.setBackgroundResource(R.drawable.bus_route_line);
        }
        // Both branches set an image, so a recycled row never keeps the previous stop's state.
        if(bus.isInRange()){
            imageView.setImageResource(R.drawable.bus_stop);
        } else {
            imageView.setImageResource(R.drawable.bus_stop_off);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stop_name)
        TextView stopNameTextView;

        @BindView(R.id.tv_stop_seq)
        TextView stopSeqTextView;

        @BindView(R.id.iv_bus_stop)
        ImageView busStopImageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
