package hk.gov.elvador.app.presentation.map

import android.util.Log
import com.esri.arcgisruntime.arcgisservices.LevelOfDetail
import com.esri.arcgisruntime.arcgisservices.TileInfo
import com.esri.arcgisruntime.data.TileKey
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.ImageTiledLayer
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helper class that makes and returns an ImageTileLayer, based on configuration and
 * custom implementation of getTile(TileKey) method
 */
class MapApiTiledLayer: ImageTiledLayer {
    companion object Builder{
        var LOG_TAG = MapApiTiledLayer::class.java.simpleName + "_LOG"

        @JvmField var TOPO = 100
        @JvmField var ANNO_TC = 200
        @JvmField var ANNO_EN = 300
        @JvmField var ORTHO = 400

        /**
         * Tile rows and columns are counted from this point, which is the upper-left corner of the
         * tile grid.
         */
        private val ORIGIN = doubleArrayOf(-4786700.00, 8353100.00) //Example: x = -4786700.00, y = 8353100.00'

        private val ENVELOPE_TOPO = doubleArrayOf(
            795233.5770899998, //Example: minX = 795233.5770899998'
            794267.8361200001, //Example: minY = 794267.8361200001'
            872991.5360700004, //Example: maxX = 872991.5360700004'
            853188.3580900002  //Example: maxY = 853188.3580900002'
        )

        private val ENVELOPE_ANNO = doubleArrayOf(
            800523.4911800008, //Example: minX = 800523.4911800008'
            801843.0000000019, //Example: minY = 801843.0000000019'
            864110.0000000009, //Example: maxX = 864110.0000000009'
            846866.0451400019  //Example: maxY = 846866.0451400019
        )

        /**
         * Each level halves the one before, so level 1 is 156543.03392800014 / 2 = 78271.516964
         * metres per pixel. At level 0 a 256-pixel tile spans about 40,075,017 metres.
         */
        private val RESOLUTIONS = doubleArrayOf( //Example: [156543.033928,78271.5169640]
            156543.03392800014,
            78271.51696399994,
            39135.75848200009,
            19567.87924099992,
            9783.93962049996,
            4891.96981024998,
            2445.98490512499,
            1222.992452562495,
            611.4962262813797,
            305.74811314055756,
            152.87405657041106,
            76.43702828507324,
            38.21851414253662,
            19.10925707126831,
            9.554628535634155,
            4.77731426794937,
            2.388657133974685,
            1.1943285668550503,
            0.5971642835598172,
            0.29858214164761665,
            0.14929107082380833
        )

        /**
         * Each scale equals the resolution at the same index times 96 dpi / 0.0254 metres per
         * inch. For example, 156543.0339 × 3779.5276 ≈ 591657527.6.
         */
        private val SCALES = doubleArrayOf( //Example: [5.91657528e+08,2.95828764e+08]
            591657527.591555,
            295828763.795777,
            147914381.897889,
            73957190.9489440,
            36978595.4744720,
            18489297.7372360,
            9244648.86861800,
            4622324.43430900,
            2311162.21715500,
            1155581.10857700,
            577790.554289,
            288895.277144,
            144447.638572,
            72223.819286,
            36111.909643,
            18055.954822,
            9027.977411,
            4513.988705,
            2256.994353,
            1128.497176,
            564.248588
        )

        fun createLayer(maptype: Int) : MapApiTiledLayer{
            // The tile URLs ask for HK80 tiles, which use this EPSG code, so the origin and
            // envelope must be given in that grid.
            val epsg = 2326
            val sr = SpatialReference.create(epsg)
            val origin = Point(ORIGIN[0], ORIGIN[1], sr)
            val lodList = ArrayList<LevelOfDetail>()
            // The loop runs over RESOLUTIONS but also reads SCALES[i], so both arrays must stay
            // the same length (21 levels, 0 to 20).
            for (i in RESOLUTIONS.indices) {
                lodList.add(LevelOfDetail(i, RESOLUTIONS[i], SCALES[i]))
            }
            val tileInfo = TileInfo(
                96,  //Example: dpi = 96'
                TileInfo.ImageFormat.PNG,  // -- Change below if image format is 'png8' or 'mixed'
                lodList,
                origin,
                origin.spatialReference,
                256,  //Example: tileWidth = 256
                256  //Example: tileHeight = 256
            )

            val mapEpsg = 2326
            // The full extent is always the topographic envelope, for every map type.
            val fullEnvelope = Envelope(
                ENVELOPE_TOPO[0],
                ENVELOPE_TOPO[1],
                ENVELOPE_TOPO[2],
                ENVELOPE_TOPO[3],
                SpatialReference.create(mapEpsg))

            val awesomeLayer = MapApiTiledLayer(tileInfo,fullEnvelope)
            awesomeLayer.mapType = maptype
            return awesomeLayer
        }
    }

    private constructor(tileInfo: TileInfo, fullEnvelope: Envelope):super(tileInfo, fullEnvelope){}

    private var mLevels: Int = 0

    private var mapType: Int = -1

    /**
     * Generates a tile byte data for the given tile level, row, and column.
     *
     * @param tileKey given tile level, row, and column for which tile'll be returned.
     * @return byte array with data of image, or an empty array on failure
     */
    override fun getTile(tileKey: TileKey): ByteArray {
        val column = tileKey.column
        val level = tileKey.level
        val row = tileKey.row
        var urlFormat = ""

        // mapType starts at -1, which matches none of these branches. An unknown type leaves the
        // format empty, so the URL cannot be built and the resulting IOException returns an empty
        // tile.
        if(mapType == TOPO){//topo base map
            urlFormat = "https://api.hkmapservice.gov.hk/osm/xyz/basemap/HK80/tile/%d/%d/%d.png?key=" + "YOUR_API_KEY"
        } else if(mapType == ANNO_EN){
            urlFormat = "https://api.hkmapservice.gov.hk/osm/xyz/label-en/HK80/tile/%d/%d/%d.png?key=" + "YOUR_API_KEY"
        } else if(mapType == ANNO_TC){
            urlFormat = "https://api.hkmapservice.gov.hk/osm/xyz/label-tc/HK80/tile/%d/%d/%d.png?key=" + "YOUR_API_KEY"
        } else if(mapType == ORTHO){
            //https://api.hkmapservice.gov.hk/osm/xyz/imagery/HK80/tile/{level}/{x}/{y}.png?key={access_key}
            urlFormat = "https://api.hkmapservice.gov.hk/osm/xyz/imagery/HK80/tile/%d/%d/%d.png?key=" + "YOUR_API_KEY"
        }

        // Arguments fill the path as level, then x (column), then y (row), so their order must
        // match the template.
        val url = String.format(urlFormat, level, column, row)

        //Get the image data from given URL.
        //Otherwise, return the empty byte array.
        try {
            // Open a connection.
            val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            try { // Create a buffered input stream and byte array output stream.
                // An HTTP error status makes this read throw an IOException, so a failed request
                // also returns an empty tile.
                val inputStream = BufferedInputStream(connection.inputStream)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Create a temporary byte array for current iteration.
                val iterationByteArray = ByteArray(1024)
                // The read gives back up to 1024 bytes per call and -1 only at end of stream.
                var i = inputStream.read(iterationByteArray, 0, iterationByteArray.size)
                // While the end of the stream hasn't been reached.
                while (i != -1) {
                    // Write temp bytes to the permanent ouputstream.
                    byteArrayOutputStream.write(iterationByteArray, 0, i)
                    i = inputStream.read(iterationByteArray, 0, iterationByteArray.size)
                }

                // Flush and return the result.
                byteArrayOutputStream.flush()
                // The byte array is built before the finally block disconnects, so the returned
                // data stays valid.
                return byteArrayOutputStream.toByteArray()
            } finally {
                // Disconnect.
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Something went wrong. Log the error message.
            Log.d(LOG_TAG, e.message.orEmpty())
            // Return an empty ByteArray.
            return ByteArray(0)
        }
    }
}
