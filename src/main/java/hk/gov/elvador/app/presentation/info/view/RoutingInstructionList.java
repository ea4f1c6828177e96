/*
 * Drives a routing result panel with up to three route tabs and a list of instructions for the
 * selected route. setRoutingInstruction labels the tabs from the path models, hides unused tabs,
 * shows the first route's instructions and highlights tab 0. Tapping a tab highlights it again and
 * swaps the list. Each highlight change reports the tab index through the Command given at
 * construction. Tapping an instruction posts a ZoomLocationEvent on the application event bus.
 * showResultList and hideResultList slide the panel by animating its vertical translation.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.routing.event.ZoomLocationEvent;
import hk.gov.elvador.app.presentation.routing.model.RoutingInstructionModel;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;
import hk.gov.elvador.app.presentation.routing.view.RoutingInstructionAdaptor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutingInstructionList {

    private Context context;
    private Command onClickCommand;
    private RoutingMode routingMode;
    private RoutingInstructionViewHolder viewHolder;

    /**
     * The context comes from resultView, and binding happens at once, so resultView must contain
     * every id the holder needs.
     */
    public RoutingInstructionList(View resultView, Command onClickCommand, RoutingMode routingMode) {
        this.context = resultView.getContext();
        this.onClickCommand = onClickCommand;
        this.routingMode = routingMode;
        this.viewHolder = new RoutingInstructionViewHolder(resultView);
    }

    /**
     * Needs at least one path model, since get(0) throws on an empty list. Only the first three
     * entries are used.
     */
    void setRoutingInstruction(List<RoutingPathModel> routingPathModelList) {

        if (routingMode == RoutingMode.VEHICLE) {
            // Hide preference route icon
            viewHolder.preferenceRouteImageView.setVisibility(View.GONE);
        }

        viewHolder.showHideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideResultList();
            }
        });

        // Set route title
        setTitleButton(viewHolder.route1, routingPathModelList.get(0));

        // With two or more routes, the second tab is labelled and, outside vehicle mode, the
        // preference icon is shown. With a single route, both are hidden.
        if (routingPathModelList.size() > 1) {
            setTitleButton(viewHolder.route2, routingPathModelList.get(1));
            if (routingMode != RoutingMode.VEHICLE) {
                viewHolder.preferenceRouteImageView.setVisibility(View.VISIBLE);
            }
        } else {
            // No multiple route to select
            viewHolder.route2.setVisibility(View.GONE);
            viewHolder.preferenceRouteImageView.setVisibility(View.GONE);
        }

        if (routingPathModelList.size() > 2) {
            setTitleButton(viewHolder.route3, routingPathModelList.get(2));
        } else {
            // No 3rd route to select
            viewHolder.route3.setVisibility(View.GONE);
        }

        //set listing
        setListing(routingPathModelList.get(0));
        // Also calls onClickCommand with 0, so the client learns which route is selected at the
        // start.
        setHighlightRouteTitle(0);

    }

    /**
     * Vehicle tabs show formatted time and distance. All other modes show a walking time worked
     * out from the distance.
     */
    private String getRouteName(RoutingPathModel pathModel) {
        String routeName;
        if (routingMode == RoutingMode.VEHICLE) {
            routeName = context.getString(R.string.routing_result_vehicle_route_name, pathModel.getFormattedTime(), pathModel.getFormattedDistance());
        } else {
            routeName = getPedestrianTime(pathModel.getDistance());
        }
        return routeName;
    }

    private String getPedestrianTime(double distance) {
        // Walking speed in metres per second, so distance is taken to be in metres.
        double stepTime = 1.4; // 5km/h
        // For example, 2520 m / 1.4 = 1800 s = 0.5 h.
        double hour = (distance / stepTime / 60 / 60);

        // Under one hour, whole minutes are shown, truncated (0.5 h gives 30). From one hour up,
        // hours are shown to one decimal, for example 8568 m gives 1.7, and exactly 2.0 prints as
        // 2 because of the "#.#" pattern.
        if (hour < 1) {
            return context.getString(R.string.routing_result_pedestrian_route_name_minutes, (int) (hour * 60));
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            return context.getString(R.string.routing_result_pedestrian_route_name_hours, df.format(hour));
        }


    }

    /**
     * Labels a tab, makes it visible and ties its click to this path. The tab's index is recovered
     * from its view id, so tv_route1, or any other id, falls to index 0.
     */
    private void setTitleButton(TextView routeTab, final RoutingPathModel pathModel) {

        routeTab.setText(getRouteName(pathModel));
        routeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = 0;
                switch (view.getId()) {
                    case R.id.tv_route2:
                        index = 1;
                        break;
                    case R.id.tv_route3:
                        index = 2;
                        break;
                }
                setHighlightRouteTitle(index);
                setListing(pathModel);
            }
        });
        routeTab.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the tab at index as selected and the other two as unselected, including tabs that
     * are hidden.
     */
    private void setHighlightRouteTitle(int index) {
        TextView[] routeNameTextView = new TextView[]{viewHolder.route1, viewHolder.route2, viewHolder.route3};
        for (int i = 0; i < routeNameTextView.length; i++) {
            TextView tv = routeNameTextView[i];
            if (i != index) {
                tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                tv.setTextColor(Color.LTGRAY);
            } else {
                tv.setBackgroundColor(Color.parseColor("#00b0f0"));
                tv.setTextColor(Color.WHITE);
            }
        }
        // In pedestrian mode, the preference icon takes the selected colour only while the first
        // route is selected.
        if (routingMode == RoutingMode.PEDESTRIAN) {
            if (index == 0) {
                viewHolder.preferenceRouteImageView.setBackgroundColor(Color.parseColor("#00b0f0"));
            } else {
                viewHolder.preferenceRouteImageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
        }
        // Runs on every highlight, both at setup and on each tab click.
        onClickCommand.call(index);

    }

    /**
     * Replaces the adapter and layout manager on each call. The list height is fixed at a quarter
     * of the screen height.
     */
    private void setListing(RoutingPathModel routingPathModel) {

        // The cast requires getRoutingInstructionModelList to return an ArrayList; any other List
        // type throws ClassCastException.
        final ArrayList<RoutingInstructionModel> list = (ArrayList<RoutingInstructionModel>) routingPathModel.getRoutingInstructionModelList();
        final RoutingInstructionAdaptor adapter = new RoutingInstructionAdaptor(list, routingMode);
        // No instruction starts out highlighted.
        adapter.setHighlightPosition(RecyclerView.NO_POSITION);
        viewHolder.instructionRecyclerView.setAdapter(adapter);
        viewHolder.instructionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = DisplayUtils.getScreenHeight(wm);
        viewHolder.instructionRecyclerView.getLayoutParams().height = screenHeight / 4;

        // The listener captures this route's list, so a tap's position indexes into the
        // instructions passed to this call.
        ItemClickSupport.addTo(viewHolder.instructionRecyclerView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Instructions with no location are ignored. The zoom point is the
                        // instruction's point shifted 100 units up on the Y axis, in that point's
                        // own coordinate units.
                        if (list.get(position).getLocation() != null) {
                            Point location = list.get(position).getLocation();
                            Point newPoint = new Point(location.getX(), location.getY() + 100);
                            AndroidApplication.getEventBus().post(new ZoomLocationEvent(newPoint));
                        }
                    }
                });


    }

    /**
     * Animates resultContainer back to zero vertical offset over 1000 ms.
     */
    public void showResultList() {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator moveUpAnim = ObjectAnimator.ofFloat(viewHolder.resultContainer, View.TRANSLATION_Y, 0);
        animatorSet.play(moveUpAnim);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Slides the container down by the hidden_view_translation dimension, in pixels, over 1000 ms.
     * showHideView's click calls this.
     */
    public void hideResultList() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator moveDownAnim = ObjectAnimator.ofFloat(viewHolder.resultContainer, View.TRANSLATION_Y,
                context.getResources().getDimension(R.dimen.hidden_view_translation));
        animatorSet.play(moveDownAnim);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Returns the bound container view that the show and hide animations move.
     */
    View getRootView() {
        return viewHolder.resultContainer;
    }

    /**
     * Receives the index, from 0 to 2, of the newly highlighted route tab.
     */
    public interface Command {
        void call(int position);
    }

    static class RoutingInstructionViewHolder {

        @BindView(R.id.ll_container)
        View resultContainer;
        @BindView(R.id.tv_route1)
        TextView route1;
        @BindView(R.id.tv_route2)
        TextView route2;
        @BindView(R.id.tv_route3)
        TextView route3;
        @BindView(R.id.iv_preference_route)
        ImageView preferenceRouteImageView;
        @BindView(R.id.rv_instruction)
        RecyclerView instructionRecyclerView;
        @BindView(R.id.tv_show_hide)
        View showHideView;


        public RoutingInstructionViewHolder(View resultView) {
            ButterKnife.bind(this, resultView);
        }
    }
}
