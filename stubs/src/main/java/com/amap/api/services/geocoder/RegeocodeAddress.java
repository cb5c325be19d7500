// Stand-in for the AMap search SDK (com.amap.api:search): the address reverse geocoding found (see GeocodeSearch).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** Null when no place was near. */
    public String getFormatAddress() {
        return formatAddress;
    }
}
