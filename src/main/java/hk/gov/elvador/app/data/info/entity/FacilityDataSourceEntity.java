/*
 * Describes where a class of facility data comes from: a type and subtype, En and Tc source text,
 * and an update date, each mapped from an upper-case JSON key.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

public class FacilityDataSourceEntity {

    /**
     * The explicit names are needed because the keys are upper case with underscores. Renaming a
     * field keeps the mapping, but editing an annotation changes which key is read.
     */
    @SerializedName("TYPE")
    private String type;

    @SerializedName("SUBTYPE")
    private String subtype;

    @SerializedName("SOURCE_EN")
    private String sourceEn;

    @SerializedName("SOURCE_TC")
    private String sourceTc;

    /**
     * Kept as the raw text from UPDATE_DATE; nothing here parses it or checks its format.
     */
    @SerializedName("UPDATE_DATE")
    private String updateDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSourceEn() {
        return sourceEn;
    }

    public void setSourceEn(String sourceEn) {
        this.sourceEn = sourceEn;
    }

    public String getSourceTc() {
        return sourceTc;
    }

    public void setSourceTc(String sourceTc) {
        this.sourceTc = sourceTc;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
