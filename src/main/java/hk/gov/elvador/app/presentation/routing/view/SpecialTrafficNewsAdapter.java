/*
 * RecyclerView adapter that lists special traffic news items using the notification row layout.
 * For each item it sets the detail text and turns URLs, emails, phone numbers and addresses in it
 * into links. It also shows the date as year/month/day with 24-hour time, and sets the summary on
 * a subject view that is then hidden. The list is kept by reference, so any change to it needs a
 * notify call on this adapter.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.SpecialTrafficNews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class SpecialTrafficNewsAdapter extends RecyclerView.Adapter<SpecialTrafficNewsAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_datetime)
        TextView dateTimeTextView;
        @BindView(R.id.tv_content)
        TextView contentTextView;
        @BindView(R.id.tv_subject)
        TextView subjectTextView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    private List<SpecialTrafficNews> list;
    private PrettyTime prettyTime;

    public SpecialTrafficNewsAdapter(List<SpecialTrafficNews> list, PrettyTime prettyTime) {
        this.list = list;
        this.prettyTime = prettyTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gov_notification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpecialTrafficNews n = list.get(position);
        holder.contentTextView.setText(n.getDetail());
        // getDetail must not be null here, because contains is called on it.
        if (n.getDetail().contains("www")) {
            Log.d("debug", n.getDetail());
        }
        // Links are added after setText because addLinks works on the text the view already holds,
        // so a later setText would drop them.
        Linkify.addLinks(holder.contentTextView, Linkify.ALL);
        holder.dateTimeTextView.setText(getDateTimeStr(n.getDate()));
        holder.subjectTextView.setText(n.getSummary());
        // The summary is set but the view is hidden on every bind, so it never shows.
        holder.subjectTextView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A new formatter is built on each call with the device's default locale and time zone, so an
     * item's shown time depends on those settings.
     */
    private String getDateTimeStr(Date dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateFormat.format(dateTime);
    }
}
