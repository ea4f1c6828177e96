/*
 * Turns a tile JSON description into a tiled map layer, and downloads such descriptions as text.
 * createTiledLayer reads the bounds, zoom range, version and first tile URL from the JSON. It
 * projects the bounds from WGS84 into the requested spatial reference and derives one resolution
 * and one scale for each zoom level. fetchUrlText supplies that JSON by reading an HTTP response
 * body into a string.
 */
package org.lanvalix.siogislibrary;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MapUtils {
	/**
	 * Returns null, after printing the stack trace, when the template does not parse or the bounds
	 * array or one of its four values is missing.
	 */
	static TiledServiceLayer createTiledLayer(String template,
			SpatialReference ref) {
		JSONObject root = null;
		String v = "2.1.0";
		
		try {
			root = new JSONObject(template);

			JSONArray b = root.getJSONArray("bounds");
			int minZoom = root.optInt("minzoom");
			int maxZoom = root.optInt("maxzoom");
			// The version falls back to 2.1.0 when the key is absent; it and minZoom reach the
			// layer through TSLOption.
			v = root.optString("tilejson", "2.1.0");
			JSONArray urls = root.optJSONArray("tiles");
			Envelope cu = new Envelope(b.getDouble(0),
					b.getDouble(1),
					b.getDouble(2),
					b.getDouble(3));
			SpatialReference g = SpatialReference.create(4326);
			Envelope eu = (Envelope) GeometryEngine.project(cu, g, ref);
			Point o;
			Envelope e = cu;

			// A WGS84 target uses the unprojected bounds for origin and extent; any other target
			// uses the projected ones, so the widths below are in the target's units.
			if (ref.getID() == 4326) {
				o = cu.getUpperLeft();
			} else {
				o = eu.getUpperLeft();
				e = eu;
			}

			// Both zoom ends count, so minzoom 15 and maxzoom 19 give 5 levels, with level 0
			// matching zoom 15.
			int levels = maxZoom-minZoom + 1;
			double[] scale = new double[levels];
			double scaleFactor = 0.00028d;
			int dpi = 96;
			double[] res = new double[levels];
			double fWidth = e.getWidth();

			// Each level halves the previous resolution: a 0.02-wide extent gives 0.02/256 at
			// level 0 and 0.02/512 at level 1.
			for (int i = 0; i < levels; i++) {
				double octave = Math.pow(2, (double) i);
				if (ref.getID() == 4326) {
					res[i] = fWidth / (256 * octave);
					// Geographic scales come from the equator length for radius 6378137, not from
					// the extent width.
					scale[i] = (2 * 6378137 * Math.PI) / (256 * octave) / scaleFactor;
				} else {
					res[i] = fWidth / 256 / octave;
					scale[i] = res[i] / scaleFactor;
				}
			}

			TiledServiceLayer.TileInfo tileInfo = new TiledServiceLayer.TileInfo(o,
					scale,
					res,
					levels,
					dpi,
					256,
					256);

			// Only the first URL template in tiles is used.
			return new MyTiledServiceLayer(
					urls.optString(0),
					tileInfo,
					e,
					null,
					null,
					ref.getID(),
					new MyTiledServiceLayer.TSLOption(v, minZoom));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	protected static String fetchUrlText(String ft_url) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			URL url = new URL(ft_url);
			byte[] data = new byte[1024];
			HttpURLConnection httpUrlConnection = (HttpURLConnection) url
					.openConnection();
			// Null until the stream opens, so the finally block closes only what exists.
			BufferedInputStream bufferedInputStream = null;
			try {
				httpUrlConnection.connect();
				bufferedInputStream = new BufferedInputStream(
						httpUrlConnection.getInputStream());
				int x = 0;
				while ((x = bufferedInputStream.read(data)) > 0) {
					bos.write(data, 0, x);
				}
				// Bytes are decoded with the platform default charset.
				return bos.toString();
			} finally {
				// Close streams
				try {
					if (bufferedInputStream != null) {
						bufferedInputStream.close();
					}
				} finally {
					// The nested finally disconnects even when closing the stream throws.
					httpUrlConnection.disconnect();
				}
			}
		} catch (FileNotFoundException e) {
			// HttpURLConnection reports a missing resource, such as a 404 response, this way; the
			// result is null without logging.
			return null;
		} catch (InterruptedIOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
