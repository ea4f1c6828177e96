/*
 * Parses text into an int or double, returning the caller's default whenever parsing throws, as it
 * does for null, empty or non-numeric text.
 */
package hk.gov.elvador.app.presentation.util;

public class CommonUtils {

    public static int formatInt(String value, int defaultValue){
        int re ;
        try{
            re = Integer.valueOf(value);
        }catch (Exception ex){
            re = defaultValue;
        }
        return re;
    }

    public static double formatDouble(String value, double defaultValue){
        double re ;
        try{
            re = Double.valueOf(value);
        }catch (Exception ex){
            re = defaultValue;
        }
        return re;
    }

}
