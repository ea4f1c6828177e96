/*
 * Drives a bottom panel that lists route stops. The user can reorder stops by dragging, remove a
 * stop by swiping or with its delete button after confirming in a dialog, and tap a stop to zoom
 * the map to it. The stops live in a DraggableDataProvider shared with
 * DraggableDestinationItemAdapter, which is wrapped first for dragging and then for swiping before
 * it reaches the RecyclerView. After a drag ends or a stop is removed, the current stop locations
 * are posted on the app event bus as a PedestrianRouteRequestEvent. The panel is shown and hidden
 * by animating its translationY between 0 and the list height, and a positive translation is
 * treated as hidden.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.Point;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.event.ShowRoutingInstructionPanelEvent;
import hk.gov.elvador.app.presentation.routing.event.ZoomLocationEvent;
import hk.gov.elvador.app.presentation.setting.DraggableDataProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class PoiRoutingBottomSheet {

    /**
     * Used to log a poiclick event, with the current time, for each tap on a row's text.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "PoiRoutingBottomSheet";
    private Context context;
    private View rootView;
    private View closeImageView;
    /**
     * Backing list. The adapter reads it by position, and addItem and removeItem change it before
     * notifying mWrappedAdapter.
     */
    private DraggableDataProvider<DestinationOrderData> dataProvider;
    private RecyclerView mRecyclerView;
    /**
     * Outermost adapter: the swipe wrapper around the drag wrapper around the item adapter. Every
     * change notification goes through it so the wrappers stay in step with the data.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * rootView must already contain recycler_view and iv_close, because setUpRecyclerView looks
     * them up at once.
     */
    public PoiRoutingBottomSheet(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.dataProvider = new DraggableDataProvider<>(new ArrayList<DestinationOrderData>());

        setUpRecyclerView();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
    }

    public void setUpRecyclerView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        closeImageView = (View) rootView.findViewById(R.id.iv_close);
        // Close slides the panel down while keeping the list, then asks over the event bus for the
        // routing instruction panel.
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiRoutingBottomSheet.this.hideItself();
                AndroidApplication.getEventBus().post(new ShowRoutingInstructionPanelEvent());
            }
        });

        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        final RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);


        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // Row text click. It finds the row from the clicked view and zooms to that stop if the row
        // still has an adapter position. It logs poiclick with the current time whether or not a
        // position was found.
        View.OnClickListener DefaultUrlSigner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View item = RecyclerViewAdapterUtils.getParentViewHolderItemView(v);
                RecyclerView parentRecyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(item);
                // RecyclerView returns NO_POSITION for a row that is being removed or whose
                // adapter data has changed since its last layout.
                int position = parentRecyclerView.getChildAdapterPosition(item);
                Timber.d("Clicked");

                if (position != RecyclerView.NO_POSITION) {
                    PoiRoutingBottomSheet.this.onItemClicked(position);
                }

                Bundle bundle = new Bundle();
                bundle.putString("currentTime", getCurrentDateTime());

                mFirebaseAnalytics.logEvent("poiclick", bundle);
                Log.d(TAG, "Log Message To Firebase Analysis Success for poiclick");
            }
        };

        DraggableDestinationItemAdapter myItemAdapter = new DraggableDestinationItemAdapter(dataProvider, DefaultUrlSigner);

        // A drag starts on a long press, not on a move; the adapter's onCheckCanStartDrag still
        // limits it to the drag handle.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.material_shadow_z3));

        // Only the finish callback acts. It posts the new stop order as a route request, whatever
        // the result flag says.
        mRecyclerViewDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                PoiRoutingBottomSheet.this.onDragFinished(fromPosition, toPosition, result);
            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {

            }
        });

        // The delete button and a right swipe both arrive here, and nothing is removed until the
        // user confirms. Cancelling or dismissing the dialog calls notifyItemChanged so the row at
        // that position is rebound and redrawn after the swipe.
        myItemAdapter.setEventListener(new DraggableDestinationItemAdapter.EventListener() {
            @Override
            public void onItemRemoved(final int position) {

                new AlertDialog.Builder(context)
                        .setTitle(R.string.poi_routing_remove_point_title)
                        .setMessage(R.string.poi_routing_remove_point_content)
                        .setPositiveButton(R.string.btn_remove, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeItem(position);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mWrappedAdapter.notifyItemChanged(position);
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mWrappedAdapter.notifyItemChanged(position);
                            }
                        })
                        .show();
            }
        });

        // Start with a wrapped adapter
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);

        // swipe manager
        RecyclerViewSwipeManager mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        // The drag wrapper is built first and the swipe wrapper goes around it, so mWrappedAdapter
        // ends up as the swipe wrapper.
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);      // wrap for swiping

        // animator
        RecyclerView.ItemAnimator mItemAnimator = new RefactoredDefaultItemAnimator();

        // Setup D&D feature and RecyclerView
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(mItemAnimator);

        // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
        if (!supportsViewElevation()) {
            mRecyclerView.addItemDecoration(
                    new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.material_shadow_z1)));
        }

        mRecyclerView.addItemDecoration(
                new SimpleListDividerDecorator(ContextCompat.getDrawable(context, R.drawable.list_divider_h_destination), true));

        // NOTE:
        // The initialization order is very important! This order determines the priority of touch event handling.
        //
        // priority: TouchActionGuard > Swipe > DragAndDrop
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
    }

    /**
     * Uses the Date.toString form (day, month, date, time, zone, year) in the default time zone.
     */
    private String getCurrentDateTime() {
        Date c = new Date();
        return c.toString();
    }

    /**
     * Appends to the end, so the new index is size - 1; for example, a third stop is inserted at
     * 2. No route request is posted here.
     */
    public void addItem(Destination destination) {
        DestinationOrderData destinationOrderData = new DestinationOrderData(destination);
        dataProvider.getData().add(destinationOrderData);
        mWrappedAdapter.notifyItemInserted(dataProvider.getData().size() - 1);
    }

    /**
     * Notifies the single removal for its animation and then a full change. The full rebind
     * renumbers every marker and refreshes the positions captured by the delete buttons. It then
     * posts the remaining locations as a route request.
     */
    public void removeItem(int index) {
        dataProvider.removeItem(index);
        mWrappedAdapter.notifyItemRemoved(index);
        mWrappedAdapter.notifyDataSetChanged();

        AndroidApplication.getEventBus().post(new PedestrianRouteRequestEvent(dataProvider.getData()));
    }

    /**
     * Clears the list and rebinds everything without posting a route request.
     */
    public void removeAllItem() {
        dataProvider.getData().clear();
        mWrappedAdapter.notifyDataSetChanged();
    }

    /**
     * Slides the panel down by poi_route_list_height over 1000 ms and keeps the list. The
     * resulting positive translation is what showItself and hideAndReset treat as hidden.
     */
    public void hideItself() {
        int targetTranslateY = context.getResources().getDimensionPixelSize(R.dimen.poi_route_list_height);
        ObjectAnimator animatorVerticalShift = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, targetTranslateY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorVerticalShift);
        animatorSet.setDuration(1000);

        animatorSet.start();
    }

    /**
     * If the panel is already moved down, the list is cleared at once. Otherwise the panel slides
     * down first and the list is cleared only when the animation ends, so the stops stay visible
     * during the 1000 ms slide.
     */
    public void hideAndReset() {
        float currentTranslationY = rootView.getTranslationY();

        if (currentTranslationY > 0) {
            removeAllItem();
        } else {

            int targetTranslateY = context.getResources().getDimensionPixelSize(R.dimen.poi_route_list_height);
            ObjectAnimator animatorVerticalShift = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, targetTranslateY);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorVerticalShift);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android calls onAnimationEnd after onAnimationCancel too, so the list is
                    // cleared even if the slide is cancelled.
                    removeAllItem();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setDuration(1000);

            animatorSet.start();
        }

    }

    /**
     * A translation of 0 or less means the panel is already shown, so nothing is animated;
     * otherwise it slides back to 0 over 1000 ms.
     */
    public void showItself() {
        float currentTranslationY = rootView.getTranslationY();

        if (currentTranslationY <= 0) {
            return;
        }

        int targetTranslateY = 0;
        ObjectAnimator animatorVerticalShift = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, targetTranslateY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorVerticalShift);
        animatorSet.setDuration(1000);

        animatorSet.start();
    }

    /**
     * The positions and the result flag are ignored. The provider already holds the final order
     * because onMoveItem applied each step of the drag.
     */
    private void onDragFinished(int fromPosition, int toPosition, boolean result) {
        AndroidApplication.getEventBus().post(new PedestrianRouteRequestEvent(dataProvider.getData()));
    }

    /**
     * The click gives an adapter position, and the same index is used in the provider's list
     * because the adapter maps the two one to one.
     */
    private void onItemClicked(int position) {
        Point point = dataProvider.getData().get(position).getDestination().getLocation();
        AndroidApplication.getEventBus().post(new ZoomLocationEvent(point));
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Copies the stops' locations in list order when the event is built, so later additions,
     * removals or moves do not change a posted event's list. An empty stop list gives an empty
     * list.
     */
    public static class PedestrianRouteRequestEvent {
        List<Point> list = new ArrayList<>();

        public PedestrianRouteRequestEvent(List<DestinationOrderData> destinationOrderDataList) {
            for (DestinationOrderData destinationOrderData : destinationOrderDataList) {
                list.add(destinationOrderData.getDestination().getLocation());
            }
        }

        public List<Point> getList() {
            return list;
        }
    }
}
