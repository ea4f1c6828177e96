/*
 * Builds a map from bus company code to display name out of two parallel string-array resources,
 * pairing them by index.
 */
package hk.gov.elvador.app.presentation.info.util;

import android.content.Context;

import hk.gov.elvador.app.R;

import java.util.HashMap;
import java.util.Map;

public class BusCompanyNameHelper {

    public static Map<String, String> getAllNames(Context context) {
        String[] codes = context.getResources().getStringArray(R.array.bus_company_code);
        String[] names = context.getResources().getStringArray(R.array.bus_company_name);
        // Unequal lengths would pair codes with the wrong names or run past the end, so it fails
        // at once.
        if(codes.length != names.length) {
            throw new RuntimeException("Bus Company Code & Name not matched");
        }
        Map<String, String> companyNames = new HashMap<>();
        for(int i=0; i<codes.length; i++) {
            // A repeated code keeps the name of its later entry.
            companyNames.put(codes[i], names[i]);
        }

        return companyNames;
    }
}
