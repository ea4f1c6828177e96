/*
 * Maps tree register entities to Tree presentation objects. Only the location text depends on
 * isTcLang. The botanical, common and Chinese names, measurements and value flags are copied
 * unchanged. transformCollection applies transform to each entity in order.
 */
package hk.gov.elvador.app.presentation.info.model.mapper.facility;

import com.esri.arcgisruntime.geometry.Point;

import hk.gov.elvador.app.data.info.entity.TreeEntity;
import hk.gov.elvador.app.presentation.info.model.facility.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link TreeEntity} from the data layer to {@link Tree} in the presentation layer
 */
public class TreeMapper {
        public static Tree transform(TreeEntity treeEntity, boolean isTcLang){
            Tree tree = new Tree();

            tree.setRegisterNo(treeEntity.getRegisterNo());
            tree.setRegId(treeEntity.getRegId());
            tree.setOldRegisterNo(treeEntity.getOldRegisterNo());
            tree.setMaintainDepartment(treeEntity.getMaintainDepartment());
            tree.setDistrictCode(treeEntity.getDistrictCode());
            tree.setLocation(isTcLang?treeEntity.getLocationTc():treeEntity.getLocationEn());
            tree.setBotanicalNm(treeEntity.getBotanicalNm());
            tree.setCommonNm(treeEntity.getCommonNm());
            tree.setChiNm(treeEntity.getChiNm());
            tree.setAge(treeEntity.getAge());
            tree.setHeight(treeEntity.getHeight());
            tree.setSpread(treeEntity.getSpread());
            tree.setDbh(treeEntity.getDbh());
            tree.setOverAge100(treeEntity.getOverAge100());
            tree.setHistoricalValue(treeEntity.getHistoricalValue());
            tree.setRareSpecies(treeEntity.getRareSpecies());
            tree.setCulturalValue(treeEntity.getCulturalValue());
            // The file number string is split on commas into an array. "A,B" gives ["A", "B"].
            // String.split drops trailing empty parts, so "A,," gives ["A"], while "" gives one
            // empty string. A null value throws NullPointerException.
            tree.setFileNo(treeEntity.getFileNo().split(","));
            // The cast throws ClassCastException if the geometry is not an ArcGIS Point.
            tree.setPoint((Point)treeEntity.getGeometry());
            return tree;

        }

    /**
     * One tree per entity, in input order; an empty input gives an empty list.
     */
    public static List<Tree> transformCollection(List<TreeEntity> treeEntities, boolean isTcLang) {
        List<Tree> treeList = new ArrayList<Tree>();

        for (TreeEntity treeEntity : treeEntities) {
            treeList.add(transform(treeEntity, isTcLang));
        }

        return treeList;
    }
}
