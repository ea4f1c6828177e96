/*
 * Mutable bean for one tree record that extends FacilityEntity. It holds registry identifiers,
 * location text in En/Tc pairs, three name strings, measurements as doubles, five int markers and
 * a file number. Values go in and out through plain setters and getters with no validation or
 * cross-checking, so a caller gets back exactly what was stored.
 */
package hk.gov.elvador.app.data.info.entity;

public class TreeEntity extends FacilityEntity {

    /**
     * registerNo, regId and oldRegisterNo are independent strings; nothing here requires any of
     * them to be set or unique, or links the old number to the current one.
     */
    private String registerNo;
    private String regId;
    private String oldRegisterNo;
    /**
     * maintainDepartment and districtCode are free text, not looked up against any list here.
     */
    private String maintainDepartment;
    private String districtCode;
    /**
     * locationEn and locationTc are set separately, so one may be null while the other holds text.
     */
    private String locationEn;
    private String locationTc;
    private String botanicalNm;
    private String commonNm;
    private String chiNm;
    /**
     * age is kept as text, unlike the numeric measures below, so it cannot be compared or sorted
     * numerically without parsing.
     */
    private String age;
    /**
     * height, spread and dbh start at 0.0 and accept any double, including negatives, so an unset
     * value cannot be told from a measured zero.
     */
    private double height;
    private double spread;
    private double dbh;

    /**
     * These five markers are ints rather than booleans; the setters accept any int, and each reads
     * 0 until set.
     */
    private int overAge100;
    private int historicalValue;
    private int rareSpecies;
    private int culturalValue;
    private int outstandingFrom;

    /**
     * fileNo is a free string with no format check.
     */
    private String fileNo;

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getOldRegisterNo() {
        return oldRegisterNo;
    }

    public void setOldRegisterNo(String oldRegisterNo) {
        this.oldRegisterNo = oldRegisterNo;
    }

    public String getMaintainDepartment() {
        return maintainDepartment;
    }

    public void setMaintainDepartment(String maintainDepartment) {
        this.maintainDepartment = maintainDepartment;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getLocationEn() {
        return locationEn;
    }

    public void setLocationEn(String locationEn) {
        this.locationEn = locationEn;
    }

    public String getLocationTc() {
        return locationTc;
    }

    public void setLocationTc(String locationTc) {
        this.locationTc = locationTc;
    }

    public String getBotanicalNm() {
        return botanicalNm;
    }

    public void setBotanicalNm(String botanicalNm) {
        this.botanicalNm = botanicalNm;
    }

    public String getCommonNm() {
        return commonNm;
    }

    public void setCommonNm(String commonNm) {
        this.commonNm = commonNm;
    }

    public String getChiNm() {
        return chiNm;
    }

    public void setChiNm(String chiNm) {
        this.chiNm = chiNm;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getSpread() {
        return spread;
    }

    public void setSpread(double spread) {
        this.spread = spread;
    }

    public double getDbh() {
        return dbh;
    }

    public void setDbh(double dbh) {
        this.dbh = dbh;
    }

    public int getOverAge100() {
        return overAge100;
    }

    public void setOverAge100(int overAge100) {
        this.overAge100 = overAge100;
    }

    public int getHistoricalValue() {
        return historicalValue;
    }

    public void setHistoricalValue(int historicalValue) {
        this.historicalValue = historicalValue;
    }

    public int getRareSpecies() {
        return rareSpecies;
    }

    public void setRareSpecies(int rareSpecies) {
        this.rareSpecies = rareSpecies;
    }

    public int getCulturalValue() {
        return culturalValue;
    }

    public void setCulturalValue(int culturalValue) {
        this.culturalValue = culturalValue;
    }

    public int getOutstandingFrom() {
        return outstandingFrom;
    }

    public void setOutstandingFrom(int outstandingFrom) {
        this.outstandingFrom = outstandingFrom;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

}
