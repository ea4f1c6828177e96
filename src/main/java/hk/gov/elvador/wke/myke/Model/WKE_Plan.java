/*
 * Read-only holder for one stop, filled by the reply parser since it has no setters or constructor
 * arguments.
 */
package hk.gov.elvador.wke.myke.Model;

import java.util.List;

/**
 * One stop of a recommended walk, with WGS84 latitude and longitude.
 */
public class WKE_Plan {

    private String poi_id;
    /**
     * Titles and descriptions come in an English and a Chinese variant; choosing one is left to
     * the caller.
     */
    private String title_EN;
    private String title_ZH;
    private String description_EN;
    private String description_ZH;
    /**
     * Boxed Double, so a stop without coordinates gives null rather than 0, and unboxing it
     * unchecked throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private List<String> tags;

    public String getPoi_id() {
        return poi_id;
    }

    public String getTitle_EN() {
        return title_EN;
    }

    public String getTitle_ZH() {
        return title_ZH;
    }

    public String getDescription_EN() {
        return description_EN;
    }

    public String getDescription_ZH() {
        return description_ZH;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<String> getTags() {
        return tags;
    }
}
