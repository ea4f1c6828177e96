/*
 * Copies an identify result's attribute map, keyed by upper-case field names, into a new
 * TreeEntity one field at a time, after first logging every key and value at debug level. A key
 * that is absent from the map passes null to its setter. Nothing is validated or converted: each
 * value is only cast.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.TreeEntity;

import java.util.Map;

public class TreeEntityJsonMapper implements IdentifyEntityMapper {

    @Override
    public TreeEntity transform(Map<String, Object> map) {
        TreeEntity entity = new TreeEntity();
        // The loop only logs and leaves the entity untouched.
        for(String key : map.keySet()) {
            Log.d("AAA", key + ": " + map.get(key));
        }
        Log.d("AAA", "Tree  ------------------");
        entity.setRegisterNo((String) map.get("REGISTER_NO"));
        entity.setRegId((String) map.get("REG_ID"));
        entity.setOldRegisterNo((String) map.get("OLD_REGISTER_NO"));
        entity.setMaintainDepartment((String) map.get("MAINTAIN_DEPT"));
        entity.setDistrictCode((String) map.get("DIST_CODE"));
        entity.setLocationTc((String) map.get("CHI_LOCATION"));
        entity.setLocationEn((String) map.get("ENG_LOCATION"));
        entity.setBotanicalNm((String) map.get("BOTANICAL_NM"));
        entity.setCommonNm((String) map.get("COMMON_NM"));
        entity.setChiNm((String) map.get("CHI_NM"));
        entity.setAge((String) map.get("AGE"));
        // These three keys must hold Double values. Any other boxed number, for example an
        // Integer, throws ClassCastException.
        entity.setHeight((Double) map.get("HEIGHT"));
        entity.setSpread((Double) map.get("SPREAD"));
        entity.setDbh((Double) map.get("DBH"));
        // The remaining numeric keys must hold Integer values for the same reason.
        entity.setHistoricalValue((Integer) map.get("HISTORICAL_VALUE"));
        entity.setRareSpecies((Integer) map.get("RARE_SPECIES"));
        entity.setCulturalValue((Integer) map.get("CULTURAL_VALUE"));
        entity.setOutstandingFrom((Integer) map.get("OUTSTANDING_FORM"));
        entity.setFileNo((String) map.get("FILENO"));
        entity.setOverAge100((Integer) map.get("OVER_100_AGE"));

        return entity;
    }
}
