/*
 * Passes site details, coordinates, image locations and two JSON objects unchanged to
 * SiteRecordBase, adding no fields or methods.
 */
package org.lanvalix.siogislibrary;

import org.json.JSONObject;

class SiteRecord extends  SiteRecordBase
{
  public SiteRecord(String siteId, String name, String address, String phone, Double latitude, Double longitude, String floorMapUrl, String imageUrl, JSONObject locationJson, JSONObject metaJson, String defaultImageUrl) {
    super(siteId, name, address, phone, latitude, longitude, floorMapUrl, imageUrl, locationJson, metaJson, defaultImageUrl);
  }
}
