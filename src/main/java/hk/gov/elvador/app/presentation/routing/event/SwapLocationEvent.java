package hk.gov.elvador.app.presentation.routing.event;

import com.esri.arcgisruntime.geometry.Point;

/**
 * Tells the map that origin and destination were swapped; the points are the new origin and
 * destination.
 */
public class SwapLocationEvent {
	private Point originPoint;
	private Point destinationPoint;

	public SwapLocationEvent(Point originPoint, Point destinationPoint) {
		this.originPoint = originPoint;
		this.destinationPoint = destinationPoint;
	}

	public Point getOriginPoint() {
		return originPoint;
	}

	public Point getDestinationPoint() {
		return destinationPoint;
	}
}
