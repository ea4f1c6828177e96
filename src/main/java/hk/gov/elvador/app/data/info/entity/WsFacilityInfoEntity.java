package hk.gov.elvador.app.data.info.entity;

import java.util.List;

/**
 * Facility as the web service returns it; Gson reads the keys by field name. extraInfoFields and
 * extraInfoValues are parallel lists of labels and values.
 */
public class WsFacilityInfoEntity {
    private String name;
    private String address;
    private String mslink;
    private String faciType;
    private List<String> extraInfoFields;
    private List<String> extraInfoValues;
    private Double x;
    private Double y;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMslink() {
        return mslink;
    }

    public String getFaciType() {
        return faciType;
    }

    public List<String> getExtraInfoFields() {
        return extraInfoFields;
    }

    public List<String> getExtraInfoValues() {
        return extraInfoValues;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }
}
