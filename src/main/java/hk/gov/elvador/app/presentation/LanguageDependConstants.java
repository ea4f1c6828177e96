/*
 * Hands out service URLs read from string resources through the injected Context, so each value
 * follows whichever localized resource set that context resolves. Each getter maps to one resource
 * and does a fresh lookup on every call, and nothing is cached. Instances come from Dagger, whose
 * generated factory builds one from a Context.
 */
package hk.gov.elvador.app.presentation;

import android.content.Context;

import hk.gov.elvador.app.R;

import javax.inject.Inject;

/**
 * App language depend constants
 */
public class LanguageDependConstants {
	/**
	 * Every getter resolves through this context, so its locale configuration decides which
	 * translation of each URL is returned.
	 */
	private Context context;

	@Inject
	public LanguageDependConstants(Context context) {
		this.context = context;
	}

	/**
	 * Base map tiles and their annotation overlay come from two separate resources,
	 * url_map_tile_map_layer and url_anno_tile_map_layer.
	 */
	public String getMapTileServiceUrl() {
		return context.getString(R.string.url_map_tile_map_layer);
	}

	public String getAnnoMapTileServiceUrl() {
		return context.getString(R.string.url_anno_tile_map_layer);
	}

	public String getMapTrafficLayerUrl() {
		return context.getString(R.string.url_map_traffic_layer);
	}

	public String getHighlightPostUrl() {
		return context.getString(R.string.url_highlight_post);
	}

	public String getCheckSocialLoginUrl() {
		return context.getString(R.string.url_social_check_login);
	}

	public String getEkeQueryTaskUrl() {
		return context.getString(R.string.url_eke_facility_query);
	}

	public String getMyMapQueryTaskUrl() {
		return context.getString(R.string.url_mymap_facility_query);
	}

	public String getGovNotificationUrl() {
		return context.getString(R.string.url_gov_notification);
	}

	public String getSpecialTrafficNewsUrl() {
		return context.getString(R.string.url_special_traffic_news);
	}

	public String getTsiPointUrl() {
		return context.getString(R.string.url_tsi_point);
	}

	public String getCurrentWeatherUrl() {
		return context.getString(R.string.url_current_weather);
	}

	public String getAutoCompleteUrl() {
		return context.getString(R.string.url_autocomplete);
	}

	/**
	 * Not the same resource as getWsIdentifyUrl: these two read url_facility_identify and
	 * url_ws_identify respectively.
	 */
	public String getFacilityIdentifyUrl() {
		return context.getString(R.string.url_facility_identify);
	}

	public String getRoutingUrl() {
		return context.getString(R.string.url_routing);
	}

	public String getCarParkInfoUrl() {
		return context.getString(R.string.url_car_park_info);
	}

	public String getCarParkVacancyUrl() {
		return context.getString(R.string.url_car_park_vacancies);
	}

	public String getCarParkFeedUrl() {
		return context.getString(R.string.url_car_park_feed);
	}

	public String getWsIdentifyUrl() {
		return context.getString(R.string.url_ws_identify);
	}

	public String getKeywordUrl() {
		return context.getString(R.string.url_keyword_search);
	}

	public String getNearestFacilityWithTypeUrl() {
		return context.getString(R.string.url_nearest_facility_with_type);
	}

	public String getFacilityInfoUrl() {
		return context.getString(R.string.url_facility_info);
	}

	public String getFacilityDataSourceUrl() {
		return context.getString(R.string.url_facility_data_source);
	}

	public String getPoiUrl() {
		return context.getString(R.string.url_poi);
	}

	public String getPedestrianRoutingUrl() {
		return context.getString(R.string.url_pedestrian_routing);
	}

	public String getSwitchBoxUrl() {
		return context.getString(R.string.url_switch_box);
	}

	/**
	 * Getter names and resource names differ here: this one reads url_road_works and the next one
	 * reads url_praise_air_layer.
	 */
	public String getRoadWorksIdentifyUrl() {
		return context.getString(R.string.url_road_works);
	}

	public String getPraiseAirQualityUrl() {
		return context.getString(R.string.url_praise_air_layer);
	}
}
