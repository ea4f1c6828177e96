/*
 * Builds a KeCarParkEntity from one attribute map using three conversion styles. String.valueOf
 * writes "null" for absent keys. String casts keep null but reject non-String values. Integer
 * fields use a default when the key is absent. Which style a field uses decides whether a missing
 * key shows up as "null", as null, or as a number.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import hk.gov.elvador.app.data.info.entity.KeCarParkEntity;

import java.util.Map;

public class KeCarParkEntityMapper implements IdentifyEntityMapper{
    @Override
    public KeCarParkEntity transform(Map<String, Object> oneAttribute) {
        KeCarParkEntity keCarParkEntity = new KeCarParkEntity();
        // PARKING_ID and MSLINK_ID are taken as text, so numeric ids are accepted. For example, 42
        // becomes "42".
        keCarParkEntity.setParkingId(String.valueOf(oneAttribute.get("PARKING_ID")));
        keCarParkEntity.setMsLinkId(String.valueOf(oneAttribute.get("MSLINK_ID")));
        // A missing LANVALIX_ID maps to -1, so it is distinguishable from an id of 0. The (int) cast
        // unboxes through Integer, so a Double or Long value throws ClassCastException.
        keCarParkEntity.setLanvalixId(oneAttribute.get("LANVALIX_ID") == null ? -1 : (int)oneAttribute.get("LANVALIX_ID"));
        keCarParkEntity.setGeoRef(String.valueOf(oneAttribute.get("GEOREF")));
        keCarParkEntity.setNameTc(String.valueOf(oneAttribute.get("NAME_TC")));
        keCarParkEntity.setNameEn(String.valueOf(oneAttribute.get("NAME_EN")));
        keCarParkEntity.setBuildingNameTc(String.valueOf(oneAttribute.get("BUILDING_NAME_TC")));
        keCarParkEntity.setBuildingNameEn(String.valueOf(oneAttribute.get("BUILDING_NAME_EN")));
        keCarParkEntity.setEstateNameTc(String.valueOf(oneAttribute.get("ESTATE_NAME_TC")));
        keCarParkEntity.setEstateNameEn(String.valueOf(oneAttribute.get("ESTATE_NAME_EN")));
        keCarParkEntity.setBuildingNo(String.valueOf(oneAttribute.get("BUILDING_NO")));
        keCarParkEntity.setStreetTc(String.valueOf(oneAttribute.get("STREET_TC")));
        keCarParkEntity.setSubDistrictTc(String.valueOf(oneAttribute.get("SUBDISTRICT_TC")));
        keCarParkEntity.setSubDistrictEn(String.valueOf(oneAttribute.get("SUBDISTRICT_EN")));
        // The DCDISTRICT_ keys fill the district fields.
        keCarParkEntity.setDistrictTc(String.valueOf(oneAttribute.get("DCDISTRICT_TC")));
        keCarParkEntity.setDistrictEn(String.valueOf(oneAttribute.get("DCDISTRICT_EN")));
        keCarParkEntity.setRegionTc(String.valueOf(oneAttribute.get("REGION_TC")));
        keCarParkEntity.setRegionEn(String.valueOf(oneAttribute.get("REGION_EN")));
        // Address, telephone, type and nature are cast. They stay null when missing and throw
        // ClassCastException if the value is not a String.
        keCarParkEntity.setAddressTc((String)oneAttribute.get("ADDRESS_TC"));
        keCarParkEntity.setAddressEn((String)oneAttribute.get("ADDRESS_EN"));
        keCarParkEntity.setRemarksTc(String.valueOf(oneAttribute.get("REMARKS_TC")));
        keCarParkEntity.setRemarksEn(String.valueOf(oneAttribute.get("REMARKS_EN")));
        keCarParkEntity.setTelNo((String)oneAttribute.get("TEL_NO"));
        keCarParkEntity.setType((String)oneAttribute.get("TYPE"));
        keCarParkEntity.setNature((String)oneAttribute.get("NATURE"));
        // CLP_EV is kept as text, unlike the other EV counts below, which are ints.
        keCarParkEntity.setClpEv(String.valueOf(oneAttribute.get("CLP_EV")));
        // Missing EV counts default to 0. As with LANVALIX_ID, a present value must be an Integer or
        // the cast throws ClassCastException.
        keCarParkEntity.setCoachEv(oneAttribute.get("COACH_EV") == null ? 0 : (int)oneAttribute.get("COACH_EV"));
        keCarParkEntity.setLgvEv(oneAttribute.get("LGV_EV") == null ? 0 : (int) oneAttribute.get("LGV_EV"));
        keCarParkEntity.setHgvEv(oneAttribute.get("HGV_EV") == null ? 0 : (int)oneAttribute.get("HGV_EV"));
        keCarParkEntity.setSpecialEv(oneAttribute.get("SPECIAL_EV") == null ? 0 : (int)oneAttribute.get("SPECIAL_EV"));
        keCarParkEntity.setDisabledEv(oneAttribute.get("DISABLED_EV") == null ? 0 : (int)oneAttribute.get("DISABLED_EV"));
        keCarParkEntity.setmCycleEv(oneAttribute.get("MCYCLE_EV") == null ? 0 : (int)oneAttribute.get("MCYCLE_EV"));
        // Both WGS84 fields are cast, so they must be text or absent.
        keCarParkEntity.setInWgs84((String)oneAttribute.get("IN_WGS84"));
        keCarParkEntity.setOutWgs84((String)oneAttribute.get("OUT_WGS84"));
        return keCarParkEntity;
    }
}
