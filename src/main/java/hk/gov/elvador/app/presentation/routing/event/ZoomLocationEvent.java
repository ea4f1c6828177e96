package hk.gov.elvador.app.presentation.routing.event;

import com.esri.arcgisruntime.geometry.Point;

/**
 * Asks the map to centre on a point.
 */
public class ZoomLocationEvent {
	private Point point;

	public ZoomLocationEvent(Point point) {
		this.point = point;
	}

	public Point getPoint() {
		return point;
	}
}
