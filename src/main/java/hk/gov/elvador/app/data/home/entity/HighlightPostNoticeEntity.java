package hk.gov.elvador.app.data.home.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by name. results matches its JSON key directly, and the others use
 * SerializedName. A missing key leaves its field null, and the mapper's null-input instance has
 * all three null.
 */
public class HighlightPostNoticeEntity {

    /**
     * 取得结果 results
     */
    private HighlightPostEntity[] results;
    /**
     * 取得 app_version JSON数据
     */

    @SerializedName("app_version")
    private AppVersionEntity appVersionEntity;         // .app_version

    /**
     * 取得 special_promotion JSON数据 data
     */
    @SerializedName("special_promotion")
    private SpecialNoticeEntity special;               // .special_promotion

    /**
     * 获取 hightlight post 内容
     * @return HighlightPostEntity[] hightlightPostEntitys
     */
    public HighlightPostEntity[] getResults() {
        return results;
    }

    /**
     * 获取 special_promotion data
     * @return special_promotion
     */
    public SpecialNoticeEntity getSpecial() {
        return special;
    }

    /**
     * 获取 app_version 数据
     * @return appVersionEntity
     */
    public AppVersionEntity getAppVersionEntity() {
        return appVersionEntity;
    }
}
