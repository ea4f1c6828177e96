/*
 * Backs a list view with an ArrayList of Comment rows, mapping each row's CommentItemType to one
 * of three view types. getView fills a plain label for header and show-more rows and a comment
 * layout for the rest, loading pictures through Picasso. The list is held by reference, not
 * copied, so whatever the caller puts in it is what the adapter reads.
 */
package hk.gov.elvador.wke.myke.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hk.gov.elvador.wke.myke.Model.Comment;
import hk.gov.elvador.wke.myke.R;
import hk.gov.elvador.wke.myke.WKE_PictureActivity;

import java.util.ArrayList;

/**
 * Rows of the comment list: the header, the comments (author picture, name, message, photo) and
 * the "show more" row. A tap on a comment's photo opens it full screen.
 */
public class WKE_CommentAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Comment> comments;

    public WKE_CommentAdapter(Activity activity, ArrayList<Comment> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, three in all, so ListView only hands back a convertView
        // made for the same kind of row.
        return Comment.CommentItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, so it always falls in 0 to getViewTypeCount() - 1 as that
        // method requires.
        return comments.get(position).getType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = comments.get(position);
        if (comment.getType() != Comment.CommentItemType.COMMENT) {
            // Header and show-more rows share the label layout, so a recycled convertView for
            // these types is already that TextView and can be cast.
            TextView label = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.wke_comment_label, parent, false));
            // E.g., a SHOW_MORE row whose showMoreSize is 12 gets the show-more string formatted
            // with 12; the header row never reads the size.
            label.setText(comment.getType() == Comment.CommentItemType.SHOW_MORE
                    ? activity.getString(R.string.wke_comments_show_more, comment.getShowMoreSize())
                    : activity.getString(R.string.wke_comments_title));
            return label;
        }

        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.wke_comment_item, parent, false);
        ((TextView) view.findViewById(R.id.wke_comment_username)).setText(comment.username);
        ((TextView) view.findViewById(R.id.wke_comment_message)).setText(comment.comment);

        ImageView userImage = (ImageView) view.findViewById(R.id.wke_comment_user_image);
        // Without an address, the request left over from a recycled row is cancelled and the image
        // cleared, so a late download cannot show another comment's author in this row.
        if (comment.profilePicURL != null && !comment.profilePicURL.isEmpty()) {
            Picasso.with(activity).load(comment.profilePicURL).into(userImage);
        } else {
            Picasso.with(activity).cancelRequest(userImage);
            userImage.setImageDrawable(null);
        }

        ImageView photo = (ImageView) view.findViewById(R.id.wke_comment_photo);
        final String photoUrl = comment.commentPhotos;
        // A recycled row may still carry a visible photo and a listener from an earlier comment,
        // so the else branch hides the view and drops the listener.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            photo.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(photoUrl).into(photo);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // photoUrl is final so each listener captures the address of its own row's
                    // photo.
                    Intent intent = new Intent(activity, WKE_PictureActivity.class);
                    intent.putExtra("image_url", photoUrl);
                    activity.startActivity(intent);
                }
            });
        } else {
            photo.setVisibility(View.GONE);
            photo.setOnClickListener(null);
        }
        return view;
    }
}
