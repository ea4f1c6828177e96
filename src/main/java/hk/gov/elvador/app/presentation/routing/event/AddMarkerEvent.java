/*
 * Carries a map point, the input location type it belongs to, and a vacancy number for adding a
 * marker.
 */
package hk.gov.elvador.app.presentation.routing.event;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.presentation.routing.model.InputLocationType;

public class AddMarkerEvent {
	private Point point;
	private InputLocationType type;
	private int overlayCarParkVacancy;

	public AddMarkerEvent(Point point, InputLocationType type, int overlayCarPark) {
		this.point = point;
		this.type = type;
		this.overlayCarParkVacancy = overlayCarPark;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public InputLocationType getType() {
		return type;
	}

	public void setType(InputLocationType type) {
		this.type = type;
	}

	/**
	 * Returns the value passed as overlayCarPark. It has no setter, so it is fixed once the event
	 * is built.
	 */
	public int getOverlayCarPark() {
		return overlayCarParkVacancy;
	}
}
