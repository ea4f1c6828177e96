/*
 * Adapts a provider of route stops to a RecyclerView that supports drag reordering and right-swipe
 * removal through the advrecyclerview library. Each row binds its text, a marker image chosen from
 * its current position, a click listener supplied by the owner and a delete button. The delete
 * button and a completed right swipe both report the position to the EventListener and do not
 * remove anything themselves. Moves are applied straight to the provider, and the start and end of
 * a drag rebind every row so backgrounds and markers follow the new order. setEventListener is
 * expected before rows can be tapped, because the delete button calls the listener directly, while
 * the swipe action skips the call when no listener is set.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.util.PedestrianLayerHelper;
import hk.gov.elvador.app.presentation.setting.AbstractDataProvider;
import hk.gov.elvador.app.presentation.setting.utils.DrawableUtils;
import hk.gov.elvador.app.presentation.setting.utils.ViewUtils;

class DraggableDestinationItemAdapter
        extends RecyclerView.Adapter<DraggableDestinationItemAdapter.MyViewHolder>
        implements DraggableItemAdapter<DraggableDestinationItemAdapter.MyViewHolder>
        , SwipeableItemAdapter<DraggableDestinationItemAdapter.MyViewHolder>
{
    private static final String TAG = "MyDraggableItemAdapter";

    /**
     * Receives removal requests; the adapter itself never removes anything from mProvider.
     */
    private EventListener mEventListener;
    /**
     * Backing data; the positions the library passes in are used directly as indices into this
     * provider.
     */
    private AbstractDataProvider mProvider;
    private View.OnClickListener onClickListener;

    /**
     * Empty interfaces that only bring the library's swipe and drag constants into scope under
     * shorter names.
     */
    private interface Swipeable extends SwipeableItemConstants {
    }

    private interface Draggable extends DraggableItemConstants {
    }

    /**
     * Callback for a request to remove the row at a position; the receiver decides whether and how
     * the row is removed.
     */
    public interface EventListener {
        void onItemRemoved(int position);
    }

    /**
     * Holds the views of list_item_destination. mContainer is the part that slides during a swipe
     * and the part that receives the drag backgrounds.
     */
    public static class MyViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        public FrameLayout mContainer;
        public View mDragHandle;
        public TextView mTextView;
        public View mDeleteView;
        public ImageView mIconView;

        public MyViewHolder(View v) {
            super(v);
            mContainer = (FrameLayout) v.findViewById(R.id.container);
            mDragHandle = v.findViewById(R.id.drag_handle);
            mIconView = (ImageView) v.findViewById(R.id.iv_number);
            mTextView = (TextView) v.findViewById(android.R.id.text1);
            mDeleteView = (View) v.findViewById(R.id.iv_delete);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }
    }

    /**
     * Stable ids pair with getItemId, which returns each row's own id, so RecyclerView can follow
     * rows by id while their positions change during moves.
     */
    public DraggableDestinationItemAdapter(AbstractDataProvider dataProvider, View.OnClickListener onClickListener) {
        mProvider = dataProvider;
        this.onClickListener = onClickListener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return mProvider.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View v = inflater.inflate(R.layout.list_item_destination, parent, false);

        return new MyViewHolder(v);
    }

    /**
     * The marker comes from the position, not the item, so whichever destination sits at position
     * 0 gets the position-0 marker; for example, moving a stop from 2 to 0 shows it with the first
     * marker only after a rebind, which is why drags and removals trigger full rebinds.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AbstractDataProvider.Data item = mProvider.getItem(position);

        holder.mTextView.setText(item.getText());

        if (item instanceof DestinationOrderData) {
            holder.mIconView.setImageResource(PedestrianLayerHelper.getJourneyMarkerResId(position));
        }

        holder.mTextView.setOnClickListener(onClickListener);

        // Reports the position captured at bind time; the full rebinds after drags and removals
        // refresh this captured value.
        holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventListener.onItemRemoved(position);
            }
        });

        // The drag flags are acted on only when the library marks them as updated; otherwise the
        // current background is left unchanged.
        final int dragState = holder.getDragStateFlags();

        if (((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0)) {
            int bgResId;

            // The active flag and the dragging flag both select the same background; only when
            // neither is set is the background cleared.
            if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = R.drawable.bg_item_dragging_active_state;

                // need to clear drawable state here to get correct appearance of the dragging item.
                DrawableUtils.clearState(holder.mContainer.getForeground());
            } else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
                bgResId = R.drawable.bg_item_dragging_active_state;
            } else {
                // Resource id 0 removes the background.
                bgResId = 0;
            }

            holder.mContainer.setBackgroundResource(bgResId);
        }

        // set swiping properties
        holder.setSwipeItemHorizontalSlideAmount(
                item.isPinned() ? SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_LEFT : 0);
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    /**
     * Called by the drag manager as the dragged row passes other rows. The provider is updated
     * first, then the adapter is notified so the two agree. Equal positions return early and send
     * no move notification.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d(TAG, "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        if (fromPosition == toPosition) {
            return;
        }

        mProvider.moveItem(fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        // x, y --- relative from the itemView's top-left
        final View containerView = holder.mContainer;
        final View dragHandleView = holder.mDragHandle;

        // Converts to the container's coordinates by subtracting its left and top and its current
        // translation. The translation is rounded by adding 0.5 and truncating, so 12.6 becomes
        // 13. This lets a partly slid row still match the handle where it is drawn.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);

        return ViewUtils.hitTest(dragHandleView, x - offsetX, y - offsetY);
    }

    /**
     * Any row may be dropped at any position.
     */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds the rows so that onBindViewHolder sets the dragging background.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds the rows so that the background is cleared and the markers are renumbered.
        notifyDataSetChanged();
    }

    /**
     * Returning null sets no range limit, so every row can be dragged anywhere in the list.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        return null;
    }

    @Override
    public int onGetSwipeReactionType(MyViewHolder holder, int position, int x, int y) {
        // Rows swipe to the right only, which asks to remove them.
        return Swipeable.REACTION_CAN_SWIPE_RIGHT;
    }

    @Override
    public void onSwipeItemStarted(MyViewHolder holder, int position) {
    }

    /**
     * Shows the delete icon behind a row only for a right swipe; the neutral and left cases leave
     * the background cleared with 0.
     */
    @Override
    public void onSetSwipeBackground(MyViewHolder holder, int position, int type) {
        int bgRes = 0;
        switch (type) {
            case SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND:
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                bgRes = R.drawable.ic_delete_white_36dp;
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                break;
        }

        holder.itemView.setBackgroundResource(bgRes);
    }

    /**
     * Only RESULT_SWIPED_RIGHT produces an action; a null result means nothing follows the swipe.
     * Data is removed only if the listener calls back into the owner.
     */
    @Override
    public SwipeResultAction onSwipeItem(MyViewHolder holder, final int position, int result) {
        Log.d(TAG, "onSwipeItem(position = " + position + ", result = " + result + ")");

        switch (result) {
            // swipe right
            case SwipeableItemConstants.RESULT_SWIPED_RIGHT:
                return new SwipeRightResultAction(this, position);
            // other --- do nothing
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
            case SwipeableItemConstants.RESULT_CANCELED:
            default:
                return null;
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Replaces any earlier listener. Both removal paths read the field when they are triggered, so
     * they always use the latest listener.
     */
    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Deferred result of a right swipe. It holds the position captured in onSwipeItem and forwards
     * it to the adapter's listener when the library performs the action. It drops its adapter
     * reference in onCleanUp.
     */
    private static class SwipeRightResultAction extends SwipeResultActionRemoveItem {
        private DraggableDestinationItemAdapter mAdapter;
        private final int mPosition;

        SwipeRightResultAction(DraggableDestinationItemAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            // When no listener is set, the swipe is completed without a removal request.
            if (mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemRemoved(mPosition);
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }
}
