/*
 * Gives typed reads and writes of app settings kept in the default SharedPreferences. getInstance
 * builds a new wrapper per call over the same store, and values are never cached in the wrapper.
 * Most keys are the prefixed constants below; language and vehicle type use keys from string
 * resources. Every write uses apply, which updates memory at once and saves to disk in the
 * background.
 */
package hk.gov.elvador.app.presentation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hk.gov.elvador.app.R;

import java.lang.reflect.Type;

public class PrefsWrapper {

    /**
     * Prefix that keeps these keys apart from the resource-named ones.
     */
    private static final String PACKAGE = "hk.gov.elvador.app.presentation.prefs.";

    private static final String FACILITY_LAYER_ORDERING = PACKAGE+"facility.layer.order";

    private static final String PARKING_TIMES_UP_SECONDS = PACKAGE+"parking.times_up.timestamp";

    private static final String SOCIAL_IS_LOGIN = PACKAGE+"social.is-login-ed";
    private static final String SOCIAL_FB_LOGIN_TOKEN = PACKAGE+"social.fb.token";
    private static final String SOCIAL_FB_USER_ID = PACKAGE+"social.fb.user-id";

    private static final String PEDESTRIAN_BARRIER_FREE = PACKAGE+"smartke.pedestrian.option.barrier";
    private static final String PEDESTRIAN_COVERED = PACKAGE+"smartke.pedestrian.option.covered";
    private static final String PERSONALIZED_TOUR_FIRST_TIME = PACKAGE+"smartke.personal.tour.first_time";

    private SharedPreferences prefs;
    private Context context;

    public static PrefsWrapper getInstance(Context ctx){
        return new PrefsWrapper(ctx);
    }

    private PrefsWrapper(Context ctx){
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        context = ctx;
    }

    public String getLanguage(){
        // Returns an empty string when unset, which LocaleUtils.getLocale takes as no preference
        // and falls back to the device locale.
        return prefs.getString(context.getString(R.string.pref_key_language),"");
    }

    public long getParkingEndSeconds(){
        // 0 when no parking end time was saved.
        return prefs.getLong(PARKING_TIMES_UP_SECONDS,0);
    }

    public void setParkingEndSeconds(long seconds){
        prefs.edit().putLong(PARKING_TIMES_UP_SECONDS,seconds).apply();
    }

    public String getVehicleTypeValue(){
        // Falls back to the default vehicle type value from resources.
        return prefs.getString(context.getString(R.string.pref_key_vehicle_type),context.getString(R.string.pref_default_vehicle_type_value));
    }

    public void setFacilityLayersOrdering(String[] layerArray){
        Gson gson = new Gson();
        // Stored as a JSON array, so order is kept: an array of a and b is saved as ["a","b"].
        String json = gson.toJson(layerArray);
        prefs.edit().putString(FACILITY_LAYER_ORDERING,json).apply();
    }

    public String[] getFacilityLayersOrdering(){
        String array = prefs.getString(FACILITY_LAYER_ORDERING,"");
        // Creating a new Gson object
        Gson gson = new Gson();
        // Retrieving the array
        Type type = new TypeToken<String[]>() {}.getType();
        // When nothing was saved the empty string parses to null, so callers get null rather than
        // an empty array.
        return gson.fromJson(array, type);
    }

    public void setSocialIsLogin(boolean isLogin){
        prefs.edit().putBoolean(SOCIAL_IS_LOGIN,isLogin).apply();
    }

    public boolean isSocialLogin(){
        return prefs.getBoolean(SOCIAL_IS_LOGIN,false);
    }

    public void setFacebookLoginToken(String token){
        prefs.edit().putString(SOCIAL_FB_LOGIN_TOKEN,token).apply();
    }

    public String getFacebookToken(){
        // Both social login values read back as null until set.
        return prefs.getString(SOCIAL_FB_LOGIN_TOKEN,null);
    }

    public void setFacebookUserID(String userId){
        prefs.edit().putString(SOCIAL_FB_USER_ID,userId).apply();
    }

    public String getFacebookUserID(){
        return prefs.getString(SOCIAL_FB_USER_ID,null);
    }

    public boolean getPedestrianOptionBarrierFree(){
        return prefs.getBoolean(PEDESTRIAN_BARRIER_FREE,false);
    }

    public void setPedestrianOptionBarrierFree(boolean isBarrierFree){
        prefs.edit().putBoolean(PEDESTRIAN_BARRIER_FREE,isBarrierFree).apply();
    }

    public boolean getPedestrianOptionCovered(){
        return prefs.getBoolean(PEDESTRIAN_COVERED,false);
    }

    public void setPedestrianOptionCovered(boolean isBarrierFree){
        // Stores the covered-route option under its own key.
        prefs.edit().putBoolean(PEDESTRIAN_COVERED,isBarrierFree).apply();
    }

    public boolean isPersonalizedTourFirstTimeUse(){
        // Defaults to true, so use counts as first until it is set false.
        return prefs.getBoolean(PERSONALIZED_TOUR_FIRST_TIME,true);
    }

    public void setPersonalizedTourFirstTimeUse(boolean isFirst){
        prefs.edit().putBoolean(PERSONALIZED_TOUR_FIRST_TIME,isFirst).apply();
    }
}
