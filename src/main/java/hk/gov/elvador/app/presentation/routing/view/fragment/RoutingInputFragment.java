/*
 * Provides the origin and destination input panel for route search: it passes user actions to an
 * injected presenter and draws what the presenter sends back through the LocationInputMvp.View
 * methods. Typing in either field goes through a text watcher. While the shared enableTextWatcher
 * flag is on, that watcher asks the presenter for matching locations, and the code turns the flag
 * off around its own text writes so they start no lookup. One RecyclerView shows either location
 * suggestions or nearby car parks, and taps on its rows go back to the presenter. The host
 * activity must implement OnAttachListener, and the panel slides vertically by multiples of the
 * input area's height to show or hide itself.
 */
package hk.gov.elvador.app.presentation.routing.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.di.component.InfoMapComponent;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.info.model.VehicleType;
import hk.gov.elvador.app.presentation.info.view.DividerItemDecoration;
import hk.gov.elvador.app.presentation.info.view.ItemClickSupport;
import hk.gov.elvador.app.presentation.routing.LocationInputMvp;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.model.RelatedLocationModel;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.presenter.LocationInputPresenterImpl;
import hk.gov.elvador.app.presentation.routing.view.NearbyCarParkAdapter;
import hk.gov.elvador.app.presentation.routing.view.RelatedLocationAdapter;
import hk.gov.elvador.app.presentation.util.EkeUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoutingInputFragment extends BaseFragment implements LocationInputMvp.View
{
    @BindView(R.id.rl_transport_p2p_search) RelativeLayout mainLayout;
    @BindView(R.id.rl_transport_input) RelativeLayout inputLayout;

    @BindView(R.id.ib_switch) ImageView btnSwap;
    @BindView(R.id.et_origin_tips) EditText originTipsTextView;
    @BindView(R.id.et_destination_tips) EditText destinationTipsTextView;

    @BindView(R.id.iv_origin_position) ImageView originPositionImageView;
    @BindView(R.id.iv_destination_position) ImageView destinationPositionImageView;

    @BindView(R.id.rv_locations) RecyclerView resultRecyclerView;
    @BindView(R.id.tv_error) TextView errorTextView;

    @BindView(R.id.tv_search_again) TextView showTextView;
    @BindView(R.id.tv_result) TextView resultTitleTextView;
    @BindView(R.id.rl_result) RelativeLayout resultContainer;

    @BindView(R.id.tv_pedestrian_search) ImageView pedestrianModeSearchImageView;
    @BindView(R.id.tv_vehicle_search) ImageView vehicleModeSearchImageView;

    @BindView(R.id.ll_mode_select) View modeSelectLayout;

    @Inject
    LocationInputPresenterImpl presenter;

    /**
     * Shared gate read by both text watchers. Its default false means edits are ignored until
     * setupUI turns it on. clearInput, updateOriginLocation, updateDestinationLocation and
     * swapInputLocation switch it off around their setText calls, so those writes start no lookup.
     */
    private boolean enableTextWatcher;

    /**
     * The host activity, cast in onAttach. It receives loading, routing-result and routing-mode
     * calls, and initialize also hands it to the presenter.
     */
    private OnAttachListener mListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // A host that does not implement the interface fails here at attach, with a message
            // naming the context, rather than at the first listener call.
            mListener = (OnAttachListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnAttachListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_routing_input_search, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Writes to the origin field with the watcher left on, so an address of two or more characters
     * also starts an origin lookup.
     */
    public void setSourceLocation(String address)
    {
        originTipsTextView.setText(address);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setupUI();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    /**
     * Runs from onActivityCreated, after onAttach has set mListener, so the presenter receives the
     * host listener. The presenter field is set only from this point on.
     */
    private void initialize()
    {
        getComponent(InfoMapComponent.class).inject(this);

        presenter.setView(this);
        presenter.setParentListener(mListener);
    }

    /**
     * Called from onViewCreated, before initialize injects the presenter. Each listener registered
     * here reads the presenter field when it fires, not when it is registered.
     */
    private void setupUI()
    {
        // Set listeners for click action
        btnSwap.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.swapInputLocation();
            }
        });

        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action starts a route search. Returning false leaves
                // the event unconsumed, so the editor's default handling still runs.
                if (EditorInfo.IME_ACTION_SEARCH == actionId)
                {
                    presenter.searchRoute();
                }

                return false;
            }
        };

        originTipsTextView.setOnEditorActionListener(onEditorActionListener);
        destinationTipsTextView.setOnEditorActionListener(onEditorActionListener);

        originTipsTextView.addTextChangedListener(originTextWatcher);
        destinationTipsTextView.addTextChangedListener(destinationTextWatcher);
        // Both watchers are attached before the flag is switched on, so edits from here on reach
        // them.
        enableTextWatcher();

        originPositionImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.requestAndSetCurrentLocation(InputLocationType.ORIGIN);
            }
        });

        destinationPositionImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.requestAndSetCurrentLocation(InputLocationType.DESTINATION);
                // Only the destination button clears the error text; the origin button leaves it
                // as it is.
                hideError();
            }
        });

        showTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.triggerDisplay();
            }
        });

        resultRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Hide keyboard when the result list is touched
        resultRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                hideKeyboard();
                // Returning false lets the list still scroll and receive item taps after the
                // keyboard is hidden.
                return false;
            }
        });


        // Each mode button sets the mode before calling searchOrFocus, so that call acts with the
        // newly chosen mode.
        pedestrianModeSearchImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.setPedestrianMode();
                presenter.searchOrFocus();
            }
        });


        vehicleModeSearchImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.setVehicleMode();
                presenter.searchOrFocus();

            }
        });

        // The error text starts hidden until showError is called.
        hideError();
    }

    /**
     * Turns both mode icons to their on images, unlike setPedestrianMode and setVehicleMode, which
     * each turn one icon off.
     */
    @Override
    public void setPOIChoiceMode() {
        Log.d("RoutingInputFragment","setPOIChoiceMode");

        vehicleModeSearchImageView.setImageResource(R.drawable.ic_routing_vehicle_on);
        pedestrianModeSearchImageView.setImageResource(R.drawable.ic_routing_pedestrian_on);

    }

    @Override
    public void setPedestrianPOIMode() {
        setPOIChoiceMode();
    }

    @Override
    public void setPedestrianMode()
    {
        Log.d("RoutingInputFragment","setPedestrianMode");

        vehicleModeSearchImageView.setImageResource(R.drawable.ic_routing_vehicle_off);
        pedestrianModeSearchImageView.setImageResource(R.drawable.ic_routing_pedestrian_on);
    }

    @Override
    public void setVehicleMode()
    {
        vehicleModeSearchImageView.setImageResource(R.drawable.ic_routing_vehicle_on);
        pedestrianModeSearchImageView.setImageResource(R.drawable.ic_routing_pedestrian_off);
    }

    /**
     * Origin lookups need at least two characters. Typing "a" hides the result list, while "ab"
     * calls findOriginRelatedLocation("ab").
     */
    private TextWatcher originTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (enableTextWatcher)
            {
                if (s.length() < 2)
                {
                    resultContainer.setVisibility(View.GONE);
                }
                else
                {
                    presenter.findOriginRelatedLocation(s.toString());
                }
            }
        }
    };

    /**
     * Destination lookups start at one character. An empty field hides both the result list and
     * the destination position button, while "a" shows the button and calls
     * findDestinationRelatedLocation("a").
     */
    private TextWatcher destinationTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (enableTextWatcher)
            {
                if (s.length() < 1)
                {
                    destinationPositionImageView.setVisibility(View.INVISIBLE);
                    resultContainer.setVisibility(View.GONE);
                }
                else
                {
                    destinationPositionImageView.setVisibility(View.VISIBLE);

                    presenter.findDestinationRelatedLocation(s.toString());
                }
            }
        }
    };

    /**
     * Callers pair these two around text they set themselves, so the watchers skip those writes.
     */
    public void disableTextWatcher()
    {
        enableTextWatcher = false;
    }

    public void enableTextWatcher()
    {
        enableTextWatcher = true;
    }



    /**
     * Any type other than ORIGIN, including null, focuses the destination field.
     */
    @Override
    public void focusToInput(final InputLocationType inputLocationType)
    {
        if (InputLocationType.ORIGIN == inputLocationType)
        {
            originTipsTextView.requestFocus();
        }
        else
        {
            destinationTipsTextView.requestFocus();
        }
    }

    /**
     * The click listener indexes the same list the adapter was built from, so row positions match.
     * A list with exactly one entry is chosen at once through locationListItemClicked and the list
     * is not shown. Zero or several entries open the list, so an empty result shows an empty list
     * under the autocomplete title.
     */
    @Override
    public void showRelatedLocation(final List<RelatedLocationModel> locationList)
    {
        RelatedLocationAdapter adapter = new RelatedLocationAdapter(locationList);

        resultRecyclerView.setAdapter(adapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        resultTitleTextView.setText(R.string.routing_input_result_list_title_autocomplete);

        ItemClickSupport.addTo(resultRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
        {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v)
            {
                presenter.locationListItemClicked(locationList.get(position));
            }
        });
        if (1 == locationList.size())
        {
            presenter.locationListItemClicked(locationList.get(0));
        }
        else
        {
            showResultList();
        }


    }

    /**
     * Hides the container and installs an empty adapter, so old suggestions do not reappear when
     * the container is next shown.
     */
    @Override
    public void clearResultList()
    {
        resultContainer.setVisibility(View.GONE);
        resultRecyclerView.setAdapter(new RelatedLocationAdapter(new ArrayList<RelatedLocationModel>()));
    }

    /**
     * Resets the origin to the current-location label and empties the destination with the
     * watchers off. Neither write starts a lookup or changes the destination button's visibility.
     */
    @Override
    public void clearInput()
    {
        disableTextWatcher();

        originTipsTextView.setText(R.string.routing_input_current_location);
        destinationTipsTextView.setText("");

        enableTextWatcher();

        // Clear routing info
        clearResultList();

    }

    /**
     * Both methods only forward the path list to the host activity; nothing is drawn in this
     * fragment.
     */
    @Override
    public void showRoutingInstruction(final List<RoutingPathModel> routingPathModels)
    {
        setRoutingInstruction(routingPathModels);
    }

    @Override
    public void setRoutingInstruction(final List<RoutingPathModel> routingPathModels)
    {
        mListener.setRoutingPathModelList(routingPathModels);
    }

    @Override
    public void showNearbyCarPark(final List<SearchCarParkViewModel> carParkInfoList)
    {
        // The vehicle type is read from preferences on each call, so a changed preference shows in
        // the next list. Taps map back to nearbyCarParkListItemClicked by position in
        // carParkInfoList.
        String choice = PrefsWrapper.getInstance(getContext()).getVehicleTypeValue();
        NearbyCarParkAdapter adapter = new NearbyCarParkAdapter(carParkInfoList, VehicleType.getTypeByValue(choice));

        resultTitleTextView.setText(R.string.routing_input_result_list_title_destination);
        resultRecyclerView.setAdapter(adapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        ItemClickSupport.addTo(resultRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v)
            {
                presenter.nearbyCarParkListItemClicked(carParkInfoList.get(position));
            }
        });

        showResultList();
    }

    /**
     * Zooming, whether to a given point or to an origin or destination marker, is left to the
     * presenter.
     */
    public void showZoomLocation(final Point location)
    {
        presenter.zoom(location);
    }

    @Override
    public void showOriginMarker()
    {
        presenter.zoom(InputLocationType.ORIGIN);
    }

    @Override
    public void showDestinationMarker()
    {
        presenter.zoom(InputLocationType.DESTINATION);
    }

    @Override
    public void updateOriginLocation(final String location)
    {
        // Disable text watcher temporarily, as we pre-set the text
        disableTextWatcher();

        // With the flag on, this write would call findOriginRelatedLocation with the text just
        // set.
        originTipsTextView.setText(location);

        // Hide search list
        resultContainer.setVisibility(View.GONE);

        // Re-enable text watcher
        enableTextWatcher();
    }

    @Override
    public void updateDestinationLocation(final String location)
    {
        // Disable text watcher temporarily, as we pre-set the text
        disableTextWatcher();

        // As in updateOriginLocation, this write neither calls findDestinationRelatedLocation nor
        // changes the destination position button's visibility.
        destinationTipsTextView.setText(location);

        // Hide search list
        resultContainer.setVisibility(View.GONE);

        // Re-enable text watcher
        enableTextWatcher();
    }

    /**
     * Exchanges the two fields' text with the watchers off, so neither new value starts a lookup.
     */
    @Override
    public void swapInputLocation()
    {
        // Disable text watcher temporarily, as we pre-set the text
        disableTextWatcher();

        Editable tempText = originTipsTextView.getText();
        originTipsTextView.setText(destinationTipsTextView.getText());
        destinationTipsTextView.setText(tempText);

        // Re-enable text watcher
        enableTextWatcher();
    }

    /**
     * The host activity shows the loading indicator, and starting it also hides any earlier error
     * text.
     */
    @Override
    public void showLoading()
    {
        mListener.showLoading();
        hideError();
    }

    @Override
    public void hideLoading()
    {
        mListener.hideLoading();
    }

    @Override
    public void showRetry()
    {
    }

    @Override
    public void hideRetry()
    {
    }

    @Override
    public void showError(String message)
    {
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    @Override
    public void showError(int resId)
    {
        showError(getString(resId));
    }

    @Override
    public void hideError()
    {
        errorTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard()
    {
        EkeUtils.hideKeyword(getActivity(), mainLayout);
    }

    /**
     * Alpha is reset to 1 because showItself and hideItself fade the container to 0. Changing only
     * the visibility would leave it transparent.
     */
    private void showResultList()
    {
        // Set visible this view
        resultContainer.setAlpha(1);
        resultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel back to translation 0 over 1000 ms, restores the mode buttons and hides the
     * routing result in the host. The result container is set GONE as the animation starts, so its
     * fade to alpha 0 is not seen. That fade still leaves alpha at 0 until showResultList or
     * showResultContainer raises it.
     */
    @Override
    public void showItself(boolean animated)
    {
        showTextView.setVisibility(View.GONE);
        pedestrianModeSearchImageView.setVisibility(View.VISIBLE);
        vehicleModeSearchImageView.setVisibility(View.VISIBLE);

        showTextView.setVisibility(View.GONE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(mainLayout, View.TRANSLATION_Y, 0))
                .with(ObjectAnimator.ofFloat(resultContainer, View.ALPHA, 0));
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                resultContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        animatorSet.setDuration(1000);
        animatorSet.start();

        // Hide routing panel
        mListener.hideRoutingResult();

        this.modeSelectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInstructionPanel() {
        modeSelectLayout.setVisibility(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the panel up by exactly the input area's height; for example, a 300 px input area
        // gives translationY -300. The result list is then shown at full alpha.
        animatorSet.play(ObjectAnimator.ofFloat(mainLayout, View.TRANSLATION_Y, -1 * inputLayout.getHeight()));
        animatorSet.setDuration(1000);
        animatorSet.start();

        // Show routing result list
        showResultList();
    }

    /**
     * Chooses how far to slide up. A finished search moves 1.5 times the input height and clears
     * the input through the presenter; otherwise the panel moves exactly the height. With a 300 px
     * input area the target is -450 or -300.
     */
    @Override
    public void hideItself(boolean animated, boolean isFinished)
    {
        float distance;

        if (isFinished)
        {
            distance = (float) (1.5 * inputLayout.getHeight());
            presenter.clearInput();
        }
        else
        {
            distance = inputLayout.getHeight();
        }

        // The int cast truncates toward zero: a 301 px area when finished gives 451.5, which
        // becomes -451.
        hideItself(animated, isFinished, (int) (-1 * distance));
    }

    /**
     * Swaps the mode buttons for the search-again text and, when finished, hides the routing
     * result. Both happen before the position check, so they take effect even when no animation
     * runs.
     */
    private void hideItself(boolean animated, boolean isFinished, int distance)
    {
        showTextView.setVisibility(View.VISIBLE);

        pedestrianModeSearchImageView.setVisibility(View.GONE);
        vehicleModeSearchImageView.setVisibility(View.GONE);

        if (isFinished)
        {
            // Hide routing panel only when mode search is finished
            mListener.hideRoutingResult();
        }

        // Skip the animation if the view is already moved up to the target position
        if (mainLayout.getTranslationY() <= distance)
        {
            // Upward translation is negative, so a panel at -450 asked to go to -300 already sits
            // at or above the target and does not move.
            return;
        }

        ObjectAnimator move = ObjectAnimator.ofFloat(mainLayout, View.TRANSLATION_Y, distance);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(move)
                .with(ObjectAnimator.ofFloat(resultContainer, View.ALPHA, 0));

        // The container fades to alpha 0 during the move. When finished, it is also set GONE once
        // the animation ends. Otherwise it stays VISIBLE at alpha 0 while the host shows the
        // routing result.
        if (isFinished)
        {
            mListener.hideRoutingResult();
            animatorSet.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    resultContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });
        }
        else
        {
            // Show routing result list
            mListener.showRoutingResult();
        }

        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Reverses the fade in hideItself: the container becomes visible as the animation starts, then
     * its alpha rises to 1 over 1000 ms.
     */
    public void showResultContainer()
    {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(resultContainer, View.ALPHA, 1));
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                resultContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        animatorSet.setDuration(1000).start();
    }

    /**
     * Both entry points for the host work through the presenter, one assigning a chosen location
     * and the other using the current position as the origin.
     */
    public void setLocation(InputLocationType inputLocationType, RelatedLocationModel location)
    {
        presenter.assignLocation(inputLocationType, location);
    }

    public void setCurrentLocationInputSource()
    {
        presenter.requestAndSetCurrentLocation(InputLocationType.ORIGIN);
    }

    /**
     * Returns the injected presenter, which is set in initialize.
     */
    public LocationInputMvp.Presenter getPresenter()
    {
        return presenter;
    }

    /**
     * Forwards the routing mode chosen by the presenter to the host activity.
     */
    @Override
    public void changeListenerToVehicleRoutingMode()
    {
        mListener.setVehicleRoutingMode();
    }

    @Override
    public void changeListenerToPedestrianRoutingMode()
    {
        mListener.setPedestrianRoutingMode();
    }

    /**
     * Contract the host activity must implement, checked in onAttach. This class calls the
     * loading, routing-result, path-list and routing-mode methods, and the whole listener is also
     * passed to the presenter.
     */
    public interface OnAttachListener
    {
        List<SearchCarParkViewModel> searchNearbyCarPark(Point destination);

        void showRoutingResult();

        void hideRoutingResult();

        void setRoutingPathModelList(List<RoutingPathModel> routingPathModelList);

        void setVehicleRoutingMode();

        void setPedestrianRoutingMode();

        void showLoading();

        void hideLoading();

        void setOptionBarrierFree(boolean barrierFree);

        void setOptionCovered(boolean covered);

        void clearRoutingDisplay();

        void changeRoutingTitle();

        void restoreTitle();

        void showTrafficNews();

        void hideBottomSheet();
    }
}
