/*
 * Decodes a compact text polyline into a list of Point objects, where the string stores each point
 * as deltas from the one before it. The two public methods differ only in the divisor applied to
 * the accumulated integer coordinates. Both delegate to the private decoder, which walks the
 * string once and keeps running totals for latitude, longitude and, when asked, altitude.
 */
package hk.gov.elvador.app.domain.routing.decoder;

import java.util.ArrayList;
import java.util.List;

public class PointDecoder {
	/**
	 * Divides the integer coordinates by 100000, so an accumulated latitude of 2231000 becomes
	 * 22.31.
	 */
	public static List<Point> decodePolyline(String polylineStr, boolean includeAltitude) {
		return decodePolyline(polylineStr, includeAltitude, 100000);
	}

	/**
	 * Same decoding with a divisor of 100, so an accumulated value of 83722357 becomes 837223.57.
	 */
	public static List<Point> decodePolylineInHK1980(String polylineStr, boolean includeAltitude) {
		return decodePolyline(polylineStr, includeAltitude, 100);
	}

	/**
	 * An empty string yields an empty list, and a string that ends in the middle of a value makes
	 * charAt throw StringIndexOutOfBoundsException. includeAltitude must match how the string was
	 * encoded, because it decides whether two or three values are read for each point.
	 */
	private static List<Point> decodePolyline(String polylineStr, boolean includeAltitude, double precision) {
		List<Point> positions = new ArrayList<Point>();
		int index = 0;
		int lat = 0;
		int lng = 0;
		int alt = 0;
		int shift;
		int result;

		int len = polylineStr.length();
		while (index < len) {

			shift = 0;
			result = 0;
			while (true) {
				// Each character minus 63 holds five data bits in its low bits and a continuation
				// flag in 0x20, and the chunks are joined lowest first. For example 'A' gives b =
				// 2 with no flag, so result = 2.
				int b = ((int) polylineStr.charAt(index++) - 63);
				result |= (b & 0x1f) << shift;
				shift += 5;
				if (b < 0x20) {
					break;
				}
			}
			// Undoes the sign folding: an even result is a positive delta doubled and an odd one
			// is negative, so 2 gives 1 and 1 gives ~0 = -1.
			int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			// Deltas are summed, so each point depends on every point before it in the string.
			lat += dLat;

			shift = 0;
			result = 0;
			while (true) {
				int b = ((int) polylineStr.charAt(index++) - 63);
				result |= (b & 0x1f) << shift;
				shift += 5;
				if (b < 0x20) {
					break;
				}
			}
			int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dLng;

			if (includeAltitude) {
				shift = 0;
				result = 0;
				while (true) {
					int b = ((int) polylineStr.charAt(index++) - 63);
					result |= (b & 0x1f) << shift;
					shift += 5;
					if (b < 0x20) {
						break;
					}
				}
				int dAlt = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
				alt += dAlt;
				// Altitude is always divided by 100, whatever precision the caller chose.
				positions.add(new Point((double) lat / precision, (double) lng / precision, (double) alt / 100, 0));
			} else {
				// Without altitude the point gets 0 in that position.
				positions.add(new Point((double) lat / precision, (double) lng / precision, 0, 0));
			}
		}
		return positions;
	}
}
