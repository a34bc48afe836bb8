// Stand-in for Baidu location SDK's BDLocation: a fix taken from the settings (system properties
// mirrorer.location.lat, mirrorer.location.lng, mirrorer.location.city), as there is no positioning here.
package com.baidu.location;

public class BDLocation {
    /** Baidu's country code for China, where the SDK works. */
    private static final String COUNTRY_CODE_CHINA = "0";

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation() {
        latitude = Double.parseDouble(System.getProperty("mirrorer.location.lat", "0"));
        longitude = Double.parseDouble(System.getProperty("mirrorer.location.lng", "0"));
        city = System.getProperty("mirrorer.location.city", "");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return city;
    }

    public String getCountryCode() {
        return COUNTRY_CODE_CHINA;
    }
}
