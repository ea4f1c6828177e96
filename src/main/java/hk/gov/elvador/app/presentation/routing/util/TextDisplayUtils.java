package hk.gov.elvador.app.presentation.routing.util;

import hk.gov.elvador.app.data.routing.entity.SearchLocationEntity;

public class TextDisplayUtils {

    /**
     * @return CName if language is chinese, otherwise EName; EName when CName is missing
     */
    public static String getName(SearchLocationEntity loc, boolean isChinese) {
        // A null loc throws. A non-Chinese request whose EName is null returns null, because CName
        // is never tried for it.
        String name = null;
        if (isChinese) {
            name = loc.getCname();
        } else {
            name = loc.getEname();
        }
        if (name == null) {
            name = loc.getEname();
        }

        return name;
    }
}
