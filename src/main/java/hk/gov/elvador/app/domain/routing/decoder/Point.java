package hk.gov.elvador.app.domain.routing.decoder;

/**
 * One decoded polyline position: x and y as decoded, z the altitude, wkid the spatial reference id
 * (0 when not given).
 */
public class Point {
	private double x;
	private double y;
	private double z;
	private int wkid;

	public Point(double x, double y, double z, int wkid) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.wkid = wkid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
