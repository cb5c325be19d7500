// Stand-in for the AMap search SDK (com.amap.api:search): the app asks for no forward geocoding, so none is answered.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
