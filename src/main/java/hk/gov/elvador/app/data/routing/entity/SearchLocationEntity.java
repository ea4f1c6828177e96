/*
 * Carries one location search result as plain fields that SearchLocationEntityJsonMapper fills
 * with a default Gson, so each field name is also the JSON key it reads. Gson builds instances
 * through the no-argument constructor and sets the fields by reflection. The three constructors
 * with arguments let other code build results with different subsets of fields. Nearly every value
 * is kept as text, including score, distance and popularity; only x and y are numbers.
 */
package hk.gov.elvador.app.data.routing.entity;

public class SearchLocationEntity {

	/**
	 * Renaming any field here silently stops Gson from filling it from the matching JSON key, and
	 * the field then stays null, or 0.0 for x and y.
	 */
	private String type;
	private String uniqueField;
	private String uniqueId;
	private String ename;
	private String cname;
	private String scname;
	private String eaddress;
	private String caddress;
	private String scaddress;
	/**
	 * Primitive, so a JSON result without x or y yields 0.0 rather than null, and a missing
	 * coordinate cannot be told apart from a real zero.
	 */
	private double x;
	private double y;
	/**
	 * Kept as the received text; this class does no numeric parsing or unit handling.
	 */
	private String distance;
	private String mapfaciType;
	private String labelPt;
	private String score;
	private String nameStatus;
	private String edescription;
	private String cdescription;
	private String scdescription;
	private String resultType;
	private String popularity;
	private String hierarchy;
	private String searchFunction;
	private String mapfaciMslink;
	private String georefno;

	/**
	 * Gson uses this when parsing, so any key absent from the JSON leaves its field at the Java
	 * default.
	 */
	public SearchLocationEntity() {
		super();
	}

	/**
	 * Sets nineteen fields and leaves hierarchy, searchFunction, mapfaciType, mapfaciMslink,
	 * labelPt and georefno null. Parameter order differs from field order: score comes after
	 * scaddress, and x and y sit between scdescription and distance, so swapping two adjacent
	 * String arguments still compiles.
	 */
	public SearchLocationEntity(String type, String uniqueField,
			String uniqueId, String ename, String cname, String scname,
			String eaddress, String caddress, String scaddress, String score,
			String nameStatus, String edescription, String cdescription,
			String scdescription, double x, double y, String distance,
			String resultType, String popularity) {
		super();
		this.type = type;
		this.uniqueField = uniqueField;
		this.uniqueId = uniqueId;
		this.ename = ename;
		this.cname = cname;
		this.scname = scname;
		this.eaddress = eaddress;
		this.caddress = caddress;
		this.scaddress = scaddress;
		this.score = score;
		this.nameStatus = nameStatus;
		this.edescription = edescription;
		this.cdescription = cdescription;
		this.scdescription = scdescription;
		this.x = x;
		this.y = y;
		this.distance = distance;
		this.resultType = resultType;
		this.popularity = popularity;
	}

	/**
	 * Takes the same nineteen parameters in the same order as the constructor above, then
	 * hierarchy, searchFunction, mapfaciType, mapfaciMslink, labelPt and georefno, so it sets
	 * every field.
	 */
	public SearchLocationEntity(String type, String uniqueField,
			String uniqueId, String ename, String cname, String scname,
			String eaddress, String caddress, String scaddress, String score,
			String nameStatus, String edescription, String cdescription,
			String scdescription, double x, double y, String distance,
			String resultType, String popularity, String hierarchy,
			String searchFunction, String mapfaciType, String mapfaciMslink,
			String labelPt, String georefno) {
		super();
		this.type = type;
		this.uniqueField = uniqueField;
		this.uniqueId = uniqueId;
		this.ename = ename;
		this.cname = cname;
		this.scname = scname;
		this.eaddress = eaddress;
		this.caddress = caddress;
		this.scaddress = scaddress;
		this.score = score;
		this.nameStatus = nameStatus;
		this.edescription = edescription;
		this.cdescription = cdescription;
		this.scdescription = scdescription;
		this.x = x;
		this.y = y;
		this.distance = distance;
		this.resultType = resultType;
		this.popularity = popularity;
		this.hierarchy = hierarchy;
		this.searchFunction = searchFunction;
		this.mapfaciType = mapfaciType;
		this.mapfaciMslink = mapfaciMslink;
		this.labelPt = labelPt;
		this.georefno = georefno;
	}

	/**
	 * Fills fourteen fields and leaves score, nameStatus, the three description fields,
	 * resultType, popularity, hierarchy, searchFunction, mapfaciMslink and georefno null; here x
	 * and y follow scaddress directly.
	 */
	public SearchLocationEntity(String type, String uniqueField,
			String uniqueId, String ename, String cname, String scname,
			String eaddress, String caddress, String scaddress, double x,
			double y, String distance, String mapfaciType, String labelPt) {
		super();
		this.type = type;
		this.uniqueField = uniqueField;
		this.uniqueId = uniqueId;
		this.ename = ename;
		this.cname = cname;
		this.scname = scname;
		this.eaddress = eaddress;
		this.caddress = caddress;
		this.scaddress = scaddress;
		this.x = x;
		this.y = y;
		this.distance = distance;
		this.mapfaciType = mapfaciType;
		this.labelPt = labelPt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUniqueField() {
		return uniqueField;
	}

	public void setUniqueField(String uniqueField) {
		this.uniqueField = uniqueField;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getScname() {
		return scname;
	}

	public void setScname(String scname) {
		this.scname = scname;
	}

	public String getEaddress() {
		return eaddress;
	}

	public void setEaddress(String eaddress) {
		this.eaddress = eaddress;
	}

	public String getCaddress() {
		return caddress;
	}

	public void setCaddress(String caddress) {
		this.caddress = caddress;
	}

	public String getScaddress() {
		return scaddress;
	}

	public void setScaddress(String scaddress) {
		this.scaddress = scaddress;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getNameStatus() {
		return nameStatus;
	}

	public void setNameStatus(String nameStatus) {
		this.nameStatus = nameStatus;
	}

	public String getEdescription() {
		return edescription;
	}

	public void setEdescription(String edescription) {
		this.edescription = edescription;
	}

	public String getCdescription() {
		return cdescription;
	}

	public void setCdescription(String cdescription) {
		this.cdescription = cdescription;
	}

	public String getScdescription() {
		return scdescription;
	}

	public void setScdescription(String scdescription) {
		this.scdescription = scdescription;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getPopularity() {
		return popularity;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public String getHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(String hierarchy) {
		this.hierarchy = hierarchy;
	}

	public String getSearchFunction() {
		return searchFunction;
	}

	public void setSearchFunction(String searchFunction) {
		this.searchFunction = searchFunction;
	}

	public String getMapfaciType() {
		return mapfaciType;
	}

	public void setMapfaciType(String mapfaciType) {
		this.mapfaciType = mapfaciType;
	}

	public String getMapfaciMslink() {
		return mapfaciMslink;
	}

	public void setMapfaciMslink(String mapfaciMslink) {
		this.mapfaciMslink = mapfaciMslink;
	}

	public String getLabelPt() {
		return labelPt;
	}

	public void setLabelPt(String labelPt) {
		this.labelPt = labelPt;
	}

	public String getGeorefno() {
		return georefno;
	}

	public void setGeorefno(String georefno) {
		this.georefno = georefno;
	}

	/**
	 * Prints nine fields in parentheses, separated by commas, with any null field shown as the
	 * word null; for example, an entity with only type set to T gives
	 * (T,null,null,null,null,null,null,null,null).
	 */
	@Override
	public String toString() {
		return "(" + type + "," + ename + "," + cname + "," + eaddress + ","
				+ caddress + "," + edescription + "," + cdescription + ","
				+ distance + "," + resultType + ")";
	}

}
