/*
 * Declares the contract between a presenter and a view for the route location input screen. The
 * Presenter takes queries, selected locations, mode changes and route searches, and the View
 * exposes calls for updating inputs, markers, result lists and panels. Both sides have vehicle,
 * pedestrian and pedestrian point-of-interest mode setters with matching names.
 */
package hk.gov.elvador.app.presentation.routing;

import hk.gov.elvador.app.presentation.home.presenter.BasePresenter;
import hk.gov.elvador.app.presentation.info.model.SearchCarParkViewModel;
import hk.gov.elvador.app.presentation.routing.model.InputLocationType;
import hk.gov.elvador.app.presentation.routing.model.RelatedLocationModel;
import hk.gov.elvador.app.presentation.routing.model.RoutingMode;
import hk.gov.elvador.app.presentation.routing.model.RoutingPathModel;
import hk.gov.elvador.app.presentation.routing.view.LoadDataView;

import java.util.List;

public interface LocationInputMvp {
	interface Presenter extends BasePresenter {
		/**
		 * Gives the presenter the View it calls back into.
		 */
		void setView(LocationInputMvp.View view);

		void showItself();

		void hideItself();

		void loadAddress(InputLocationType type, RelatedLocationModel relatedLocationModel);

		RoutingMode getRoutingMode();

		void setVehicleMode();

		void setPedestrianMode();

		void setPedestrianPOIMode();

		void assignLocation(InputLocationType type, RelatedLocationModel relatedLocationModel);

		void findOriginRelatedLocation(String query);

		void findDestinationRelatedLocation(String query);

		void swapInputLocation();

		void searchRoute();

		void locationListItemClicked(RelatedLocationModel relatedLocationModel);

		void zoom(InputLocationType type);

		void triggerDisplay();

		void nearbyCarParkListItemClicked(SearchCarParkViewModel carParkViewModel);
	}

	interface View extends LoadDataView {
		void setVehicleMode();

		void setPedestrianMode();

		void setPedestrianPOIMode();

		void changeListenerToVehicleRoutingMode();

		void clearInput();

		void changeListenerToPedestrianRoutingMode();

		void focusToInput(InputLocationType type);

		void swapInputLocation();

		void clearResultList();

		void showRelatedLocation(List<RelatedLocationModel> locations);

		void updateOriginLocation(String address);

		void updateDestinationLocation(String address);

		void showInstructionPanel();

		void showOriginMarker();

		void showDestinationMarker();

		void setPOIChoiceMode();

		void hideError();

		void hideKeyboard();

		void showRoutingInstruction(List<RoutingPathModel> routingInstruction);

		void showNearbyCarPark(List<SearchCarParkViewModel> carParks);

		/**
		 * The two flags let a caller hide the panel while choosing whether the keyboard and the
		 * other content are hidden as well.
		 */
		void hideItself(boolean hideKeyboard, boolean hideOtherContent);

		/**
		 * The flag chooses whether the other content is shown along with the panel.
		 */
		void showItself(boolean showOtherContent);

		void setRoutingInstruction(List<RoutingPathModel> viewModels);
	}
}
