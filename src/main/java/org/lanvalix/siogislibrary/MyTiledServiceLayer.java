/*
 * Serves map tiles by filling a URL template's {z}, {x} and {y} with each tile's zoom, column and
 * row, then downloading the tile bytes over HTTP. The constructor sets tile info, extents and
 * spatial reference before initLayer runs. getTile returns the downloaded bytes, or null when the
 * version is not "2.1.0" or the download fails.
 */
package org.lanvalix.siogislibrary;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Extend TiledServiceLayer to support custom tile layers
 */
/*package*/ class MyTiledServiceLayer extends TiledServiceLayer {
	private String baseUrl;
	private String format;
	TSLOption option;

	/**
	 * Options that choose how tile requests are built: the version string picks the URL scheme and
	 * minZoom offsets layer levels.
	 */
	public static class TSLOption {
		String version;
		// The template's zoom of layer level 0
		int minZoom;

		public TSLOption(String version, int minZoom){

			this.version = version;
			this.minZoom = minZoom;
		}
	}

	public MyTiledServiceLayer(String url, TileInfo tileInfo, Envelope envelope,
						   String baseUrl, String format,
						   int wkid,TSLOption option) {
		super(url);

		this.baseUrl = baseUrl;
		this.format = format;
		this.option = option;

		this.setTileInfo(tileInfo);
		this.setFullExtent(envelope);
		SpatialReference sp = SpatialReference.create(wkid);
		this.setDefaultSpatialReference(sp);
		this.setInitialExtent(envelope);

		// initLayer comes last so that the tile info, extents and spatial reference set above are
		// already in place.
		initLayer();
	}

	@Override
	public byte[] getTile(int level, int col, int row) {
		byte[] bImg = null;
		String strURL;
		try{
			// A null option, version or URL template throws NullPointerException, which is caught
			// below, so those cases also return a null tile.
			if(option.version.compareTo("2.1.0")==0) {
				// Layer levels start at minZoom on the template's scale: level 2 with minZoom 3
				// puts z=5 in the URL.
				strURL = getUrl().replace("{z}", Integer.toString(level + option.minZoom)).replace("{x}", Integer.toString(col)).replace("{y}", Integer.toString(row));
				Log.i("getTile", "tms: " + strURL);
			}else{
				return bImg;
			}
		}catch(NullPointerException e){
			return bImg;
		}

		HttpURLConnection httpConn = null;
		InputStream in = null;
		try{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			URL url = new URL(strURL);

			byte[] chunk = new byte[1024];
			int bytesRead=0;
			httpConn=(HttpURLConnection)url.openConnection();
			httpConn.connect();

			in = new BufferedInputStream(httpConn.getInputStream());
            // Reads 1024-byte chunks until read reports end of stream; the buffer is never empty,
            // so it does not return 0 before then.
            while((bytesRead = in.read(chunk)) > 0) {
            	bos.write(chunk, 0, bytesRead);
            }

        	in.close();
        	httpConn.disconnect();
			bImg = bos.toByteArray();
		}catch(FileNotFoundException e){
			Log.e("wmsArcgis", "level=" + level + ", col=" + col + ", row=" + row);
			Log.e("wmsArcgis", "cannot get:" + strURL);
		}catch(InterruptedIOException iioe){
			Log.e("wmsArcgis", "level=" + level + ", col=" + col + ", row=" + row);
			Log.e("wmsArcgis", "InterruptedIOException, bytesTransferred=  " + iioe.bytesTransferred);
			iioe.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			// Releases the stream and the connection on every path, including after an exception
			// part-way through the download.
			if (in != null) {
				try { in.close(); } catch (Exception e) { }
			}
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		// Null unless the whole body was read without an exception.
		return bImg;
	}
}
