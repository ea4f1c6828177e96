/*
 * Shows government notifications in a RecyclerView, each row with its schedule date as relative
 * time from the supplied PrettyTime and its message body. The subject text is filled in, but its
 * view is hidden on every bind.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.model.GovNotification;

import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class GovNotificationAdaptor extends RecyclerView.Adapter<GovNotificationAdaptor.ViewHolder> {

    private List<GovNotification> list;
    /**
     * Supplied by the caller, so its locale and reference time are set outside this adapter; for
     * example, a date two hours before that reference formats as text like "2 hours ago".
     */
    private PrettyTime prettyTime;

    public GovNotificationAdaptor(List<GovNotification> list, PrettyTime prettyTime) {
        this.list = list;
        this.prettyTime = prettyTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gov_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GovNotification govNotification = list.get(position);
        holder.subjectTextView.setText(govNotification.getSubject());
        // GONE hides the subject and also removes its space from the layout; the text is still
        // set, so only this visibility call decides whether it shows.
        holder.subjectTextView.setVisibility(View.GONE);

        holder.dateTimeTextView.setText(prettyTime.format(govNotification.getScheduleDate()));
        holder.contentTextView.setText(govNotification.getMsg());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_datetime)
        TextView dateTimeTextView;

        @BindView(R.id.tv_subject)
        TextView subjectTextView;

        @BindView(R.id.tv_content)
        TextView contentTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
