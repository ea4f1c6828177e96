/*
 * Holds the record of one tree as plain fields with getters and setters, and carries it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order when CREATOR rebuilds a Tree.
 * The two lists must stay in step, because a Parcel carries no field names, only values in
 * sequence. getDisplayText, overridden from Facility, answers with the register number.
 */
package hk.gov.elvador.app.presentation.info.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class Tree extends Facility<Tree> {

    /**
     * Register number, which getDisplayText also returns, so a null here gives null display text.
     */
    private String registerNo;
    private String regId;
    private String oldRegisterNo;
    private String maintainDepartment;
    private String districtCode;
    private String location;
    private String botanicalNm;
    private String commonNm;
    private String chiNm;
    /**
     * Age is kept as text rather than a number, so it travels through the Parcel with writeString
     * like the other text fields.
     */
    private String age;
    /**
     * Height, spread and dbh default to 0.0 when never set, so a zero cannot be told apart from a
     * missing value.
     */
    private double height;
    private double spread;
    private double dbh;

    /**
     * These int fields default to 0 when unset and are parcelled as plain ints; nothing here
     * checks their range.
     */
    private int historicalValue;
    private int rareSpecies;
    private int culturalValue;

    private int outstandingFrom;
    private int overAge100;
    /**
     * May be null; writeStringArray and createStringArray carry a null array through the Parcel as
     * null.
     */
    private String[] fileNo;

    /**
     * No-argument constructor that leaves every field at its Java default, ready to be filled by
     * the setters.
     */
    public Tree() {
    }

    /**
     * Uses the register number as this facility's label.
     */
    @Override
    public String getDisplayText() {
        return registerNo;
    }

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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


    /**
     * Returns the stored array reference itself, so changes the caller makes to its elements show
     * in this Tree.
     */
    public String[] getFileNo() {
        return fileNo;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setFileNo(String[] fileNo) {
        this.fileNo = fileNo;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings, then three doubles, five ints and the string array. The Parcel
     * constructor below must read the same types in exactly this order, or every later field picks
     * up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.registerNo);
        dest.writeString(this.regId);
        dest.writeString(this.oldRegisterNo);
        dest.writeString(this.maintainDepartment);
        dest.writeString(this.districtCode);
        dest.writeString(this.location);
        dest.writeString(this.botanicalNm);
        dest.writeString(this.commonNm);
        dest.writeString(this.chiNm);
        dest.writeString(this.age);
        dest.writeDouble(this.height);
        dest.writeDouble(this.spread);
        dest.writeDouble(this.dbh);
        dest.writeInt(this.historicalValue);
        dest.writeInt(this.rareSpecies);
        dest.writeInt(this.culturalValue);
        dest.writeInt(this.outstandingFrom);
        dest.writeInt(this.overAge100);
        dest.writeStringArray(this.fileNo);
    }

    /**
     * Rebuilds a Tree by reading in the order writeToParcel wrote. A new field must be added at
     * the same position in both methods.
     */
    protected Tree(Parcel in) {
        this.registerNo = in.readString();
        this.regId = in.readString();
        this.oldRegisterNo = in.readString();
        this.maintainDepartment = in.readString();
        this.districtCode = in.readString();
        this.location = in.readString();
        this.botanicalNm = in.readString();
        this.commonNm = in.readString();
        this.chiNm = in.readString();
        this.age = in.readString();
        this.height = in.readDouble();
        this.spread = in.readDouble();
        this.dbh = in.readDouble();
        this.historicalValue = in.readInt();
        this.rareSpecies = in.readInt();
        this.culturalValue = in.readInt();
        this.outstandingFrom = in.readInt();
        this.overAge100 = in.readInt();
        this.fileNo = in.createStringArray();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to build Tree
     * objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Tree> CREATOR = new Parcelable.Creator<Tree>() {
        @Override
        public Tree createFromParcel(Parcel source) {
            return new Tree(source);
        }

        @Override
        public Tree[] newArray(int size) {
            return new Tree[size];
        }
    };
}
