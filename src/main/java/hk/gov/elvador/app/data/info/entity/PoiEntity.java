/*
 * Read-only model of one point of interest: an id, a Geometry and a Properties block. It is filled
 * through Gson reflection, since it has no setters or constructors. Properties maps upper-case
 * JSON keys such as NAME_E and POI_ID onto camel-case fields via @SerializedName. Geometry fields
 * carry no annotation, so under Gson's default naming they use their own names as keys.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

public class PoiEntity {
    /**
     * Both coordinate arrays are returned as stored, with no length check, so callers must check
     * their size before indexing.
     */
    public class Geometry {
        private double[] coordinates;
        private double[] coordinatesWGS84;
        public double[] getCoordinates() {
            return coordinates;
        }
        public double[] getCoordinatesWGS84() {
            return coordinatesWGS84;
        }
    }
    public class Properties {
        @SerializedName("NAME_E")
        private String nameEng;
        @SerializedName("NAME_C")
        private String nameChi;
        @SerializedName("DESC_E")
        private String descEng;
        @SerializedName("DESC_C")
        private String descChi;
        @SerializedName("CATEGORY")
        private String category;
        /**
         * poiId is an int, so a missing POI_ID reads 0. It is kept apart from the top-level id,
         * and nothing here ties the two together.
         */
        @SerializedName("POI_ID")
        private int poiId;
        /**
         * VISIBLE and VR_VISIBLE stay Strings; no conversion to boolean happens here.
         */
        @SerializedName("VISIBLE")
        private String visible;
        @SerializedName("VR_VISIBLE")
        private String vrVisible;
        @SerializedName("TAGS")
        private String[] tags;
        @SerializedName("POST_ID")
        private String postId;
        @SerializedName("IMAGE_URLS")
        private String[] imageUrls;

        public String getNameEng() {
            return nameEng;
        }
        public String getNameChi() {
            return nameChi;
        }
        public String getDescEng() {
            return descEng;
        }
        public String getDescChi() {
            return descChi;
        }
        public String getCategory() {
            return category;
        }
        public int getPoiId() {
            return poiId;
        }
        public String getVisible() {
            return visible;
        }
        public String getVrVisible() {
            return vrVisible;
        }
        public String[] getTags() {
            return tags;
        }
        public String getPostId() {
            return postId;
        }
        public String[] getImageUrls() {
            return imageUrls;
        }
    }
    private int id;
    private Geometry geometry;
    private Properties properties;

    public int getId() {
        return id;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Properties getProperties() {
        return properties;
    }
}
