/*
 * Extracts only the utility number from a lamp post attribute map into a new LampPostEntity,
 * logging each key it visits at debug level.
 */
package hk.gov.elvador.app.data.info.entity.mapper;

import android.util.Log;

import hk.gov.elvador.app.data.info.entity.LampPostEntity;

import java.util.Map;

public class LampPostEntityMapper implements IdentifyEntityMapper {
    @Override
    public LampPostEntity transform(Map<String, Object> oneAttribute) {
        LampPostEntity lampPostEntity = new LampPostEntity();


        String number1 = "";
        // Stops at the first key whose final dot-separated part is UTILITYNUMBER, for example
        // "LP.UTILITYNUMBER". With no such key the number is "". A null value at a matched key
        // throws NullPointerException.
        for (String key : oneAttribute.keySet()) {
            Log.d("AAA", key + ": " + oneAttribute.get(key));
            String[] keys = key.split("\\."); // keys may carry a table prefix, compare the last part only
            if ("UTILITYNUMBER".equals(keys[keys.length-1])) {
                number1 = oneAttribute.get(key).toString();
                break;
            }
        }
        Log.d("AAA", "LampPost ------------------");

        lampPostEntity.setNumber1(number1);

        return lampPostEntity;
    }
}
