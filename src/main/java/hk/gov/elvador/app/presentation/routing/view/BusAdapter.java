/*
 * Shows Bus items in a RecyclerView, one row per bus with its route name, company name and start
 * and end locations. The constructor reads company names, a location format string and three
 * special-message strings once, and onBindViewHolder combines them with each Bus. The list is kept
 * by reference, so changes to it show only after the adapter is notified.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.facility.Bus;
import hk.gov.elvador.app.presentation.info.util.BusCompanyNameHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusAdapter extends RecyclerView.Adapter<BusAdapter.ViewHolder> {

    private List<Bus> list;
    private final Map<String, String> companyCodeNameMap;
    private final String locationFormat;
    private final Map<String, String> specialMsgMap;

    public BusAdapter(List<Bus> list, Context context) {
        this.list = list;
        // onBindViewHolder lower-cases each company code before looking it up in this map.
        this.companyCodeNameMap = BusCompanyNameHelper.getAllNames(context);
        // Used with String.format and two arguments, the start and end names, and the result is
        // then parsed as HTML.
        this.locationFormat = context.getString(R.string.bus_route_location_format);
        this.specialMsgMap = getSpecialMsg(context);
    }

    /**
     * Maps special type codes "1" to "3" to localized messages; any other code, null included,
     * finds no entry and so adds nothing.
     */
    private Map<String, String> getSpecialMsg(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("1", context.getString(R.string.bus_special_1));
        map.put("2", context.getString(R.string.bus_special_2));
        map.put("3", context.getString(R.string.bus_special_3));
        return map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bus bus = list.get(position);
        // Lower-casing the code lets it match the map whatever case the data uses.
        String companyString = companyCodeNameMap.get(bus.getCompanyCode().toLowerCase());
        String specialMsg = specialMsgMap.get(bus.getSpecialType());
        // For example, with special type "2" the company text becomes the company name followed by
        // that message in brackets, as in "Name (msg)".
        if (specialMsg!=null) {
            companyString = companyString + " ("+specialMsg+")";
        }
        holder.routeTextView.setText(bus.getRouteName());
        holder.companyTextView.setText(companyString);
        // fromHtml lets the format string carry markup around the two location names.
        holder.locTextView.setText(Html.fromHtml(String.format(locationFormat, bus.getLocStartName(), bus.getLocEndName())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_route_name)
        TextView routeTextView;

        @BindView(R.id.tv_company)
        TextView companyTextView;

        @BindView(R.id.tv_loc_start_end)
        TextView locTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
