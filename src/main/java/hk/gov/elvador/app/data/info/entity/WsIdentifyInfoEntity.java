package hk.gov.elvador.app.data.info.entity;

import java.util.List;

/**
 * One identify result: its type (such as "ADDRESS") and the facilities found for it.
 */
public class WsIdentifyInfoEntity {
    private String type;
    private List<WsFacilityInfoEntity> info;

    public String getType() {
        return type;
    }

    public List<WsFacilityInfoEntity> getInfo() {
        return info;
    }
}
