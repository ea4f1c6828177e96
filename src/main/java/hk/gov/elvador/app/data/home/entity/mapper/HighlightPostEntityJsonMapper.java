/*
 * Turns the JSON text of the highlight notice into a HighlightPostNoticeEntity with Gson, which
 * fills results, app_version and special_promotion by field name or SerializedName.
 */
package hk.gov.elvador.app.data.home.entity.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.data.home.entity.HighlightPostNoticeEntity;
import hk.gov.elvador.app.data.util.GsonUtil;

import java.lang.reflect.Type;

public class HighlightPostEntityJsonMapper {

    private Gson gson;

    /**
     * Each instance builds its own Gson from GsonUtil's default builder;
     * HighlightPostDataSourceImpl makes a new mapper for each response.
     */
    public HighlightPostEntityJsonMapper() {
        this.gson = GsonUtil.getDefaultGsonBuilder().create();
    }

    /**
     * 将 String JSONString 变成 HighlightPostNoticeEntity 实例类型
     * @param highlightPostNoticeJsonString JSON 字符串
     * @return 解析结果；参数为 null 时返回空实例
     * @throws JsonParseException
     */
    public HighlightPostNoticeEntity transformCollection(String highlightPostNoticeJsonString) throws JsonParseException {

        if (highlightPostNoticeJsonString != null) {

            // 需要把 gson 类型给定，而不是自动推断
            Type HighlightPostNoticeEntityType = new TypeToken<HighlightPostNoticeEntity>() {}.getType();
            HighlightPostNoticeEntity highlightPostNoticeEntity = gson.fromJson(highlightPostNoticeJsonString, HighlightPostNoticeEntityType);
            return highlightPostNoticeEntity;

        }
        // Null input yields an empty entity whose three getters return null, rather than an
        // exception.
        return new HighlightPostNoticeEntity();
    }
}
