// Stand-in for Baidu location SDK's BDLocation: a fix taken from the settings (system properties
// mirrorer.location.lat, mirrorer.location.lng), as there is no positioning here.
package com.baidu.location;

public class BDLocation {
    /** Baidu's country code for China, where the SDK works. */
    private static final String COUNTRY_CODE_CHINA = "0";

    private final double latitude;
    private final double longitude;

    BDLocation() {
        latitude = Double.parseDouble(System.getProperty("mirrorer.location.lat", "0"));
        longitude = Double.parseDouble(System.getProperty("mirrorer.location.lng", "0"));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** No address lookup here, so no address, as the SDK answers when it has none. */
    public String getAddrStr() {
        return null;
    }

    public String getCountryCode() {
        return COUNTRY_CODE_CHINA;
    }
}
