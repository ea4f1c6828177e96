/*
 * Forwards all six constructor arguments unchanged to JsonRecordBase and adds no members.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

class JsonLocationRecord extends JsonRecordBase {
    public JsonLocationRecord(String label, String type, String id, String key, boolean enabled, JSONObject map) {
        super(label, type, id, key, enabled, map);
    }
}
